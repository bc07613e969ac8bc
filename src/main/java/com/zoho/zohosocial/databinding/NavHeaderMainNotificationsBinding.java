/*
 * Binds a small layout rooted in a RelativeLayout with one required child, a FrameLayout named
 * notificationsFrame. inflate builds the tree and passes it to bind, which returns the binding if
 * that frame is found and otherwise throws with its resource name.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class NavHeaderMainNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout notificationsFrame;

  private NavHeaderMainNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout notificationsFrame) {
    this.rootView = rootView;
    this.notificationsFrame = notificationsFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView below attaches instead and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only one lookup, so a failure always reports notificationsFrame.
    missingId: {
      id = R.id.notificationsFrame;
      FrameLayout notificationsFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFrame == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; any other root class throws ClassCastException.
      return new NavHeaderMainNotificationsBinding((RelativeLayout) rootView, notificationsFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
