/*
 * Holds typed references to the views of the notification settings layout, so callers can reach
 * them without repeated id lookups. A caller gets an instance from inflate, which builds
 * R.layout.activity_notification_settings and then calls bind, or from bind directly, given a root
 * view already inflated from that layout. bind looks up each required child once, in a fixed
 * order, and the private constructor stores them in final fields, so the references do not change
 * after construction. If any view is absent, no instance is created and a NullPointerException
 * names the first id that was not found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout's top
 * view through getRoot.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * Top view of the layout, read only through getRoot; it is typed LinearLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView doNotDisturbDescription;

  @NonNull
  public final TextView doNotDisturbLabel;

  /**
   * The three switch fields use the app's CustomCheckBox. Each lookup result in bind is assigned
   * to this type, so a view with the matching id but a different class fails there with
   * ClassCastException.
   */
  @NonNull
  public final CustomCheckBox doNotDisturbSwitch;

  @NonNull
  public final CustomCheckBox failedPostSwitch;

  @NonNull
  public final FrameLayout failedPostsFrame;

  @NonNull
  public final TextView notifyFailedLabel;

  @NonNull
  public final FrameLayout notifyFrame;

  @NonNull
  public final TextView notifyMeLabel;

  @NonNull
  public final TextView notifyPublishedLabel;

  @NonNull
  public final CustomCheckBox publishPostSwitch;

  @NonNull
  public final FrameLayout publishedPostsFrame;

  @NonNull
  public final FrameLayout socialNetworksNotificationsFrame;

  @NonNull
  public final TextView socialNetworksNotificationsLabel;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull TextView doNotDisturbDescription,
      @NonNull TextView doNotDisturbLabel, @NonNull CustomCheckBox doNotDisturbSwitch,
      @NonNull CustomCheckBox failedPostSwitch, @NonNull FrameLayout failedPostsFrame,
      @NonNull TextView notifyFailedLabel, @NonNull FrameLayout notifyFrame,
      @NonNull TextView notifyMeLabel, @NonNull TextView notifyPublishedLabel,
      @NonNull CustomCheckBox publishPostSwitch, @NonNull FrameLayout publishedPostsFrame,
      @NonNull FrameLayout socialNetworksNotificationsFrame,
      @NonNull TextView socialNetworksNotificationsLabel, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.doNotDisturbDescription = doNotDisturbDescription;
    this.doNotDisturbLabel = doNotDisturbLabel;
    this.doNotDisturbSwitch = doNotDisturbSwitch;
    this.failedPostSwitch = failedPostSwitch;
    this.failedPostsFrame = failedPostsFrame;
    this.notifyFailedLabel = notifyFailedLabel;
    this.notifyFrame = notifyFrame;
    this.notifyMeLabel = notifyMeLabel;
    this.notifyPublishedLabel = notifyPublishedLabel;
    this.publishPostSwitch = publishPostSwitch;
    this.publishedPostsFrame = publishedPostsFrame;
    this.socialNetworksNotificationsFrame = socialNetworksNotificationsFrame;
    this.socialNetworksNotificationsLabel = socialNetworksNotificationsLabel;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is turned off here. Attaching is done by hand just below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must come from the same layout and be a LinearLayout, since the constructor
   * call casts it; the children are searched below this root.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one absent view is ever
    // reported. For example, if doNotDisturbSwitch is absent, backFrame and the two text views are
    // found, the fourth check breaks with id set to R.id.doNotDisturbSwitch, and the later views
    // are never searched.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.doNotDisturbDescription;
      TextView doNotDisturbDescription = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbDescription == null) {
        break missingId;
      }

      id = R.id.doNotDisturbLabel;
      TextView doNotDisturbLabel = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbLabel == null) {
        break missingId;
      }

      id = R.id.doNotDisturbSwitch;
      CustomCheckBox doNotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.failedPostSwitch;
      CustomCheckBox failedPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (failedPostSwitch == null) {
        break missingId;
      }

      id = R.id.failedPostsFrame;
      FrameLayout failedPostsFrame = ViewBindings.findChildViewById(rootView, id);
      if (failedPostsFrame == null) {
        break missingId;
      }

      id = R.id.notifyFailedLabel;
      TextView notifyFailedLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyFailedLabel == null) {
        break missingId;
      }

      id = R.id.notifyFrame;
      FrameLayout notifyFrame = ViewBindings.findChildViewById(rootView, id);
      if (notifyFrame == null) {
        break missingId;
      }

      id = R.id.notifyMeLabel;
      TextView notifyMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyMeLabel == null) {
        break missingId;
      }

      id = R.id.notifyPublishedLabel;
      TextView notifyPublishedLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyPublishedLabel == null) {
        break missingId;
      }

      id = R.id.publishPostSwitch;
      CustomCheckBox publishPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publishPostSwitch == null) {
        break missingId;
      }

      id = R.id.publishedPostsFrame;
      FrameLayout publishedPostsFrame = ViewBindings.findChildViewById(rootView, id);
      if (publishedPostsFrame == null) {
        break missingId;
      }

      id = R.id.socialNetworksNotificationsFrame;
      FrameLayout socialNetworksNotificationsFrame = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworksNotificationsFrame == null) {
        break missingId;
      }

      id = R.id.socialNetworksNotificationsLabel;
      TextView socialNetworksNotificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworksNotificationsLabel == null) {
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

      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, backFrame,
          doNotDisturbDescription, doNotDisturbLabel, doNotDisturbSwitch, failedPostSwitch,
          failedPostsFrame, notifyFailedLabel, notifyFrame, notifyMeLabel, notifyPublishedLabel,
          publishPostSwitch, publishedPostsFrame, socialNetworksNotificationsFrame,
          socialNetworksNotificationsLabel, titleheader, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
