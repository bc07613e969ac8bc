/*
 * Gives typed access to the views of the fragment_preview_story layout, including a PlayerView
 * from ExoPlayer's UI library. inflate builds the tree and passes its root to bind, which looks up
 * each required child by id in a fixed order and constructs the binding only after all are found.
 * The first absent id ends in a NullPointerException naming it. The root RelativeLayout is held
 * twice, as rootView and as previewView.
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

/**
 * Built only through bind via the private constructor; its fields are final references into the
 * view tree and are not updated if views are later replaced.
 */
public final class FragmentPreviewStoryBinding implements ViewBinding {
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
   * Same object as rootView, so changes made through either field affect the one root view.
   */
  @NonNull
  public final RelativeLayout previewView;

  @NonNull
  public final TextView txtPreview;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Declared as ExoPlayer's PlayerView, so the view found for this id must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final PlayerView videoLoader;

  @NonNull
  public final RelativeLayout videoPreviewFrame;

  /**
   * Argument order must match bind's final call exactly; several parameters share a type, so a
   * swap between them would still compile but store the wrong views.
   */
  private FragmentPreviewStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundVw, @NonNull FrameLayout closeFrame,
      @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout imgPreviewFrame,
      @NonNull ImageView imgView, @NonNull ImageView networkIcon,
      @NonNull LinearLayout previewHeader, @NonNull ProgressBar previewProgress,
      @NonNull FrameLayout previewTxt, @NonNull RelativeLayout previewView,
      @NonNull TextView txtPreview, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull PlayerView videoLoader, @NonNull RelativeLayout videoPreviewFrame) {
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

  @NonNull
  public static FragmentPreviewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it; the inflater
   * itself always receives false and uses parent only for the root's layout params.
   */
  @NonNull
  public static FragmentPreviewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preview_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is absent, bind throws after the root may already be attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every id below; the casts to RelativeLayout for
   * previewView and for the constructor fail with a ClassCastException otherwise.
   */
  @NonNull
  public static FragmentPreviewStoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.backgroundVw;
      // The generic lookup casts to the declared type, so a match of the wrong class throws a
      // ClassCastException instead of taking the missing-id path.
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

      // The root view itself is the preview view.
      RelativeLayout previewView = (RelativeLayout) rootView;

      // previewView needs no lookup, so it can never trigger the missing-id break; the id checks
      // resume here.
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

      // Reached only when all lookups succeeded; rootView and previewView are passed as the same
      // reference.
      return new FragmentPreviewStoryBinding((RelativeLayout) rootView, backgroundVw, closeFrame,
          imageLayout, imgPreviewFrame, imgView, networkIcon, previewHeader, previewProgress,
          previewTxt, previewView, txtPreview, userImage, userName, videoLoader, videoPreviewFrame);
    }
    // id still holds the last id tried, which is the missing one; getResourceName renders it as
    // package:type/entry and throws Resources.NotFoundException for an id the resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
