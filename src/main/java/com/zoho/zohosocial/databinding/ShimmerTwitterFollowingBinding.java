/*
 * Gives typed access to two children of a LinearLayout item, loadershimmer and shimmeriv. inflate
 * creates the layout and passes the root to bind, which finds both by id before constructing the
 * binding and throws if either is absent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ShimmerTwitterFollowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadershimmer;

  @NonNull
  public final ImageView shimmeriv;

  private ShimmerTwitterFollowingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout loadershimmer, @NonNull ImageView shimmeriv) {
    this.rootView = rootView;
    this.loadershimmer = loadershimmer;
    this.shimmeriv = shimmeriv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTwitterFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTwitterFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root that bind expects; attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_twitter_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTwitterFollowingBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    missingId: {
      // loadershimmer is checked first, so if both children are missing, the error names
      // loadershimmer.
      id = R.id.loadershimmer;
      FrameLayout loadershimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadershimmer == null) {
        break missingId;
      }

      id = R.id.shimmeriv;
      ImageView shimmeriv = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children were
      // found.
      return new ShimmerTwitterFollowingBinding((LinearLayout) rootView, loadershimmer, shimmeriv);
    }
    // Resource name of the id stored before the failed lookup, used to name the missing view in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
