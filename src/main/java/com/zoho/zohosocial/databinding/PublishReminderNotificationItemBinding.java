/*
 * Binds the views of the publish_reminder_notification_item layout to typed fields. Either inflate
 * method builds the view tree from that layout resource and passes its root to bind. bind looks up
 * ten child views by ID, casts the root to FrameLayout and hands everything to the private
 * constructor. The constructor is reached only after every lookup has succeeded, so a finished
 * instance never holds a null view. If a view is missing, bind throws a NullPointerException
 * naming the first absent ID. Instances keep no other state, and inflate or bind must run before
 * any field is read.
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

public final class PublishReminderNotificationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actioniv;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final RelativeLayout notificationDeleteItemBackground;

  @NonNull
  public final FrameLayout notificationDot;

  @NonNull
  public final LinearLayout notificationItemBackground;

  @NonNull
  public final TextView story;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only once all eleven
   * references are non-null.
   */
  private PublishReminderNotificationItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actioniv, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView networkIcon, @NonNull RelativeLayout notificationDeleteItemBackground,
      @NonNull FrameLayout notificationDot, @NonNull LinearLayout notificationItemBackground,
      @NonNull TextView story, @NonNull TextView time, @NonNull TextView tvDelete,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.actioniv = actioniv;
    this.imageLayout = imageLayout;
    this.networkIcon = networkIcon;
    this.notificationDeleteItemBackground = notificationDeleteItemBackground;
    this.notificationDot = notificationDot;
    this.notificationItemBackground = notificationItemBackground;
    this.story = story;
    this.time = time;
    this.tvDelete = tvDelete;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishReminderNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root, so the root has none until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReminderNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false here even when attaching, so the parent only supplies layout parameters
    // and the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.publish_reminder_notification_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReminderNotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.actioniv;
      // findChildViewById searches the views under rootView, and the order of these lookups
      // decides which ID is reported when several are absent. For example, if both story and time
      // are missing, the break at story leaves id holding R.id.story.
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

      id = R.id.notificationDeleteItemBackground;
      RelativeLayout notificationDeleteItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (notificationDeleteItemBackground == null) {
        break missingId;
      }

      id = R.id.notificationDot;
      FrameLayout notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.notificationItemBackground;
      LinearLayout notificationItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemBackground == null) {
        break missingId;
      }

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

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, and it runs
      // only after all ten lookups have succeeded.
      return new PublishReminderNotificationItemBinding((FrameLayout) rootView, actioniv,
          imageLayout, networkIcon, notificationDeleteItemBackground, notificationDot,
          notificationItemBackground, story, time, tvDelete, userImage);
    }
    // id still holds the value assigned just before the break, so getResourceName gives that
    // view's full name, of the form package:id/story, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
