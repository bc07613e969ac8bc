/*
 * Binds the monitor add-icon tab layout to an immutable holder for its root RelativeLayout and one
 * ImageView. The inflate overloads create the tree and pass it to bind, which finds the image view
 * or throws NullPointerException naming the missing id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TabMonitorAddIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  private TabMonitorAddIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMonitorAddIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMonitorAddIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.tab_monitor_add_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMonitorAddIconBinding bind(@NonNull View rootView) {
    // The child is found by the platform id android.R.id.icon. With a single lookup, the failure
    // is handled inline without a labelled block.
    ImageView icon = ViewBindings.findChildViewById(rootView, android.R.id.icon);
    if (icon == null) {
      // Because the id belongs to the platform, the message reports it as android:id/icon.
      String missingId = rootView.getResources().getResourceName(android.R.id.icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the icon is found, so a root that is not a RelativeLayout fails
    // here with ClassCastException.
    return new TabMonitorAddIconBinding((RelativeLayout) rootView, icon);
  }
}
