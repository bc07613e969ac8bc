/*
 * Binds the fragment_portal_selection layout, whose root is a LinearLayout, to two final fields:
 * the portalsRecyclerView list and the title text. The inflate methods build the tree and pass its
 * root to bind. bind finds both children by id, or throws naming the first one that is missing.
 */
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

public final class FragmentPortalSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView portalsRecyclerView;

  @NonNull
  public final TextView title;

  private FragmentPortalSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView portalsRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.portalsRecyclerView = portalsRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself, so bind always receives the
    // layout's root even when a parent is given. A null parent with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_portal_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortalSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // portalsRecyclerView is checked before title, so when both are missing only its name
      // appears in the message.
      id = R.id.portalsRecyclerView;
      RecyclerView portalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (portalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, which is checked
      // only after both children are found.
      return new FragmentPortalSelectionBinding((LinearLayout) rootView, portalsRecyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
