/*
 * Gives typed access to the image_editor_no_text_color_item layout, whose root FrameLayout holds
 * one ImageView. bind builds the object from an inflated root; both inflate methods reach bind
 * after inflating.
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

public final class ImageEditorNoTextColorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout colorFrame;

  @NonNull
  public final ImageView colorVw;

  private ImageEditorNoTextColorItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout colorFrame, @NonNull ImageView colorVw) {
    this.rootView = rootView;
    this.colorFrame = colorFrame;
    this.colorVw = colorVw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorNoTextColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorNoTextColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_editor_no_text_color_item, parent, false);
    // Reached only when attachToParent is true, and parent must then not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorNoTextColorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // colorFrame is the root view itself, so it comes from a cast rather than a lookup, and
      // colorFrame and the root are the same object.
      FrameLayout colorFrame = (FrameLayout) rootView;

      // colorVw is the only child that is searched for, so it is the only id that can reach the
      // error path.
      id = R.id.colorVw;
      ImageView colorVw = ViewBindings.findChildViewById(rootView, id);
      if (colorVw == null) {
        break missingId;
      }

      return new ImageEditorNoTextColorItemBinding((FrameLayout) rootView, colorFrame, colorVw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
