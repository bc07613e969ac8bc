/*
 * Gives typed access to the views of the media_video_autoplay_view layout, whose root is a
 * LinearLayout and which includes an ExoPlayer PlayerView and an AspectRatioFrameLayout. Both
 * inflate overloads end in bind, which looks up seven children in a fixed order and builds the
 * binding only if every one is present. The binding only holds references to views and creates no
 * player of its own.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zoho.zohosocial.R;

public final class MediaVideoAutoplayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView txtVideoCaption;

  @NonNull
  public final RelativeLayout videoCaptionFrame;

  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  /**
   * Declared as ExoPlayer's PlayerView, so the layout element with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final PlayerView videoPlayer;

  private MediaVideoAutoplayViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playButton, @NonNull ImageView thumbnail, @NonNull TextView timeLabel,
      @NonNull TextView txtVideoCaption, @NonNull RelativeLayout videoCaptionFrame,
      @NonNull AspectRatioFrameLayout videoFrame, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
    this.timeLabel = timeLabel;
    this.txtVideoCaption = txtVideoCaption;
    this.videoCaptionFrame = videoCaptionFrame;
    this.videoFrame = videoFrame;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaVideoAutoplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaVideoAutoplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout's own root for bind.
    // When the caller asks for attaching, it is done separately below.
    View root = inflater.inflate(R.layout.media_video_autoplay_view, parent, false);
    // Passing true with a null parent makes addView fail, so a parent is required whenever the
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaVideoAutoplayViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports that view's ID.
    int id;
    // A break from any failed lookup skips the return below and leaves id set to the view that
    // could not be found.
    missingId: {
      // Each ID is stored in id before its lookup so the error path can name the exact view that
      // was missing.
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.txtVideoCaption;
      TextView txtVideoCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoCaption == null) {
        break missingId;
      }

      id = R.id.videoCaptionFrame;
      RelativeLayout videoCaptionFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptionFrame == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      AspectRatioFrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // findChildViewById returns a generic type, so assigning it to PlayerView inserts a cast. A
      // view of another class with this ID fails here with ClassCastException instead of returning
      // null.
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, and the cast fails if the root
      // is not a LinearLayout.
      return new MediaVideoAutoplayViewBinding((LinearLayout) rootView, playButton, thumbnail,
          timeLabel, txtVideoCaption, videoCaptionFrame, videoFrame, videoPlayer);
    }
    // Only reached through a break. The numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
