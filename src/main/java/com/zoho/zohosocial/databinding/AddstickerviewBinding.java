/*
 * Binds the addstickerview layout, whose root is a FrameLayout, to typed fields for an ImageView,
 * a border frame, a copy frame, a delete frame and two corner frames. The inflate overloads end in
 * bind, which finds six views by id in a fixed order and uses the root itself for stickerFrame.
 * The first missing id is turned into its resource name and thrown in a NullPointerException.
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

/**
 * Every field is final and is set only by bind, once each lookup has produced a view.
 */
@SuppressWarnings("ALL")
public final class AddstickerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout copyView;

  @NonNull
  public final FrameLayout cornerView1;

  @NonNull
  public final FrameLayout cornerView2;

  @NonNull
  public final FrameLayout deleteView;

  /**
   * The same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final FrameLayout stickerFrame;

  @NonNull
  public final ImageView stickerVw;

  @NonNull
  public final FrameLayout vwBorder;

  private AddstickerviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout copyView,
      @NonNull FrameLayout cornerView1, @NonNull FrameLayout cornerView2,
      @NonNull FrameLayout deleteView, @NonNull FrameLayout stickerFrame,
      @NonNull ImageView stickerVw, @NonNull FrameLayout vwBorder) {
    this.rootView = rootView;
    this.copyView = copyView;
    this.cornerView1 = cornerView1;
    this.cornerView2 = cornerView2;
    this.deleteView = deleteView;
    this.stickerFrame = stickerFrame;
    this.stickerVw = stickerVw;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddstickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddstickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the sticker root itself and not parent;
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.addstickerview, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddstickerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id at the lookup that failed and reaches the throw below.
    missingId: {
      id = R.id.copyView;
      FrameLayout copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = R.id.cornerView1;
      FrameLayout cornerView1 = ViewBindings.findChildViewById(rootView, id);
      if (cornerView1 == null) {
        break missingId;
      }

      id = R.id.cornerView2;
      FrameLayout cornerView2 = ViewBindings.findChildViewById(rootView, id);
      if (cornerView2 == null) {
        break missingId;
      }

      id = R.id.deleteView;
      FrameLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below the
      // root. This runs after the four frame lookups, so a non-FrameLayout root throws
      // ClassCastException only when those four views exist.
      FrameLayout stickerFrame = (FrameLayout) rootView;

      id = R.id.stickerVw;
      ImageView stickerVw = ViewBindings.findChildViewById(rootView, id);
      if (stickerVw == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      FrameLayout vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as stickerFrame.
      return new AddstickerviewBinding((FrameLayout) rootView, copyView, cornerView1, cornerView2,
          deleteView, stickerFrame, stickerVw, vwBorder);
    }
    // Example: if only vwBorder is absent, the first six views resolve, id ends as R.id.vwBorder,
    // and the message ends with its package:id/vwBorder name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
