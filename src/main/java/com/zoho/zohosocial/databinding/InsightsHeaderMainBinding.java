/*
 * Binds the insights_header_main layout, whose only required child is headerRecyclerView. Both
 * inflate overloads delegate to bind. bind looks that RecyclerView up by id under the root and
 * throws if it is absent, so a constructed binding always holds a non-null list view.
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

import com.zoho.zohosocial.R;

public final class InsightsHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView headerRecyclerView;

  private InsightsHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headerRecyclerView) {
    this.rootView = rootView;
    this.headerRecyclerView = headerRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching. Attaching is
    // done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.insights_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsHeaderMainBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed; a miss throws right away with the
    // id's resource name.
    int id = R.id.headerRecyclerView;
    RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (headerRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new InsightsHeaderMainBinding((LinearLayout) rootView, headerRecyclerView);
  }
}
