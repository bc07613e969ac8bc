/*
 * Holds typed references into a page-item layout rooted in a FrameLayout: a page icon, a name text
 * and a verified icon. inflate creates the tree and passes it to bind, which checks that each
 * child exists before building the binding, or throws with the resource name of the first one
 * absent.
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

public final class MonitorSearchFbPageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pageIcon;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * Refers to the root FrameLayout, not a child; bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final FrameLayout viewLayout;

  private MonitorSearchFbPageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pageIcon, @NonNull TextView pageName, @NonNull ImageView verifiedIcon,
      @NonNull FrameLayout viewLayout) {
    this.rootView = rootView;
    this.pageIcon = pageIcon;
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
  public static MonitorSearchFbPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorSearchFbPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true and a null parent, addView
    // below would be called on null.
    View root = inflater.inflate(R.layout.monitor_search_fb_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorSearchFbPageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go pageIcon, pageName, verifiedIcon; the first null jumps past the return, so when
    // pageName and verifiedIcon are both absent only pageName is named.
    missingId: {
      id = R.id.pageIcon;
      ImageView pageIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageIcon == null) {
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

      // A root that is not a FrameLayout fails here with ClassCastException, after all three
      // children were found.
      FrameLayout viewLayout = (FrameLayout) rootView;

      return new MonitorSearchFbPageItemBinding((FrameLayout) rootView, pageIcon, pageName,
          verifiedIcon, viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
