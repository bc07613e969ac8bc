/*
 * Binds the three views of the published_posts_filterbox_view layout under a LinearLayout root.
 * inflate creates the tree and calls bind, which finds filter, filterFrame and filterLabel by ID
 * before building the instance. Any missing view makes bind throw a NullPointerException that
 * names its ID.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PublishedPostsFilterboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final FrameLayout filterFrame;

  @NonNull
  public final TextView filterLabel;

  private PublishedPostsFilterboxViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filter, @NonNull FrameLayout filterFrame,
      @NonNull TextView filterLabel) {
    this.rootView = rootView;
    this.filter = filter;
    this.filterFrame = filterFrame;
    this.filterLabel = filterLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishedPostsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached instance with no parent layout parameters; the root can be added to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishedPostsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the return value is always this layout's root.
    View root = inflater.inflate(R.layout.published_posts_filterbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishedPostsFilterboxViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow field order; if filter and filterLabel are both absent, filter's ID is the
      // one reported.
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterFrame;
      FrameLayout filterFrame = ViewBindings.findChildViewById(rootView, id);
      if (filterFrame == null) {
        break missingId;
      }

      id = R.id.filterLabel;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // of another class.
      return new PublishedPostsFilterboxViewBinding((LinearLayout) rootView, filter, filterFrame,
          filterLabel);
    }
    // Turns the numeric ID left by the break into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
