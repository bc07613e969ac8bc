/*
 * Gives typed access to the views of the media_zoomable_image layout, whose root is a
 * RelativeLayout that also serves as the mediaFrame field. It includes a TouchImageView from the
 * app's own view utilities. The inflate overloads delegate to bind, which looks up five children
 * by ID, takes mediaFrame from the root itself, and constructs the binding only when every lookup
 * succeeds.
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
import com.zoho.zohosocial.common.utils.views.image.TouchImageView;

public final class MediaZoomableImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captionFrame;

  @NonNull
  public final FrameLayout imageTagFrame;

  @NonNull
  public final ImageView imgImageTagging;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout mediaFrame;

  @NonNull
  public final TouchImageView postImage;

  @NonNull
  public final TextView txtCaption;

  private MediaZoomableImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captionFrame, @NonNull FrameLayout imageTagFrame,
      @NonNull ImageView imgImageTagging, @NonNull RelativeLayout mediaFrame,
      @NonNull TouchImageView postImage, @NonNull TextView txtCaption) {
    this.rootView = rootView;
    this.captionFrame = captionFrame;
    this.imageTagFrame = imageTagFrame;
    this.imgImageTagging = imgImageTagging;
    this.mediaFrame = mediaFrame;
    this.postImage = postImage;
    this.txtCaption = txtCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaZoomableImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaZoomableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned for bind. Passing attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.media_zoomable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaZoomableImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports that view's ID.
    int id;
    // Any missing child breaks out of this block, skipping the return, with id still set to that
    // child's ID.
    missingId: {
      id = R.id.captionFrame;
      RelativeLayout captionFrame = ViewBindings.findChildViewById(rootView, id);
      if (captionFrame == null) {
        break missingId;
      }

      id = R.id.imageTagFrame;
      FrameLayout imageTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageTagFrame == null) {
        break missingId;
      }

      id = R.id.imgImageTagging;
      ImageView imgImageTagging = ViewBindings.findChildViewById(rootView, id);
      if (imgImageTagging == null) {
        break missingId;
      }

      // The root carries this ID itself, so it is taken by cast instead of a child lookup. id is
      // not changed here, and no miss can occur at this step.
      RelativeLayout mediaFrame = (RelativeLayout) rootView;

      // The resource ID is post_image, while the field is named postImage. Renaming either one in
      // the layout breaks this lookup.
      id = R.id.post_image;
      // The assignment casts the result to TouchImageView, so a view of another class with this ID
      // throws ClassCastException.
      TouchImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once as mediaFrame.
      return new MediaZoomableImageBinding((RelativeLayout) rootView, captionFrame, imageTagFrame,
          imgImageTagging, mediaFrame, postImage, txtCaption);
    }
    // Only reached through a break. It reports the missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
