/*
 * Wraps a layout whose root is a LinearLayout and exposes two of its children as final typed
 * fields. Both inflate overloads end in bind, which finds each child under the root before the
 * private constructor runs. This means an instance exists only once every required view has been
 * found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPublishReminderNotificationFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvChannels;

  @NonNull
  public final FrameLayout socialChannels;

  private FragmentPublishReminderNotificationFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvChannels, @NonNull FrameLayout socialChannels) {
    this.rootView = rootView;
    this.rcvChannels = rcvChannels;
    this.socialChannels = socialChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishReminderNotificationFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishReminderNotificationFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params here. Attachment is
    // done by hand below, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_publish_reminder_notification_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishReminderNotificationFilterBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rcvChannels;
      RecyclerView rcvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rcvChannels == null) {
        break missingId;
      }

      id = R.id.socialChannels;
      FrameLayout socialChannels = ViewBindings.findChildViewById(rootView, id);
      if (socialChannels == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPublishReminderNotificationFilterBinding((LinearLayout) rootView,
          rcvChannels, socialChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
