/*
 * Gives typed access to the header text and the section RecyclerView of the insights_common
 * layout. Both inflate overloads lead into bind. bind finds the two children by id under the root
 * and builds the binding only when both exist, so the public fields are never null once
 * constructed.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class InsightsCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvSectionView;

  @NonNull
  public final MaterialTextView tvHeader;

  private InsightsCommonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvSectionView, @NonNull MaterialTextView tvHeader) {
    this.rootView = rootView;
    this.rcvSectionView = rcvSectionView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives layout params from it; attaching happens in the
    // next step. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.insights_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // rcvSectionView is checked before tvHeader, so when both are absent the exception names
    // rcvSectionView.
    missingId: {
      id = R.id.rcvSectionView;
      RecyclerView rcvSectionView = ViewBindings.findChildViewById(rootView, id);
      if (rcvSectionView == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the root of insights_common is a LinearLayout; any other root type fails
      // with ClassCastException.
      return new InsightsCommonBinding((LinearLayout) rootView, rcvSectionView, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
