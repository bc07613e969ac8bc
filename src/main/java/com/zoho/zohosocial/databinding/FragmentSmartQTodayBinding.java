/*
 * Holds typed references to a layout made of a SwipeRefreshLayout and a RecyclerView under a
 * LinearLayout root. Both inflate overloads end in bind, which creates an instance only after both
 * child views are found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * The fields are final and set only through the private constructor that bind calls.
 */
public final class FragmentSmartQTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView smartQRecyclerView;

  @NonNull
  public final SwipeRefreshLayout smartQRefresh;

  private FragmentSmartQTodayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView smartQRecyclerView, @NonNull SwipeRefreshLayout smartQRefresh) {
    this.rootView = rootView;
    this.smartQRecyclerView = smartQRecyclerView;
    this.smartQRefresh = smartQRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartQTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartQTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root rather than the
    // parent; a non-null parent is required below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_smart_q_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartQTodayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The recycler view is looked up first, so if both views are absent the exception names
      // smartQRecyclerView.
      id = R.id.smartQRecyclerView;
      RecyclerView smartQRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartQRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartQRefresh;
      SwipeRefreshLayout smartQRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartQRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new FragmentSmartQTodayBinding((LinearLayout) rootView, smartQRecyclerView,
          smartQRefresh);
    }
    // Converts the int id into its readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
