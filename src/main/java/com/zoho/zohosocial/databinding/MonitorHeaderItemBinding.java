/*
 * Binds the three child views of the monitor_header_item layout, a title TextView, a FrameLayout
 * and an ImageView, under a RelativeLayout root. inflate builds the tree and passes its root to
 * bind. bind finds each child by id, throws a NullPointerException naming the first one missing,
 * and otherwise stores all three in final fields.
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

public final class MonitorHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final FrameLayout networkFrame;

  @NonNull
  public final ImageView networkIcon;

  private MonitorHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView monitorTitle, @NonNull FrameLayout networkFrame,
      @NonNull ImageView networkIcon) {
    this.rootView = rootView;
    this.monitorTitle = monitorTitle;
    this.networkFrame = networkFrame;
    this.networkIcon = networkIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; addView is called only when attachToParent
   * is true, which then needs a non-null parent.
   */
  @NonNull
  public static MonitorHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.monitor_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorHeaderItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.monitorTitle;
      TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitorTitle == null) {
        break missingId;
      }

      id = R.id.networkFrame;
      FrameLayout networkFrame = ViewBindings.findChildViewById(rootView, id);
      if (networkFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed; a root of another
      // type throws ClassCastException here.
      return new MonitorHeaderItemBinding((RelativeLayout) rootView, monitorTitle, networkFrame,
          networkIcon);
    }
    // Example: if networkFrame were absent, id would still hold R.id.networkFrame, and its full
    // resource name would be put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
