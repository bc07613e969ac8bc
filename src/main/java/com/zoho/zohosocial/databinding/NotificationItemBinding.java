/*
 * Wraps notification_item, a LinearLayout row holding three ImageViews, a RelativeLayout, a
 * FrameLayout and two TextViews as required children. inflate passes the inflated root to bind.
 * bind checks seven ids in a fixed order, stops at the first absent one, and throws with that
 * child's resource name. notificationItemBackground is the root itself, so it and getRoot refer to
 * one view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actioniv;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final FrameLayout notificationDot;

  /**
   * Same object as rootView; bind takes it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout notificationItemBackground;

  @NonNull
  public final TextView story;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actioniv,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView networkIcon,
      @NonNull FrameLayout notificationDot, @NonNull LinearLayout notificationItemBackground,
      @NonNull TextView story, @NonNull TextView time, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.actioniv = actioniv;
    this.imageLayout = imageLayout;
    this.networkIcon = networkIcon;
    this.notificationDot = notificationDot;
    this.notificationItemBackground = notificationItemBackground;
    this.story = story;
    this.time = time;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is done on the next line
    // so that the returned view is always the layout root.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // Checks run in the order actioniv, imageLayout, networkIcon, notificationDot, story, time,
      // userImage. If networkIcon and time are both missing, only networkIcon is reported.
      id = R.id.actioniv;
      ImageView actioniv = ViewBindings.findChildViewById(rootView, id);
      if (actioniv == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.notificationDot;
      FrameLayout notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no id is assigned here. A root that is not
      // a LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout notificationItemBackground = (LinearLayout) rootView;

      id = R.id.story;
      TextView story = ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both casts yield the same object as
      // notificationItemBackground.
      return new NotificationItemBinding((LinearLayout) rootView, actioniv, imageLayout,
          networkIcon, notificationDot, notificationItemBackground, story, time, userImage);
    }
    // getResourceName gives the package-qualified form. For example, when story is absent the
    // message ends with a name of the form ":id/story".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
