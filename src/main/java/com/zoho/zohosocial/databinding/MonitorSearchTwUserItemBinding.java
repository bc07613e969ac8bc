/*
 * Binds a user-item layout rooted in a FrameLayout, exposing an icon, a name, a likes text and a
 * verified icon. The inflate overloads create the view and delegate to bind. bind searches for the
 * four children in order and builds the binding only when all are present; otherwise it throws
 * naming the first missing id.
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

public final class MonitorSearchTwUserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pageIcon;

  /**
   * Declared as TextView, so whatever view carries id pageLikes must be a TextView or subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView pageLikes;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * Alias of rootView; both fields point to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout viewLayout;

  private MonitorSearchTwUserItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pageIcon, @NonNull TextView pageLikes, @NonNull TextView pageName,
      @NonNull ImageView verifiedIcon, @NonNull FrameLayout viewLayout) {
    this.rootView = rootView;
    this.pageIcon = pageIcon;
    this.pageLikes = pageLikes;
    this.pageName = pageName;
    this.verifiedIcon = verifiedIcon;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorSearchTwUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorSearchTwUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root's layout params come from the
    // parent while leaving attachment to the addView call.
    View root = inflater.inflate(R.layout.monitor_search_tw_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorSearchTwUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Four checks run in field order; if only verifiedIcon is absent, id equals R.id.verifiedIcon
    // at the break and the exception names that id.
    missingId: {
      id = R.id.pageIcon;
      ImageView pageIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageIcon == null) {
        break missingId;
      }

      id = R.id.pageLikes;
      TextView pageLikes = ViewBindings.findChildViewById(rootView, id);
      if (pageLikes == null) {
        break missingId;
      }

      id = R.id.pageName;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      FrameLayout viewLayout = (FrameLayout) rootView;

      return new MonitorSearchTwUserItemBinding((FrameLayout) rootView, pageIcon, pageLikes,
          pageName, verifiedIcon, viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resource name appended, for example ending in
    // id/pageLikes when that TextView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
