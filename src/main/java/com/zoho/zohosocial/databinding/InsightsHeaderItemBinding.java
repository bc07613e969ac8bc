/*
 * Binds the insights_header_item layout, exposing an icon, count and label texts, an indicator
 * text, and the root layout itself. Both inflate overloads delegate to bind. bind resolves the
 * four child views by id and constructs the binding only when all are present. rootLayout and the
 * private rootView refer to the same LinearLayout, so getRoot and rootLayout can be used
 * interchangeably.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class InsightsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final AppCompatImageView ivHeaderIcon;

  /**
   * Same object as getRoot(): bind assigns it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView tvHeaderCount;

  @NonNull
  public final MaterialTextView tvHeaderLabel;

  private InsightsHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView indicator,
      @NonNull AppCompatImageView ivHeaderIcon, @NonNull LinearLayout rootLayout,
      @NonNull MaterialTextView tvHeaderCount, @NonNull MaterialTextView tvHeaderLabel) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivHeaderIcon = ivHeaderIcon;
    this.rootLayout = rootLayout;
    this.tvHeaderCount = tvHeaderCount;
    this.tvHeaderLabel = tvHeaderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and a parent only contributes layout params. Attaching
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.insights_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks decides which id is reported: indicator, ivHeaderIcon, tvHeaderCount,
    // then tvHeaderLabel.
    missingId: {
      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      AppCompatImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since it is the layout's top view and not one
      // of its children. A root that is not a LinearLayout throws ClassCastException here, before
      // the remaining lookups.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvHeaderCount;
      MaterialTextView tvHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCount == null) {
        break missingId;
      }

      id = R.id.tvHeaderLabel;
      MaterialTextView tvHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLabel == null) {
        break missingId;
      }

      return new InsightsHeaderItemBinding((LinearLayout) rootView, indicator, ivHeaderIcon,
          rootLayout, tvHeaderCount, tvHeaderLabel);
    }
    // Reached only by breaking out of the block; id names whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
