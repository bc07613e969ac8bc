/*
 * Holds typed references to the views of the activity_gmb_edit_answer layout, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind, which looks up each child
 * by id in a fixed order and throws a NullPointerException naming the first id not found. Only a
 * complete set of references reaches the private constructor, so every public field is non-null.
 * The field status has the app's own SocialEditText type rather than a platform widget.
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

public final class ActivityGmbEditAnswerBinding implements ViewBinding {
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
   * Found like the others, but if the view under this id is not a SocialEditText, the typed
   * assignment in bind throws ClassCastException instead of the missing-view error.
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

  private ActivityGmbEditAnswerBinding(@NonNull LinearLayout rootView,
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
  public static ActivityGmbEditAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmbEditAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout root; a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_gmb_edit_answer, parent, false);
    if (attachToParent) {
      // Done before bind, so a bind failure leaves the root attached to parent; with a null parent
      // this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmbEditAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id holding that view. For example, if userImage and
    // userName are both absent, the break happens at userImage, because it is checked first.
    missingId: {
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

      // Reached only after all ten lookups succeed. The root is cast to LinearLayout only here, so
      // a root of another type throws ClassCastException at this point.
      return new ActivityGmbEditAnswerBinding((LinearLayout) rootView, backFrame, imageLayout,
          loadProgress, networkIcon, save, status, titleheader, toolbarTitle, userImage, userName);
    }
    // Produces a name of the form package:type/entry, so the example above gives a message ending
    // in id/userImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
