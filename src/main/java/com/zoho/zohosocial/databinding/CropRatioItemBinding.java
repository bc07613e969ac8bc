/*
 * Binds the crop_ratio_item layout's LinearLayout root and three of its child views to final
 * fields. The binding is built either by inflating the layout through inflate or, from a root the
 * caller already has, through bind. Both inflate overloads end in bind, which finds the children
 * by id and throws if any is absent.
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

public final class CropRatioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView ratio;

  /**
   * The same object as the private rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout ratioFrame;

  @NonNull
  public final ImageView ratioRepresentation;

  private CropRatioItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout back,
      @NonNull TextView ratio, @NonNull LinearLayout ratioFrame,
      @NonNull ImageView ratioRepresentation) {
    this.rootView = rootView;
    this.back = back;
    this.ratio = ratio;
    this.ratioFrame = ratioFrame;
    this.ratioRepresentation = ratioRepresentation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. The
   * inflater itself never attaches the root.
   */
  @NonNull
  public static CropRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropRatioItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Lookups run in the order back, ratio, ratioRepresentation. If ratio is missing, id still
    // holds R.id.ratio at the break, so the error names ratio and ratioRepresentation is never
    // searched.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ratio;
      TextView ratio = ViewBindings.findChildViewById(rootView, id);
      if (ratio == null) {
        break missingId;
      }

      // Taken by cast because it is the root itself. The root must be a LinearLayout, or this line
      // throws ClassCastException.
      LinearLayout ratioFrame = (LinearLayout) rootView;

      id = R.id.ratioRepresentation;
      ImageView ratioRepresentation = ViewBindings.findChildViewById(rootView, id);
      if (ratioRepresentation == null) {
        break missingId;
      }

      return new CropRatioItemBinding((LinearLayout) rootView, back, ratio, ratioFrame,
          ratioRepresentation);
    }
    // Reached only through a break, and every break comes after an id assignment, so id always
    // holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
