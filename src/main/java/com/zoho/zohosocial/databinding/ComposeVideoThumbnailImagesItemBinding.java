/*
 * Gives typed access to a video thumbnail item: its root card, the thumbnail image, the selected
 * and unselected images, and the select frame. inflate loads compose_video_thumbnail_images_item
 * and delegates to bind. bind checks the four children in order, throws on the first absent one,
 * and otherwise builds the binding through the private constructor.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

// Binds a video thumbnail item whose root CardView is also exposed as card: a thumbnail image,
// selected/unselected images, and a select-thumbnail frame.
public final class ComposeVideoThumbnailImagesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgUnSelected;

  @NonNull
  public final FrameLayout selectThumbnail;

  /**
   * Only bind calls this, after all four children were found, so none of the fields can be null.
   */
  private ComposeVideoThumbnailImagesItemBinding(@NonNull CardView rootView,
      @NonNull CardView card, @NonNull ImageView imgSelected, @NonNull ImageView imgThumbnail,
      @NonNull ImageView imgUnSelected, @NonNull FrameLayout selectThumbnail) {
    this.rootView = rootView;
    this.card = card;
    this.imgSelected = imgSelected;
    this.imgThumbnail = imgThumbnail;
    this.imgUnSelected = imgUnSelected;
    this.selectThumbnail = selectThumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeVideoThumbnailImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeVideoThumbnailImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; the view joins parent only in the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.compose_video_thumbnail_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeVideoThumbnailImagesItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root is used directly as card, so card needs no lookup and getRoot() returns the same
      // view; a root that is not a CardView throws ClassCastException here.
      CardView card = (CardView) rootView;

      // First of four lookups. If imgSelected and imgThumbnail exist but imgUnSelected does not,
      // the break leaves id at R.id.imgUnSelected and selectThumbnail is never checked.
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgUnSelected;
      ImageView imgUnSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgUnSelected == null) {
        break missingId;
      }

      id = R.id.selectThumbnail;
      FrameLayout selectThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (selectThumbnail == null) {
        break missingId;
      }

      return new ComposeVideoThumbnailImagesItemBinding((CardView) rootView, card, imgSelected,
          imgThumbnail, imgUnSelected, selectThumbnail);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
