/*
 * Holds typed references to the views of one layout whose root is a SwipeRefreshLayout. inflate
 * inflates the layout unattached, optionally adds it to a parent and passes the root to bind,
 * which finds each child by ID, throws a NullPointerException naming the first absent one, and
 * otherwise builds the binding with every field set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPublishPostAllNotificationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final RecyclerView rcvPublishPostAllNotification;

  /**
   * Same object as the private root: bind takes it by casting the root rather than looking it up,
   * so getRoot and refresh return one instance.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tryAgain;

  private FragmentPublishPostAllNotificationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull FrameLayout loader, @NonNull RecyclerView rcvPublishPostAllNotification,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.loader = loader;
    this.rcvPublishPostAllNotification = rcvPublishPostAllNotification;
    this.refresh = refresh;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishPostAllNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishPostAllNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root, not the parent; parent,
    // if given, still supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_publish_post_all_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes seven ID lookups below the root plus one cast of the root itself; none of the view
   * fields can be null in the result.
   */
  @NonNull
  public static FragmentPublishPostAllNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      FrameLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.illustrationTitle;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rcvPublishPostAllNotification;
      RecyclerView rcvPublishPostAllNotification = ViewBindings.findChildViewById(rootView, id);
      if (rcvPublishPostAllNotification == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException even when tryAgain is missing, before the missing-view error can
      // be raised.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // Casts the same root object again; this cast cannot fail because the one for refresh
      // already succeeded.
      return new FragmentPublishPostAllNotificationsBinding((SwipeRefreshLayout) rootView,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, loader,
          rcvPublishPostAllNotification, refresh, tryAgain);
    }
    // The ID left in id at the break becomes a resource name for the message, so a missing
    // tryAgain yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
