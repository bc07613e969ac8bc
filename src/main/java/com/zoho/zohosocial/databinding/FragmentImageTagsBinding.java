/*
 * Binds a layout whose root is a LinearLayout to typed references for a RecyclerView and a
 * TextView. Either inflate overload ends in bind, which finds both views by ID and builds the
 * instance, or throws with the name of the first view not found.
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

public final class FragmentImageTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerVwImageTags;

  @NonNull
  public final TextView txtTitle;

  private FragmentImageTagsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerVwImageTags, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.recyclerVwImageTags = recyclerVwImageTags;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only lends layout parameters; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageTagsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // Looked up first, so if both IDs are absent the error names recyclerVwImageTags.
      id = R.id.recyclerVwImageTags;
      RecyclerView recyclerVwImageTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwImageTags == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException only
      // after both views were found.
      return new FragmentImageTagsBinding((LinearLayout) rootView, recyclerVwImageTags, txtTitle);
    }
    // Reached by either break; id holds the ID of the view that was not found, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
