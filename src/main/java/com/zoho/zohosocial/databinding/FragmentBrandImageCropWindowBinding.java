/*
 * Binds the fragment_brand_image_crop_window layout: a RelativeLayout root with four required
 * children, namely a FrameLayout back, a CropImageView from the app's cropper package, a TextView
 * done and a RelativeLayout header. Both inflate overloads inflate the layout and then call bind.
 * bind finds each child by ID and hands them to the private constructor, which stores them in
 * final fields.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.cropper.CropImageView;

public final class FragmentBrandImageCropWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView done;

  @NonNull
  public final RelativeLayout header;

  private FragmentBrandImageCropWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout back, @NonNull CropImageView cropImageView, @NonNull TextView done,
      @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.back = back;
    this.cropImageView = cropImageView;
    this.done = done;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandImageCropWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandImageCropWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the crop window's own root.
    // Attaching happens below only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_brand_image_crop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandImageCropWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out to the code after the block, with id still set to the ID that
    // failed. The checks go in the order back, cropImageView, done, header, so with both done and
    // header absent, only done is reported.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBrandImageCropWindowBinding((RelativeLayout) rootView, back, cropImageView,
          done, header);
    }
    // The message carries the failing ID's resource name, for example one ending in
    // id/cropImageView, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
