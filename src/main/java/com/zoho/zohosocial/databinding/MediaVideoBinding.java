/*
 * Gives typed access to the five child views of the media_video layout, whose root is a
 * LinearLayout and which holds an ExoPlayer PlayerView inside an AspectRatioFrameLayout-typed
 * field set. The inflate overloads inflate the layout and delegate to bind. bind checks each child
 * by ID, in field order, before the private constructor stores them.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zoho.zohosocial.R;

public final class MediaVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  /**
   * Typed as AppCompatImageView, so the element with this ID must be that class or a subclass, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  @NonNull
  public final PlayerView videoPlayer;

  private MediaVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton,
      @NonNull AppCompatImageView thumbnail, @NonNull TextView timeLabel,
      @NonNull AspectRatioFrameLayout videoFrame, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
    this.timeLabel = timeLabel;
    this.videoFrame = videoFrame;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned and can be bound. Any requested
    // attach happens in the next step.
    View root = inflater.inflate(R.layout.media_video, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports that view's ID.
    int id;
    // Breaking out of this block skips construction. id then still names the lookup that returned
    // null.
    missingId: {
      // Assigning id first is what lets the error path report the right view.
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      AspectRatioFrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Only reached when all five children were found. The cast fails if the root is not a
      // LinearLayout.
      return new MediaVideoBinding((LinearLayout) rootView, playButton, thumbnail, timeLabel,
          videoFrame, videoPlayer);
    }
    // Turns the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
