/*
 * Binds the custom_exo_player_control_view layout, whose RelativeLayout root contains a play
 * image, a DefaultTimeBar from the ExoPlayer UI library, a RelativeLayout and a TimeLineView.
 * inflate creates the layout and hands it to bind, and bind can also be called on a root that was
 * inflated elsewhere. bind resolves each child by id in declaration order. It either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.videoeditor.view.TimeLineView;

public final class CustomExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exoPlay;

  /**
   * Typed as DefaultTimeBar, so the view found under exo_progress must be that class or a
   * subclass. Otherwise the generic lookup fails with ClassCastException when its result is
   * assigned.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final RelativeLayout timeLineFrame;

  @NonNull
  public final TimeLineView timeLineView;

  private CustomExoPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exoPlay, @NonNull DefaultTimeBar exoProgress,
      @NonNull RelativeLayout timeLineFrame, @NonNull TimeLineView timeLineView) {
    this.rootView = rootView;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.timeLineFrame = timeLineFrame;
    this.timeLineView = timeLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and, when asked, attaches afterwards with addView. A null
   * parent with attachToParent set to true fails at that addView call.
   */
  @NonNull
  public static CustomExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // This id is read from the ExoPlayer library's R class, while exo_progress, timeLineFrame
      // and timeLineView come from the app's own R class.
      id = com.google.android.exoplayer2.R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.timeLineFrame;
      RelativeLayout timeLineFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeLineFrame == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TimeLineView timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, and any other root type throws
      // ClassCastException.
      return new CustomExoPlayerControlViewBinding((RelativeLayout) rootView, exoPlay, exoProgress,
          timeLineFrame, timeLineView);
    }
    // For example, if timeLineView is absent, the message ends in id/timeLineView and the three
    // views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
