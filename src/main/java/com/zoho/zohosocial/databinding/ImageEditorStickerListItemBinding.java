/*
 * Gives typed access to the image_editor_sticker_list_item layout: a FrameLayout root holding one
 * ImageView. Both inflate methods end in bind, which finds the image by id and reuses the root as
 * stickerFrame.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ImageEditorStickerListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sticker;

  @NonNull
  public final FrameLayout stickerFrame;

  private ImageEditorStickerListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView sticker, @NonNull FrameLayout stickerFrame) {
    this.rootView = rootView;
    this.sticker = sticker;
    this.stickerFrame = stickerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorStickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorStickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_editor_sticker_list_item, parent, false);
    // Adding is done here rather than by the inflater, so a null parent with attachToParent true
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorStickerListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // sticker is the only child looked up. If it is missing, the method throws a
      // NullPointerException whose message names R.id.sticker.
      id = R.id.sticker;
      ImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // stickerFrame is the root itself, cast rather than searched for. This cast and the one
      // below both fail with ClassCastException if the root is not a FrameLayout.
      FrameLayout stickerFrame = (FrameLayout) rootView;

      return new ImageEditorStickerListItemBinding((FrameLayout) rootView, sticker, stickerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
