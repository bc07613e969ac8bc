/*
 * Binds a layout with a LinearLayout root and three required children: an image, a frame and a
 * label. inflate builds the tree from R.layout.scheduled_posts_filterbox_view and hands the root
 * to bind. bind resolves each child once and passes all of them to the private constructor. Later
 * reads are plain field accesses, and a binding is only returned when every child was found.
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

public final class ScheduledPostsFilterboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final FrameLayout filterFrame;

  @NonNull
  public final TextView filterLabel;

  private ScheduledPostsFilterboxViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filter, @NonNull FrameLayout filterFrame, @NonNull TextView filterLabel) {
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
  public static ScheduledPostsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledPostsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is requested. The explicit addView then
    // attaches the view, so bind receives the inflated layout's own root and not the parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.scheduled_posts_filterbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledPostsFilterboxViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      // Example: filter is present but filterFrame is absent. At the break, id still holds
      // R.id.filterFrame, so the exception names filterFrame and filterLabel is never searched.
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

      // The root is cast, not searched, because findChildViewById looks only below the root. A
      // root that is not a LinearLayout throws ClassCastException here.
      return new ScheduledPostsFilterboxViewBinding((LinearLayout) rootView, filter, filterFrame,
          filterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
