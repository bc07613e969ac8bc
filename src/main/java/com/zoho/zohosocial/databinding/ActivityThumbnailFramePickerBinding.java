/*
 * Binds the activity_thumbnail_frame_picker layout, exposing its RelativeLayout root and six
 * required children, among them a FrameLayout, a TextView, an ExoPlayer PlayerView and a separate
 * PlayerControlView. inflate builds the view tree and delegates to bind, which resolves each child
 * by id in a fixed order. bind either returns a binding holding all of them or throws naming the
 * first id it could not find. Every field is final, so a binding never changes after bind returns.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zoho.zohosocial.R;

public final class ActivityThumbnailFramePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final PlayerControlView exoplayerControlView;

  @NonNull
  public final PlayerView exoplayerView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout playerView;

  private ActivityThumbnailFramePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout back, @NonNull TextView btnDone,
      @NonNull PlayerControlView exoplayerControlView, @NonNull PlayerView exoplayerView,
      @NonNull RelativeLayout header, @NonNull RelativeLayout playerView) {
    this.rootView = rootView;
    this.back = back;
    this.btnDone = btnDone;
    this.exoplayerControlView = exoplayerControlView;
    this.exoplayerView = exoplayerView;
    this.header = header;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThumbnailFramePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThumbnailFramePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so bind always
    // receives the layout's own root view; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_thumbnail_frame_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThumbnailFramePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and control breaks out
    // of this block, id still holds the missing view's id for the error message below.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.exoplayerControlView;
      PlayerControlView exoplayerControlView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerControlView == null) {
        break missingId;
      }

      id = R.id.exoplayerView;
      PlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.playerView;
      RelativeLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the type getRoot
      // returns.
      return new ActivityThumbnailFramePickerBinding((RelativeLayout) rootView, back, btnDone,
          exoplayerControlView, exoplayerView, header, playerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
