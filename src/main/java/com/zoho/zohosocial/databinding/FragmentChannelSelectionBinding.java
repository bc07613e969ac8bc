/*
 * Binds the fragment_channel_selection layout: a LinearLayout root that must contain a
 * RecyclerView channelsRecyclerView and a TextView title. Callers inflate through either inflate
 * overload or pass an existing view to bind. Both routes look up the two children by ID and build
 * the binding only when both are present.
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

public final class FragmentChannelSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final TextView title;

  private FragmentChannelSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelsRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.channelsRecyclerView = channelsRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so this method gets back the layout's root.
    // When attachToParent is true, addView on a null parent would throw.
    View root = inflater.inflate(R.layout.fragment_channel_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so that, after a break, it names the child that was missing.
      // If channelsRecyclerView is absent, title is never searched for.
      id = R.id.channelsRecyclerView;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children were found, so every field of the new binding is non-null.
      return new FragmentChannelSelectionBinding((LinearLayout) rootView, channelsRecyclerView,
          title);
    }
    // getResourceName turns the integer in id into a readable name, such as one ending in id/title
    // when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
