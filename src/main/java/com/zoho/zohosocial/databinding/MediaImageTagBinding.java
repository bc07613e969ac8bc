/*
 * Gives typed, non-null references to the LinearLayout root of the media_image_tag layout and to
 * five of its children. inflate builds the view tree and passes it to bind. bind looks up the
 * children in a fixed order, then either constructs the instance with all five or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Has the same five fields and ids as MediaImageBinding but is bound from a different layout
 * resource.
 */
public final class MediaImageTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageTagFrame;

  @NonNull
  public final ImageView imgImageTagging;

  @NonNull
  public final RelativeLayout mediaFrame;

  @NonNull
  public final ImageView playButtonInImage;

  @NonNull
  public final ImageView postImage;

  /**
   * Three of the parameters are ImageViews, so the order of the arguments in the call at the end
   * of bind must match this list, or those views are silently swapped.
   */
  private MediaImageTagBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageTagFrame, @NonNull ImageView imgImageTagging,
      @NonNull RelativeLayout mediaFrame, @NonNull ImageView playButtonInImage,
      @NonNull ImageView postImage) {
    this.rootView = rootView;
    this.imageTagFrame = imageTagFrame;
    this.imgImageTagging = imgImageTagging;
    this.mediaFrame = mediaFrame;
    this.playButtonInImage = playButtonInImage;
    this.postImage = postImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaImageTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaImageTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself. Attaching,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.media_image_tag, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws before bind
      // is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaImageTagBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing, only the first one in this
      // sequence is reported.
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

      id = R.id.mediaFrame;
      RelativeLayout mediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = R.id.playButtonInImage;
      ImageView playButtonInImage = ViewBindings.findChildViewById(rootView, id);
      if (playButtonInImage == null) {
        break missingId;
      }

      id = R.id.post_image;
      // findChildViewById casts to the declared type. A view under post_image that is not an
      // ImageView throws ClassCastException here rather than breaking out.
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found. Any root that is not a
      // LinearLayout fails here.
      return new MediaImageTagBinding((LinearLayout) rootView, imageTagFrame, imgImageTagging,
          mediaFrame, playButtonInImage, postImage);
    }
    // Runs only after a break. getResourceName gives the full name of the missing id, for example
    // the entry imgImageTagging when only imageTagFrame was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
