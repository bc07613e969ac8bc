/*
 * Binds the insights_tablerow_item layout, a row with an indicator and a left and right header
 * text, to typed references. inflate creates the row and passes its root to bind, which looks up
 * the three child views in order and throws naming the first one it cannot find. The root
 * LinearLayout is exposed twice, as getRoot and as the public rootLayout field, and both refer to
 * the same object.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class InsightsTablerowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicator;

  /**
   * rootLayout is the root view itself rather than a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView tvRowLeftItemHeader;

  @NonNull
  public final MaterialTextView tvRowRightItemHeader;

  private InsightsTablerowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView indicator,
      @NonNull LinearLayout rootLayout, @NonNull MaterialTextView tvRowLeftItemHeader,
      @NonNull MaterialTextView tvRowRightItemHeader) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rootLayout = rootLayout;
    this.tvRowLeftItemHeader = tvRowLeftItemHeader;
    this.tvRowRightItemHeader = tvRowRightItemHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsTablerowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the row unattached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsTablerowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_tablerow_item, parent, false);
    // Attaching needs a non-null parent, because addView is called on it whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsTablerowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it is taken by casting rather than by a child lookup; a
      // root that is not a LinearLayout throws ClassCastException here, before the two header
      // lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvRowLeftItemHeader;
      MaterialTextView tvRowLeftItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRowLeftItemHeader == null) {
        break missingId;
      }

      id = R.id.tvRowRightItemHeader;
      MaterialTextView tvRowRightItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRowRightItemHeader == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as rootLayout, so both
      // fields share one view.
      return new InsightsTablerowItemBinding((LinearLayout) rootView, indicator, rootLayout,
          tvRowLeftItemHeader, tvRowRightItemHeader);
    }
    // Example: if tvRowRightItemHeader is absent, id holds R.id.tvRowRightItemHeader at the break,
    // so the message ends with id/tvRowRightItemHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
