/*
 * Binds the insights_single_bar_item layout to typed references: a header text, a data frame and
 * an error frame with its placeholder text, and a progress bar set between a left and a right
 * text. inflate builds the view tree and passes its root to bind, which can also be called
 * directly on a root inflated elsewhere. bind finds the seven required child views in a fixed
 * order, stops at the first one that is missing and throws with its resource name; otherwise it
 * wraps them with the root in an immutable holder.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class InsightsSingleBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dataFrame and errorFrame are separate FrameLayout children, and both must be present for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout dataFrame;

  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final TextView errorPlaceHolderText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView leftText;

  /**
   * The ProgressBar is looked up by R.id.progressBar and must be that widget type or a subclass of
   * it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rightText;

  /**
   * Reached only from bind, after all seven views have been found, so no argument here can be
   * null.
   */
  private InsightsSingleBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataFrame, @NonNull FrameLayout errorFrame,
      @NonNull TextView errorPlaceHolderText, @NonNull TextView headerText,
      @NonNull TextView leftText, @NonNull ProgressBar progressBar, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.dataFrame = dataFrame;
    this.errorFrame = errorFrame;
    this.errorPlaceHolderText = errorPlaceHolderText;
    this.headerText = headerText;
    this.leftText = leftText;
    this.progressBar = progressBar;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsSingleBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsSingleBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching happens below and
    // only when asked for.
    View root = inflater.inflate(R.layout.insights_single_bar_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must supply
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsSingleBarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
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

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The outer root must itself be a LinearLayout; the cast runs only after every child lookup
      // has passed.
      return new InsightsSingleBarItemBinding((LinearLayout) rootView, dataFrame, errorFrame,
          errorPlaceHolderText, headerText, leftText, progressBar, rightText);
    }
    // Example: with leftText absent, id is R.id.leftText, so the message ends with id/leftText and
    // the progressBar and rightText lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
