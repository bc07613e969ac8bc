/*
 * Maps the views of the activity_gmb_post_edit layout onto typed, final fields so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and hand its top
 * view to bind. bind looks up ten child views by id in a fixed order and calls the private
 * constructor only after every lookup succeeds, so each field of a returned instance is non-null.
 * A missing id stops binding at the first failed lookup and surfaces as a NullPointerException
 * that names that id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;

public final class ActivityGmbPostEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView save;

  /**
   * The only field typed as SocialEditText; every other text field here is a plain TextView.
   */
  @NonNull
  public final SocialEditText status;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private, so an instance can only come from bind, which passes views it has already checked for
   * null.
   */
  private ActivityGmbPostEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull RelativeLayout imageLayout,
      @NonNull ProgressBar loadProgress, @NonNull ImageView networkIcon, @NonNull TextView save,
      @NonNull SocialEditText status, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.imageLayout = imageLayout;
    this.loadProgress = loadProgress;
    this.networkIcon = networkIcon;
    this.save = save;
    this.status = status;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmbPostEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmbPostEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the new view rather than the parent. A non-null
    // parent still supplies layout parameters for the root, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_gmb_post_edit, parent, false);
    // A caller passing true must also pass a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmbPostEditBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was missing.
    // The labeled block lets all ten checks share the single error path after it.
    missingId: {
      // Lookups run in this order, so when several views are absent the error reports the
      // earliest. If both status and userName were missing, id would end as R.id.status.
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.status;
      SocialEditText status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new ActivityGmbPostEditBinding((LinearLayout) rootView, backFrame, imageLayout,
          loadProgress, networkIcon, save, status, titleheader, toolbarTitle, userImage, userName);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so the
    // message names a view such as id/save rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
