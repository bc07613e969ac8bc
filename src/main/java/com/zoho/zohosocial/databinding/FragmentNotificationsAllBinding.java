/*
 * Binds the views of the fragment_notifications_all layout, whose root is itself a
 * SwipeRefreshLayout, to typed final fields. Inflation leaves attaching to an explicit addView and
 * then calls bind. bind looks up nine children by id in field order and throws on the first one it
 * cannot find. The refresh field needs no lookup because it is the root, so getRoot and refresh
 * return the same object.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentNotificationsAllBinding implements ViewBinding {
  /**
   * Holds the same object as refresh; getRoot exposes it typed as SwipeRefreshLayout.
   */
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
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout timeHeaderFrame;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView tvFloatingTimeHeader;

  private FragmentNotificationsAllBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull FrameLayout loader, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout timeHeaderFrame,
      @NonNull TextView tryAgain, @NonNull TextView tvFloatingTimeHeader) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.loader = loader;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.refresh = refresh;
    this.timeHeaderFrame = timeHeaderFrame;
    this.tryAgain = tryAgain;
    this.tvFloatingTimeHeader = tvFloatingTimeHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the SwipeRefreshLayout root, not parent, which
    // bind then casts.
    View root = inflater.inflate(R.layout.fragment_notifications_all, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsAllBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id last looked up.
    int id;
    // If both loader and tryAgain are missing, id is left at R.id.loader, so the message names
    // loader only.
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

      id = R.id.notificationsRecyclerView;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id could never be found
      // that way; the root is taken as refresh directly and id is not updated. A root of another
      // class fails here with ClassCastException before the remaining lookups.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.timeHeaderFrame;
      LinearLayout timeHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeHeaderFrame == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tvFloatingTimeHeader;
      TextView tvFloatingTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingTimeHeader == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts give the same object, which
      // ends up in both rootView and refresh.
      return new FragmentNotificationsAllBinding((SwipeRefreshLayout) rootView, illustrationContent,
          illustrationFrame, illustrationImage, illustrationTitle, loader, notificationsRecyclerView,
          refresh, timeHeaderFrame, tryAgain, tvFloatingTimeHeader);
    }
    // The message carries the full package:id/entry name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
