/*
 * Gives typed access to the views of the fragment_rotate_image layout, so callers need no repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * of the nineteen required child views by ID and hands them, with the root, to the private
 * constructor. If any of them is absent, bind throws and no binding is created. Once built, every
 * public field points to a view under the root that getRoot returns.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.cropper.CropImageView;

public final class FragmentRotateImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is stored as a RelativeLayout because bind casts the root to
   * that type, which lets getRoot return it without a cast by the caller.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set only in the constructor, so each one keeps pointing
   * at the view found during bind for as long as this binding lives.
   */
  @NonNull
  public final FrameLayout apply;

  @NonNull
  public final FrameLayout close;

  /**
   * findChildViewById is generic, so the assignment in bind casts the found view to CropImageView.
   * A view of another class under this ID would fail there with a ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView editOption;

  @NonNull
  public final LinearLayout flipHorizontally;

  @NonNull
  public final LinearLayout flipVertically;

  @NonNull
  public final ImageView imgApply;

  @NonNull
  public final ImageView imgFHorizontal;

  @NonNull
  public final ImageView imgFVertical;

  @NonNull
  public final ImageView imgRLeft;

  @NonNull
  public final ImageView imgRRight;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final LinearLayout rotateLeft;

  @NonNull
  public final LinearLayout rotateOptions;

  @NonNull
  public final LinearLayout rotateRight;

  @NonNull
  public final TextView txtFHorizontal;

  @NonNull
  public final TextView txtFVertical;

  @NonNull
  public final TextView txtRLeft;

  @NonNull
  public final TextView txtRRight;

  /**
   * Private, so a binding can come only from bind (directly or through inflate), which has already
   * checked every argument for null.
   */
  private FragmentRotateImageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout apply,
      @NonNull FrameLayout close, @NonNull CropImageView cropImageView,
      @NonNull TextView editOption, @NonNull LinearLayout flipHorizontally,
      @NonNull LinearLayout flipVertically, @NonNull ImageView imgApply,
      @NonNull ImageView imgFHorizontal, @NonNull ImageView imgFVertical,
      @NonNull ImageView imgRLeft, @NonNull ImageView imgRRight,
      @NonNull RelativeLayout options, @NonNull LinearLayout rotateLeft,
      @NonNull LinearLayout rotateOptions, @NonNull LinearLayout rotateRight,
      @NonNull TextView txtFHorizontal, @NonNull TextView txtFVertical,
      @NonNull TextView txtRLeft, @NonNull TextView txtRRight) {
    this.rootView = rootView;
    this.apply = apply;
    this.close = close;
    this.cropImageView = cropImageView;
    this.editOption = editOption;
    this.flipHorizontally = flipHorizontally;
    this.flipVertically = flipVertically;
    this.imgApply = imgApply;
    this.imgFHorizontal = imgFHorizontal;
    this.imgFVertical = imgFVertical;
    this.imgRLeft = imgRLeft;
    this.imgRRight = imgRRight;
    this.options = options;
    this.rotateLeft = rotateLeft;
    this.rotateOptions = rotateOptions;
    this.rotateRight = rotateRight;
    this.txtFHorizontal = txtFHorizontal;
    this.txtFVertical = txtFVertical;
    this.txtRLeft = txtRLeft;
    this.txtRRight = txtRRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Passing parent still gives the root
    // layout params from it, and the explicit addView below keeps root as the layout's own view.
    // With attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_rotate_image, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotateImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each ID is assigned before its lookup, so after a break id still holds the ID that failed.
      id = R.id.apply;
      FrameLayout apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.editOption;
      TextView editOption = ViewBindings.findChildViewById(rootView, id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.flipHorizontally;
      LinearLayout flipHorizontally = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontally == null) {
        break missingId;
      }

      id = R.id.flipVertically;
      LinearLayout flipVertically = ViewBindings.findChildViewById(rootView, id);
      if (flipVertically == null) {
        break missingId;
      }

      id = R.id.imgApply;
      ImageView imgApply = ViewBindings.findChildViewById(rootView, id);
      if (imgApply == null) {
        break missingId;
      }

      id = R.id.imgFHorizontal;
      ImageView imgFHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imgFHorizontal == null) {
        break missingId;
      }

      id = R.id.imgFVertical;
      ImageView imgFVertical = ViewBindings.findChildViewById(rootView, id);
      if (imgFVertical == null) {
        break missingId;
      }

      id = R.id.imgRLeft;
      ImageView imgRLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgRLeft == null) {
        break missingId;
      }

      id = R.id.imgRRight;
      ImageView imgRRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRRight == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.rotateLeft;
      LinearLayout rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotateOptions;
      LinearLayout rotateOptions = ViewBindings.findChildViewById(rootView, id);
      if (rotateOptions == null) {
        break missingId;
      }

      id = R.id.rotateRight;
      LinearLayout rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      id = R.id.txtFHorizontal;
      TextView txtFHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (txtFHorizontal == null) {
        break missingId;
      }

      id = R.id.txtFVertical;
      TextView txtFVertical = ViewBindings.findChildViewById(rootView, id);
      if (txtFVertical == null) {
        break missingId;
      }

      id = R.id.txtRLeft;
      TextView txtRLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtRLeft == null) {
        break missingId;
      }

      id = R.id.txtRRight;
      TextView txtRRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRRight == null) {
        break missingId;
      }

      // This cast expects the layout's root to be a RelativeLayout. It runs only after all
      // nineteen child lookups have succeeded.
      return new FragmentRotateImageBinding((RelativeLayout) rootView, apply, close, cropImageView,
          editOption, flipHorizontally, flipVertically, imgApply, imgFHorizontal, imgFVertical,
          imgRLeft, imgRRight, options, rotateLeft, rotateOptions, rotateRight, txtFHorizontal,
          txtFVertical, txtRLeft, txtRRight);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name, giving a message such as "Missing required view with ID:
    // <package>:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
