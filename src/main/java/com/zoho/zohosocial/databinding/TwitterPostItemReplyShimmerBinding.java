/*
 * Gives typed access to the two children of R.layout.twitter_post_item_reply_shimmer: the
 * FrameLayout under loadershimmer and the ImageView under shimmeriv. inflate builds the tree and
 * hands it to bind. bind resolves loadershimmer first, then shimmeriv, stops at the first id it
 * cannot find, and reports that id by its resource name in a NullPointerException.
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

public final class TwitterPostItemReplyShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadershimmer;

  @NonNull
  public final ImageView shimmeriv;

  /**
   * Private constructor; only bind calls it, passing two views that were already found, so both
   * public fields are non-null.
   */
  private TwitterPostItemReplyShimmerBinding(@NonNull LinearLayout rootView,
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
  public static TwitterPostItemReplyShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterPostItemReplyShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.twitter_post_item_reply_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterPostItemReplyShimmerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // If loadershimmer is found but shimmeriv is not, the break leaves id at R.id.shimmeriv and
    // the exception message names that id.
    missingId: {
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

      return new TwitterPostItemReplyShimmerBinding((LinearLayout) rootView, loadershimmer,
          shimmeriv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
