package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding class for the layout 'R.layout.fragment_approvers_dialog'. This
 * class holds the view hierarchy of the associated layout and its child views. View bindings
 * help greatly reduce the boilerplate code of using views.
*/
public final class FragmentApproversDialogBinding implements ViewBinding  {
  /**
   * bind casts the root to LinearLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RecyclerView recyclerVwApprovers;

  private FragmentApproversDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblTitle, @NonNull RecyclerView recyclerVwApprovers) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.recyclerVwApprovers = recyclerVwApprovers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApproversDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApproversDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached, then adds the view by hand. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_approvers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApproversDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends up in the exception below.
    int id;
    // Both lookups must succeed. A break leaves id on the view that was not found.
    missingId: {
      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.recyclerVwApprovers;
      // The generic lookup casts at this assignment, so a view with this id of another class
      // throws ClassCastException.
      RecyclerView recyclerVwApprovers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwApprovers == null) {
        break missingId;
      }

      return new FragmentApproversDialogBinding((LinearLayout) rootView, lblTitle,
          recyclerVwApprovers);
    }
    // The id is turned into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
