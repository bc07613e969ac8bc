/*
 * Gives typed, non-null references to five child views of the inflated media_image layout and to
 * its LinearLayout root. Both inflate methods end in bind. bind looks up each id in order and
 * throws a NullPointerException naming the first one it cannot find, so an instance exists only
 * when all five views are present.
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
 * Its fields and ids match MediaImageTagBinding exactly, but the two classes share no type, so
 * code that uses both must handle them separately.
 */
public final class MediaImageBinding implements ViewBinding {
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

  private MediaImageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageTagFrame,
      @NonNull ImageView imgImageTagging, @NonNull RelativeLayout mediaFrame,
      @NonNull ImageView playButtonInImage, @NonNull ImageView postImage) {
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
  public static MediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching, so the root gets LayoutParams of the parent's
    // type. Attaching is done by hand just below, and a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.media_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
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

      // The id is post_image in snake_case, while the field is postImage.
      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass. A root of another type fails
      // here with a ClassCastException instead of the missing-id message.
      return new MediaImageBinding((LinearLayout) rootView, imageTagFrame, imgImageTagging,
          mediaFrame, playButtonInImage, postImage);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, it holds
    // R.id.mediaFrame if the first two lookups succeeded and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
