/*
 * Binds the export-options layout to typed view fields. inflate builds the tree from
 * R.layout.fragment_export_options and passes its root to bind. bind looks up six child views by
 * id and either returns a binding holding all of them or throws, naming the first one it could not
 * find. The root must be a LinearLayout, and every field is set once in the private constructor,
 * so an instance can only come from inflate or bind.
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

public final class FragmentExportOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout choosePDF;

  @NonNull
  public final FrameLayout choosePNG;

  @NonNull
  public final ImageView ivPDF;

  @NonNull
  public final ImageView ivPNG;

  @NonNull
  public final TextView tvPDF;

  @NonNull
  public final TextView tvPNG;

  /**
   * Private so that no instance exists without every view having been found by bind.
   */
  private FragmentExportOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout choosePDF, @NonNull FrameLayout choosePNG, @NonNull ImageView ivPDF,
      @NonNull ImageView ivPNG, @NonNull TextView tvPDF, @NonNull TextView tvPNG) {
    this.rootView = rootView;
    this.choosePDF = choosePDF;
    this.choosePNG = choosePNG;
    this.ivPDF = ivPDF;
    this.ivPNG = ivPNG;
    this.tvPDF = tvPDF;
    this.tvPNG = tvPNG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent still lets the inflater build the root's layout
    // params, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_export_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block early and falls through to the throw. Reaching the return
    // means all six views were found. Lookups run in a fixed order, so if ivPNG and tvPDF were
    // both absent, only ivPNG would be named.
    missingId: {
      id = R.id.choosePDF;
      FrameLayout choosePDF = ViewBindings.findChildViewById(rootView, id);
      if (choosePDF == null) {
        break missingId;
      }

      id = R.id.choosePNG;
      FrameLayout choosePNG = ViewBindings.findChildViewById(rootView, id);
      if (choosePNG == null) {
        break missingId;
      }

      id = R.id.ivPDF;
      ImageView ivPDF = ViewBindings.findChildViewById(rootView, id);
      if (ivPDF == null) {
        break missingId;
      }

      id = R.id.ivPNG;
      ImageView ivPNG = ViewBindings.findChildViewById(rootView, id);
      if (ivPNG == null) {
        break missingId;
      }

      id = R.id.tvPDF;
      TextView tvPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvPDF == null) {
        break missingId;
      }

      id = R.id.tvPNG;
      TextView tvPNG = ViewBindings.findChildViewById(rootView, id);
      if (tvPNG == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A root of any other type
      // fails here with a ClassCastException rather than a missing-view error.
      return new FragmentExportOptionsBinding((LinearLayout) rootView, choosePDF, choosePNG, ivPDF,
          ivPNG, tvPDF, tvPNG);
    }
    // id still holds the lookup that failed. Its resource name makes the message readable where
    // the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
