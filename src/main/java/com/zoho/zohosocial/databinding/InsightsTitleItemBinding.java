/*
 * Binds the insights_title_item layout, a LinearLayout root with one title text, to typed
 * references. inflate builds the view and passes its root to bind, which needs only one lookup and
 * so checks it directly, without the labelled block used by bindings with several views.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class InsightsTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvInsightTitle;

  private InsightsTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvInsightTitle) {
    this.rootView = rootView;
    this.tvInsightTitle = tvInsightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_title_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsTitleItemBinding bind(@NonNull View rootView) {
    // The single required child; if it is missing the message ends with id/tvInsightTitle.
    int id = R.id.tvInsightTitle;
    MaterialTextView tvInsightTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvInsightTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException, not a missing-view error.
    return new InsightsTitleItemBinding((LinearLayout) rootView, tvInsightTitle);
  }
}
