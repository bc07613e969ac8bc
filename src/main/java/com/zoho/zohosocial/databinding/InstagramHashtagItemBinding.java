/*
 * Wraps the instagram_hashtag_item layout, a SquareLayout root holding a RelativeLayout and two
 * ImageViews, as typed fields. inflate builds the tree and passes it to bind. bind looks up the
 * three children by id and throws a NullPointerException naming the first one that is absent.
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

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.SquareLayout;

public final class InstagramHashtagItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final SquareLayout frame;

  @NonNull
  public final RelativeLayout gridrl;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView mediaType;

  private InstagramHashtagItemBinding(@NonNull SquareLayout rootView, @NonNull SquareLayout frame,
      @NonNull RelativeLayout gridrl, @NonNull ImageView image, @NonNull ImageView mediaType) {
    this.rootView = rootView;
    this.frame = frame;
    this.gridrl = gridrl;
    this.image = image;
    this.mediaType = mediaType;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramHashtagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramHashtagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instagram_hashtag_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramHashtagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The frame is the root itself rather than a looked-up child, so it never takes part in the
      // missing-id check. A root of another type throws ClassCastException here, before any lookup
      // runs.
      SquareLayout frame = (SquareLayout) rootView;

      id = R.id.gridrl;
      RelativeLayout gridrl = ViewBindings.findChildViewById(rootView, id);
      if (gridrl == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mediaType;
      ImageView mediaType = ViewBindings.findChildViewById(rootView, id);
      if (mediaType == null) {
        break missingId;
      }

      return new InstagramHashtagItemBinding((SquareLayout) rootView, frame, gridrl, image,
          mediaType);
    }
    // Reached only by a break, when id holds the first of gridrl, image and mediaType that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
