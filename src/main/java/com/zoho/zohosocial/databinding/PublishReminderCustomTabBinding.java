/*
 * Inflates or wraps the publish_reminder_custom_tab layout and holds its LinearLayout root and
 * three TextViews: tvAll, tvTabBackground and tvUnread. All creation goes through bind, which
 * checks the three ids in that order beneath the root and throws a NullPointerException naming the
 * first absent one; the root must be a LinearLayout for the cast to succeed.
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

public final class PublishReminderCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  /**
   * Typed as a TextView, so the view under its id must be a TextView or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView tvTabBackground;

  @NonNull
  public final TextView tvUnread;

  private PublishReminderCustomTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll,
      @NonNull TextView tvTabBackground, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvTabBackground = tvTabBackground;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishReminderCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReminderCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself; when attachToParent is true,
    // addView below attaches it, and parent must not be null.
    View root = inflater.inflate(R.layout.publish_reminder_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReminderCustomTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvTabBackground;
      TextView tvTabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBackground == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so no field of the new binding is null.
      return new PublishReminderCustomTabBinding((LinearLayout) rootView, tvAll, tvTabBackground,
          tvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
