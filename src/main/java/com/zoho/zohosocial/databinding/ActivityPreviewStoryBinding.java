/*
 * Binds the views of the activity_preview_story layout to typed, final fields so callers can reach
 * them without their own lookups. Either inflate overload inflates the layout and hands its root
 * to bind, or a caller runs bind on a view already inflated from it. bind resolves fifteen child
 * ids one at a time and reuses the root itself as previewView. It calls the private constructor
 * only after every lookup succeeded, and the first id not found is named in a
 * NullPointerException.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.PullBackLayoutForImages;

public final class ActivityPreviewStoryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind sets it to the same RelativeLayout object that
   * previewView holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundVw;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout imgPreviewFrame;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final LinearLayout previewHeader;

  @NonNull
  public final ProgressBar previewProgress;

  @NonNull
  public final FrameLayout previewTxt;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout previewView;

  @NonNull
  public final PullBackLayoutForImages puller;

  @NonNull
  public final TextView txtPreview;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Filled from the id video_loader, whose spelling differs from the field's name.
   */
  @NonNull
  public final PlayerView videoLoader;

  @NonNull
  public final RelativeLayout videoPreviewFrame;

  private ActivityPreviewStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundVw, @NonNull FrameLayout closeFrame,
      @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout imgPreviewFrame,
      @NonNull ImageView imgView, @NonNull ImageView networkIcon,
      @NonNull LinearLayout previewHeader, @NonNull ProgressBar previewProgress,
      @NonNull FrameLayout previewTxt, @NonNull RelativeLayout previewView,
      @NonNull PullBackLayoutForImages puller, @NonNull TextView txtPreview,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull PlayerView videoLoader,
      @NonNull RelativeLayout videoPreviewFrame) {
    this.rootView = rootView;
    this.backgroundVw = backgroundVw;
    this.closeFrame = closeFrame;
    this.imageLayout = imageLayout;
    this.imgPreviewFrame = imgPreviewFrame;
    this.imgView = imgView;
    this.networkIcon = networkIcon;
    this.previewHeader = previewHeader;
    this.previewProgress = previewProgress;
    this.previewTxt = previewTxt;
    this.previewView = previewView;
    this.puller = puller;
    this.txtPreview = txtPreview;
    this.userImage = userImage;
    this.userName = userName;
    this.videoLoader = videoLoader;
    this.videoPreviewFrame = videoPreviewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityPreviewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is asked for; a given parent still lets the inflater
    // build layout parameters for the root, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_preview_story, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the error path below; the return inside it is
    // reached only when all lookups succeed.
    missingId: {
      // id is updated before each lookup so that, on a break, it still holds the id that was
      // missing; the block order decides which id gets reported when several are absent.
      id = R.id.backgroundVw;
      ImageView backgroundVw = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVw == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgPreviewFrame;
      RelativeLayout imgPreviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewFrame == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.previewHeader;
      LinearLayout previewHeader = ViewBindings.findChildViewById(rootView, id);
      if (previewHeader == null) {
        break missingId;
      }

      id = R.id.previewProgress;
      ProgressBar previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      id = R.id.previewTxt;
      FrameLayout previewTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewTxt == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a RelativeLayout or a subclass of it, or a
      // ClassCastException is thrown here.
      RelativeLayout previewView = (RelativeLayout) rootView;

      id = R.id.puller;
      PullBackLayoutForImages puller = ViewBindings.findChildViewById(rootView, id);
      if (puller == null) {
        break missingId;
      }

      id = R.id.txtPreview;
      TextView txtPreview = ViewBindings.findChildViewById(rootView, id);
      if (txtPreview == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video_loader;
      PlayerView videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.videoPreviewFrame;
      RelativeLayout videoPreviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewFrame == null) {
        break missingId;
      }

      // Casts the root again to fill the private rootView field, the same object passed as
      // previewView.
      return new ActivityPreviewStoryBinding((RelativeLayout) rootView, backgroundVw, closeFrame,
          imageLayout, imgPreviewFrame, imgView, networkIcon, previewHeader, previewProgress,
          previewTxt, previewView, puller, txtPreview, userImage, userName, videoLoader,
          videoPreviewFrame);
    }
    // Example: if only userImage is absent, id holds R.id.userImage, getResourceName returns it in
    // package:type/entry form, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
