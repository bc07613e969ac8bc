/*
 * Inflates or wraps the publish_reminder_filter_channel_item layout, exposing its RelativeLayout
 * root, two ImageViews, a TextView and notificationItemBackground. bind looks up ivOptionIcon,
 * ivSelected and tvOptionName in that order beneath the root, and throws a NullPointerException
 * that names the first missing id. notificationItemBackground is not looked up at all: it is the
 * root cast to RelativeLayout, so it and getRoot return the same view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PublishReminderFilterChannelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Shares its object with rootView, so a change made through either reference, such as a new
   * background, shows on the same view.
   */
  @NonNull
  public final RelativeLayout notificationItemBackground;

  @NonNull
  public final TextView tvOptionName;

  private PublishReminderFilterChannelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOptionIcon, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout notificationItemBackground, @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.ivOptionIcon = ivOptionIcon;
    this.ivSelected = ivSelected;
    this.notificationItemBackground = notificationItemBackground;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishReminderFilterChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReminderFilterChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater hands back the new root; passing parent still lets it build
    // layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.publish_reminder_filter_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReminderFilterChannelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ivOptionIcon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so a failure at tvOptionName still
      // reports tvOptionName; a root that is not a RelativeLayout throws ClassCastException here
      // instead.
      RelativeLayout notificationItemBackground = (RelativeLayout) rootView;

      id = R.id.tvOptionName;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      return new PublishReminderFilterChannelItemBinding((RelativeLayout) rootView, ivOptionIcon,
          ivSelected, notificationItemBackground, tvOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
