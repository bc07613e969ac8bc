/*
 * Turns the activity_video_trimmer layout into a typed object that holds its root RelativeLayout
 * and seven named views below it. Both inflate overloads end in bind, and a caller that already
 * has an inflated tree can call bind directly. bind looks up each child by id in a fixed order. It
 * builds the instance only when every lookup succeeds. The first id that finds no view ends the
 * search and is reported by its resource name in a NullPointerException.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.videoeditor.view.VideoTrimmer;

/**
 * Instances are created only inside bind, so each public field is set once to a view found under
 * rootView and never changes.
 */
@SuppressWarnings("ALL")
public final class ActivityVideoTrimmerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView lblTrimmingVideo;

  @NonNull
  public final TextView save;

  @NonNull
  public final ProgressBar trimProgress;

  @NonNull
  public final RelativeLayout videoTrimProgress;

  @NonNull
  public final VideoTrimmer videoTrimmer;

  private ActivityVideoTrimmerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull RelativeLayout header, @NonNull TextView lblTrimmingVideo, @NonNull TextView save,
      @NonNull ProgressBar trimProgress, @NonNull RelativeLayout videoTrimProgress,
      @NonNull VideoTrimmer videoTrimmer) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.lblTrimmingVideo = lblTrimmingVideo;
    this.save = save;
    this.trimProgress = trimProgress;
    this.videoTrimProgress = videoTrimProgress;
    this.videoTrimmer = videoTrimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the new root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because with true inflate would return
    // the parent instead of the new view, and bind would then search the wrong tree; the parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_trimmer, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast of rootView runs only after all seven lookups succeed, so a root of
   * another type throws ClassCastException at that point.
   */
  @NonNull
  public static ActivityVideoTrimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the throw, with id
    // still holding the lookup that failed. Every break comes after an assignment to id, which is
    // what lets the compiler treat id as assigned at the throw.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lblTrimmingVideo;
      TextView lblTrimmingVideo = ViewBindings.findChildViewById(rootView, id);
      if (lblTrimmingVideo == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.trimProgress;
      ProgressBar trimProgress = ViewBindings.findChildViewById(rootView, id);
      if (trimProgress == null) {
        break missingId;
      }

      id = R.id.videoTrimProgress;
      RelativeLayout videoTrimProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoTrimProgress == null) {
        break missingId;
      }

      id = R.id.videoTrimmer;
      VideoTrimmer videoTrimmer = ViewBindings.findChildViewById(rootView, id);
      if (videoTrimmer == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new ActivityVideoTrimmerBinding((RelativeLayout) rootView, back, header,
          lblTrimmingVideo, save, trimProgress, videoTrimProgress, videoTrimmer);
    }
    // Example: if back is found but header is not, id still equals R.id.header here,
    // getResourceName yields a name of the form package:id/header, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
