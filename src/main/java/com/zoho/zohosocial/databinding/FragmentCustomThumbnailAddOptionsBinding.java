/*
 * Binds the custom-thumbnail options layout to typed references to its two option rows, their
 * images and their labels. inflate creates the tree from fragment_custom_thumbnail_add_options and
 * delegates to bind. bind resolves the six children by id before the private constructor stores
 * them, so a binding exists only when every view is present. getRoot returns the LinearLayout at
 * the top of the layout.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentCustomThumbnailAddOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChooseFrane;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final RelativeLayout optChooseFrame;

  @NonNull
  public final RelativeLayout optUploadFrame;

  @NonNull
  public final TextView txtChooseFrame;

  @NonNull
  public final TextView txtUploadImage;

  /**
   * Reached only from bind, after every lookup has returned a non-null view, so the stored
   * references are never null.
   */
  private FragmentCustomThumbnailAddOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChooseFrane, @NonNull ImageView imgUpload,
      @NonNull RelativeLayout optChooseFrame, @NonNull RelativeLayout optUploadFrame,
      @NonNull TextView txtChooseFrame, @NonNull TextView txtUploadImage) {
    this.rootView = rootView;
    this.imgChooseFrane = imgChooseFrane;
    this.imgUpload = imgUpload;
    this.optChooseFrame = optChooseFrame;
    this.optUploadFrame = optUploadFrame;
    this.txtChooseFrame = txtChooseFrame;
    this.txtUploadImage = txtUploadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomThumbnailAddOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so root-level layout parameters in the XML are not applied until the
    // caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomThumbnailAddOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root, which bind
    // needs, instead of the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_custom_thumbnail_add_options, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomThumbnailAddOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order listed. On the first null, break leaves the block with id set to
    // that view's identifier, so only the earliest missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.imgChooseFrane;
      ImageView imgChooseFrane = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseFrane == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.optChooseFrame;
      RelativeLayout optChooseFrame = ViewBindings.findChildViewById(rootView, id);
      if (optChooseFrame == null) {
        break missingId;
      }

      id = R.id.optUploadFrame;
      RelativeLayout optUploadFrame = ViewBindings.findChildViewById(rootView, id);
      if (optUploadFrame == null) {
        break missingId;
      }

      id = R.id.txtChooseFrame;
      TextView txtChooseFrame = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseFrame == null) {
        break missingId;
      }

      id = R.id.txtUploadImage;
      TextView txtUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. It is checked only after all six
      // children are found.
      return new FragmentCustomThumbnailAddOptionsBinding((LinearLayout) rootView, imgChooseFrane,
          imgUpload, optChooseFrame, optUploadFrame, txtChooseFrame, txtUploadImage);
    }
    // Converts the failing id into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
