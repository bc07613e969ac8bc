/*
 * Holds typed references to a layout with a date picker frame, two text labels, a
 * SwipeRefreshLayout and a RecyclerView under a LinearLayout root. Both inflate overloads end in
 * bind, which looks up all five child views and creates an instance only when every one is found;
 * bind can also be called directly on a tree that is already inflated.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * All fields are final and set once through the private constructor, which only bind calls.
 */
public final class FragmentSmartQSelectADayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * datePickerFrame is a FrameLayout container, so whatever picker sits inside it is not bound
   * here and has to be found or added separately.
   */
  @NonNull
  public final FrameLayout datePickerFrame;

  @NonNull
  public final TextView selectLabel;

  @NonNull
  public final TextView selectedDateLabel;

  @NonNull
  public final RecyclerView smartQRecyclerView;

  @NonNull
  public final SwipeRefreshLayout smartQRefresh;

  private FragmentSmartQSelectADayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout datePickerFrame, @NonNull TextView selectLabel,
      @NonNull TextView selectedDateLabel, @NonNull RecyclerView smartQRecyclerView,
      @NonNull SwipeRefreshLayout smartQRefresh) {
    this.rootView = rootView;
    this.datePickerFrame = datePickerFrame;
    this.selectLabel = selectLabel;
    this.selectedDateLabel = selectedDateLabel;
    this.smartQRecyclerView = smartQRecyclerView;
    this.smartQRefresh = smartQRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartQSelectADayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartQSelectADayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_smart_q_select_a_day, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartQSelectADayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Ids are checked in a fixed order and the first one not found ends the search; if both
      // selectLabel and smartQRefresh were absent, the exception would name selectLabel.
      id = R.id.datePickerFrame;
      FrameLayout datePickerFrame = ViewBindings.findChildViewById(rootView, id);
      if (datePickerFrame == null) {
        break missingId;
      }

      id = R.id.selectLabel;
      TextView selectLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectLabel == null) {
        break missingId;
      }

      id = R.id.selectedDateLabel;
      TextView selectedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateLabel == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a LinearLayout.
      return new FragmentSmartQSelectADayBinding((LinearLayout) rootView, datePickerFrame,
          selectLabel, selectedDateLabel, smartQRecyclerView, smartQRefresh);
    }
    // getResourceName turns the int id into its readable package:type/entry form so the exception
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
