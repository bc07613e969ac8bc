/*
 * Binds the fragment_choose_media layout, whose LinearLayout root holds six required children:
 * FrameLayouts chooseFromCamera and chooseFromGallery, ImageViews ivCamera and ivGallery, and
 * TextViews tvCamera and tvGallery. Inflation via either inflate overload ends in bind, the single
 * place where children are located by ID. The private constructor then stores each reference in a
 * final public field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentChooseMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chooseFromCamera;

  @NonNull
  public final FrameLayout chooseFromGallery;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  private FragmentChooseMediaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chooseFromCamera, @NonNull FrameLayout chooseFromGallery,
      @NonNull ImageView ivCamera, @NonNull ImageView ivGallery, @NonNull TextView tvCamera,
      @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.chooseFromCamera = chooseFromCamera;
    this.chooseFromGallery = chooseFromGallery;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back, then added to parent
    // by hand only if asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block to the throw below, leaving id set to the ID that
    // failed. The return inside the block is the only successful exit.
    missingId: {
      // The six lookups run camera container, gallery container, camera image, gallery image,
      // camera text, gallery text. The first missing one in that order is the one reported.
      id = R.id.chooseFromCamera;
      FrameLayout chooseFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromCamera == null) {
        break missingId;
      }

      id = R.id.chooseFromGallery;
      FrameLayout chooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGallery == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // If tvGallery were the only missing view, the five earlier lookups would succeed, this one
      // would break, and the message would name tvGallery.
      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException even when all six children exist.
      return new FragmentChooseMediaBinding((LinearLayout) rootView, chooseFromCamera,
          chooseFromGallery, ivCamera, ivGallery, tvCamera, tvGallery);
    }
    // Resolves the failing ID's resource name so the exception message names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
