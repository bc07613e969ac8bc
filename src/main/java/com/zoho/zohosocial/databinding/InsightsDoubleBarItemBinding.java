/*
 * Binds the insights_double_bar_item layout. It exposes two sets of ImageView, ProgressBar and
 * percentage TextView, plus a header text, an error placeholder text and two FrameLayouts. Callers
 * get an instance from an inflate overload or by passing an inflated root to bind, and inflate
 * always delegates to bind. bind checks ten required children in a fixed order and builds the
 * instance only when all are found, so the numbered pairs (iv1/iv2, progressBar1/progressBar2,
 * progressPercent1/progressPercent2) are always present together. The root must be a LinearLayout.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class InsightsDoubleBarItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dataFrame;

  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final TextView errorPlaceHolderText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView progressPercent1;

  @NonNull
  public final TextView progressPercent2;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private InsightsDoubleBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataFrame, @NonNull FrameLayout errorFrame,
      @NonNull TextView errorPlaceHolderText, @NonNull TextView headerText, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull TextView progressPercent1, @NonNull TextView progressPercent2) {
    this.rootView = rootView;
    this.dataFrame = dataFrame;
    this.errorFrame = errorFrame;
    this.errorPlaceHolderText = errorPlaceHolderText;
    this.headerText = headerText;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressPercent1 = progressPercent1;
    this.progressPercent2 = progressPercent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsDoubleBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsDoubleBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so the returned view is the layout root itself;
    // parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.insights_double_bar_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsDoubleBarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the last id tried, so when a lookup fails, the code after the block knows
    // which one it was. With errorFrame and iv2 both absent, errorFrame is reported because it
    // comes earlier.
    missingId: {
      id = R.id.dataFrame;
      FrameLayout dataFrame = ViewBindings.findChildViewById(rootView, id);
      if (dataFrame == null) {
        break missingId;
      }

      id = R.id.errorFrame;
      FrameLayout errorFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.errorPlaceHolderText;
      TextView errorPlaceHolderText = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceHolderText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressPercent1;
      TextView progressPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent1 == null) {
        break missingId;
      }

      id = R.id.progressPercent2;
      TextView progressPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent2 == null) {
        break missingId;
      }

      return new InsightsDoubleBarItemBinding((LinearLayout) rootView, dataFrame, errorFrame,
          errorPlaceHolderText, headerText, iv1, iv2, progressBar1, progressBar2, progressPercent1,
          progressPercent2);
    }
    // getResourceName gives the full package:type/entry name of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
