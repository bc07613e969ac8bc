/*
 * Gives typed, non-null access to the views of the activity_custom_thumbnail_chooser layout. The
 * inflate methods build that layout and pass its root to bind, which looks up eight views by id in
 * a fixed order. bind wraps the view with id customThumbnailDialog in a
 * ComposeVideoChangeThumbnailOptionsBinding and constructs the binding only once all are found.
 * The first missing id stops binding with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityCustomThumbnailChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView btnDone;

  /**
   * Nested binding for an included layout; its root view is the one found under id
   * customThumbnailDialog.
   */
  @NonNull
  public final ComposeVideoChangeThumbnailOptionsBinding customThumbnailDialog;

  @NonNull
  public final RelativeLayout customThumbnailFrame;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RelativeLayout videoFrame;

  private ActivityCustomThumbnailChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout back, @NonNull TextView btnDone,
      @NonNull ComposeVideoChangeThumbnailOptionsBinding customThumbnailDialog,
      @NonNull RelativeLayout customThumbnailFrame, @NonNull RelativeLayout header,
      @NonNull ImageView playButton, @NonNull ImageView thumbnail,
      @NonNull RelativeLayout videoFrame) {
    this.rootView = rootView;
    this.back = back;
    this.btnDone = btnDone;
    this.customThumbnailDialog = customThumbnailDialog;
    this.customThumbnailFrame = customThumbnailFrame;
    this.header = header;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomThumbnailChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added with
   * parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static ActivityCustomThumbnailChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_thumbnail_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomThumbnailChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.customThumbnailDialog;
      // Fetched as a plain View and handed to the nested binding's bind, which checks the included
      // layout's own views. If that check throws, the lookups for customThumbnailFrame and later
      // ids never run.
      View customThumbnailDialog = ViewBindings.findChildViewById(rootView, id);
      if (customThumbnailDialog == null) {
        break missingId;
      }
      ComposeVideoChangeThumbnailOptionsBinding binding_customThumbnailDialog = ComposeVideoChangeThumbnailOptionsBinding.bind(customThumbnailDialog);

      id = R.id.customThumbnailFrame;
      RelativeLayout customThumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (customThumbnailFrame == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.videoFrame;
      RelativeLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // Argument order must match the private constructor exactly: several parameters are
      // RelativeLayout or ImageView, so swapping two of the same type would compile and bind the
      // wrong views.
      return new ActivityCustomThumbnailChooserBinding((RelativeLayout) rootView, back, btnDone,
          binding_customThumbnailDialog, customThumbnailFrame, header, playButton, thumbnail,
          videoFrame);
    }
    // Example: if header is absent but back, btnDone and the dialog are present, id still holds
    // R.id.header here and the message ends with :id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
