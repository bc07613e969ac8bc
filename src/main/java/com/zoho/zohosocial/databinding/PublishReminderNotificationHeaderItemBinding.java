/*
 * Inflates or wraps the publish_reminder_notification_header_item layout and exposes its
 * LinearLayout root with one TextView, timeHeader. bind finds timeHeader beneath the root or
 * throws a NullPointerException carrying the full resource name of that id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PublishReminderNotificationHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeHeader;

  private PublishReminderNotificationHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeHeader) {
    this.rootView = rootView;
    this.timeHeader = timeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishReminderNotificationHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout_ attributes are dropped, and a
    // container that adds it later gives it default parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReminderNotificationHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publish_reminder_notification_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReminderNotificationHeaderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      return new PublishReminderNotificationHeaderItemBinding((LinearLayout) rootView, timeHeader);
    }
    // getResourceName yields the package:type/entry form of the id, so the message identifies
    // timeHeader by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
