/*
 * Gives typed access to a list-item layout rooted in a LinearLayout: list name, creator, member
 * count, a tick icon and a user image. inflate produces the tree and forwards it to bind, which
 * locates the five children in a fixed order and throws on the first one it cannot find. Only a
 * complete set reaches the constructor, and callers then read the fields rather than searching the
 * tree again.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class MonitorTwitterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listCreatedBy;

  @NonNull
  public final TextView listName;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final ImageView userImage;

  /**
   * The root LinearLayout again, obtained by casting rather than lookup.
   */
  @NonNull
  public final LinearLayout viewLayout;

  private MonitorTwitterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listCreatedBy, @NonNull TextView listName, @NonNull TextView memberCount,
      @NonNull ImageView tick, @NonNull ImageView userImage, @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.listCreatedBy = listCreatedBy;
    this.listName = listName;
    this.memberCount = memberCount;
    this.tick = tick;
    this.userImage = userImage;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorTwitterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root's layout_* attributes are ignored in this form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorTwitterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below does it, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.monitor_twitter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorTwitterListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The five lookups run listCreatedBy, listName, memberCount, tick, userImage; if tick and
    // userImage were both absent, the break leaves id at R.id.tick, so only tick is reported.
    missingId: {
      id = R.id.listCreatedBy;
      TextView listCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (listCreatedBy == null) {
        break missingId;
      }

      id = R.id.listName;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.memberCount;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout, even though all
      // five children were found.
      LinearLayout viewLayout = (LinearLayout) rootView;

      return new MonitorTwitterListItemBinding((LinearLayout) rootView, listCreatedBy, listName,
          memberCount, tick, userImage, viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of id, which is appended to the fixed
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
