/*
 * Builds one fragment layout and collects its child views into final fields, so callers reach each
 * view without their own lookups. Both inflate overloads create the view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order and constructs the binding only
 * when every lookup succeeds; otherwise it throws, naming the first id it could not find. The
 * fields never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Typed handle on the views of R.layout.fragment_user_profile_twitter_following: the following
 * list, its pull-to-refresh, the loading shimmers and the illustration shown when it is empty.
 */
public final class FragmentUserProfileTwitterFollowingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding callers use as the fragment's
   * content view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView followingRecyclerView;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final FrameLayout shimmers;

  @NonNull
  public final TextView tryAgain;

  /**
   * Only bind calls this, and only after all eight lookups have returned views, so no field is
   * ever null.
   */
  private FragmentUserProfileTwitterFollowingBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView followingRecyclerView, @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle, @NonNull SwipeRefreshLayout refresh, @NonNull FrameLayout shimmers, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.followingRecyclerView = followingRecyclerView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.refresh = refresh;
    this.shimmers = shimmers;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileTwitterFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against,
    // so the caller must attach the root and supply its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileTwitterFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and parent is used only for layout parameters;
    // attaching happens below, so passing attachToParent as true also requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile_twitter_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileTwitterFollowingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path can report which view was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.followingRecyclerView;
      // Searches rootView's descendants and returns null when no view carries the id.
      RecyclerView followingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followingRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.shimmers;
      FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentUserProfileTwitterFollowingBinding((RelativeLayout) rootView, followingRecyclerView, illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, refresh, shimmers, tryAgain);
    }
    // Turns the numeric id into its readable resource name in package:type/entry form, for example
    // package:id/refresh, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
