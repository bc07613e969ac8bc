/*
 * Binds the activity_preview_image layout, whose root is a RelativeLayout, to eight typed view
 * fields. Callers can inflate through either inflate method, both of which end in bind, or call
 * bind on a root they already have. bind checks the required ids in a fixed order and builds the
 * object only when all of them are present. Otherwise it throws a NullPointerException that names
 * the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.PullBackLayoutForImages;

public final class ActivityPreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgFrame;

  @NonNull
  public final ViewPager bigImage;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView edit;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as PullBackLayoutForImages, so the layout must declare that class or a subclass under id
   * puller, or the lookup's assignment fails.
   */
  @NonNull
  public final PullBackLayoutForImages puller;

  /**
   * Private so that instances come only from bind, after all eight views were found.
   */
  private ActivityPreviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgFrame, @NonNull ViewPager bigImage, @NonNull FrameLayout close,
      @NonNull TextView edit, @NonNull RelativeLayout header, @NonNull TextView imageCount,
      @NonNull ProgressBar progress, @NonNull PullBackLayoutForImages puller) {
    this.rootView = rootView;
    this.bgFrame = bgFrame;
    this.bigImage = bigImage;
    this.close = close;
    this.edit = edit;
    this.header = header;
    this.imageCount = imageCount;
    this.progress = progress;
    this.puller = puller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned for bind, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this labelled block to the exception code, while success
    // returns from inside it.
    missingId: {
      id = R.id.bgFrame;
      FrameLayout bgFrame = ViewBindings.findChildViewById(rootView, id);
      if (bgFrame == null) {
        break missingId;
      }

      id = R.id.bigImage;
      // Like every lookup here, a view of another class under this id throws ClassCastException at
      // the assignment instead of returning null.
      ViewPager bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageCount;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.puller;
      PullBackLayoutForImages puller = ViewBindings.findChildViewById(rootView, id);
      if (puller == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new ActivityPreviewImageBinding((RelativeLayout) rootView, bgFrame, bigImage, close,
          edit, header, imageCount, progress, puller);
    }
    // id holds the id of the failed lookup. For example, if only progress is absent, bgFrame
    // through imageCount pass and the message names the progress id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
