/*
 * Gives typed references to the seven views of the activity_common_notification layout beneath its
 * RelativeLayout root. inflate builds the tree and passes it to bind, which resolves each view by
 * id and constructs the binding. bind either returns a binding with every field set or throws,
 * naming the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityCommonNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frmCommonNotification;

  @NonNull
  public final ImageView more;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final FrameLayout toolbarBackFrame;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout topAppBar;

  /**
   * Private; only bind calls it, after each view has been found.
   */
  private ActivityCommonNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frmCommonNotification, @NonNull ImageView more,
      @NonNull FrameLayout moreFrame, @NonNull FrameLayout toolbarBackFrame,
      @NonNull ImageView toolbarBackImage, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout topAppBar) {
    this.rootView = rootView;
    this.frmCommonNotification = frmCommonNotification;
    this.more = more;
    this.moreFrame = moreFrame;
    this.toolbarBackFrame = toolbarBackFrame;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarTitle = toolbarTitle;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is left detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; attaching is done by hand below, so root stays
    // the inflated layout.
    View root = inflater.inflate(R.layout.activity_common_notification, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, despite the @Nullable annotation, or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonNotificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Ids are tried in a fixed order: frmCommonNotification, more, moreFrame, toolbarBackFrame,
    // toolbarBackImage, toolbarTitle, topAppBar. The first absent one ends the block; if more is
    // missing, moreFrame and the later ids are never searched.
    missingId: {
      id = R.id.frmCommonNotification;
      FrameLayout frmCommonNotification = ViewBindings.findChildViewById(rootView, id);
      if (frmCommonNotification == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.toolbarBackFrame;
      FrameLayout toolbarBackFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackFrame == null) {
        break missingId;
      }

      id = R.id.toolbarBackImage;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      FrameLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // All seven views exist at this point; the cast needs rootView to be a RelativeLayout and
      // otherwise throws ClassCastException.
      return new ActivityCommonNotificationBinding((RelativeLayout) rootView,
          frmCommonNotification, more, moreFrame, toolbarBackFrame, toolbarBackImage, toolbarTitle,
          topAppBar);
    }
    // Only reachable through a break; the resource name of the failed id makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
