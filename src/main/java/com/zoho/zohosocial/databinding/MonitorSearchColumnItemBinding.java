/*
 * Wraps a column-item layout whose root is a FrameLayout, holding typed references to its icon,
 * name text and icon frame so callers avoid repeated view lookups. Both inflate overloads build
 * the view tree and hand it to bind, which finds each child in turn and either returns a filled
 * binding or throws naming the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class MonitorSearchColumnItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView columnIcon;

  @NonNull
  public final TextView columnName;

  @NonNull
  public final FrameLayout iconFrame;

  /**
   * Same object as rootView: the root itself carries this id, so bind reuses it instead of
   * searching.
   */
  @NonNull
  public final FrameLayout viewLayout;

  private MonitorSearchColumnItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView columnIcon, @NonNull TextView columnName,
      @NonNull FrameLayout iconFrame, @NonNull FrameLayout viewLayout) {
    this.rootView = rootView;
    this.columnIcon = columnIcon;
    this.columnName = columnName;
    this.iconFrame = iconFrame;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorSearchColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have nothing to resolve against and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorSearchColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by the explicit addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.monitor_search_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorSearchColumnItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id still set to that view's id; if columnName
    // is missing, the message ends with its resource name in package:id/columnName form.
    missingId: {
      id = R.id.columnIcon;
      ImageView columnIcon = ViewBindings.findChildViewById(rootView, id);
      if (columnIcon == null) {
        break missingId;
      }

      id = R.id.columnName;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      id = R.id.iconFrame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      FrameLayout viewLayout = (FrameLayout) rootView;

      return new MonitorSearchColumnItemBinding((FrameLayout) rootView, columnIcon, columnName,
          iconFrame, viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
