/*
 * Wraps R.layout.activity_play_video, whose top view is an AspectRatioFrameLayout holding a
 * PullbackLayout and an ExoPlayer PlayerView. bind finds puller and videoView by id and takes
 * videoFrame from the root itself. As a result, the videoFrame field and getRoot return the same
 * object. A missing child stops bind with an exception carrying its id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.PullbackLayout;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final PullbackLayout puller;

  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  @NonNull
  public final PlayerView videoView;

  /**
   * Receives the root twice, as rootView and as videoFrame, because bind passes the same cast view
   * for both.
   */
  private ActivityPlayVideoBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull PullbackLayout puller, @NonNull AspectRatioFrameLayout videoFrame,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.puller = puller;
    this.videoFrame = videoFrame;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment follows separately so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.puller;
      PullbackLayout puller = ViewBindings.findChildViewById(rootView, id);
      if (puller == null) {
        break missingId;
      }

      // videoFrame is the root view itself, so it is cast rather than searched for and can never
      // be the missing view. A root of another class throws ClassCastException here, before
      // videoView is looked up.
      AspectRatioFrameLayout videoFrame = (AspectRatioFrameLayout) rootView;

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityPlayVideoBinding((AspectRatioFrameLayout) rootView, puller, videoFrame,
          videoView);
    }
    // Reached only after a break, when id holds R.id.puller or R.id.videoView, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
