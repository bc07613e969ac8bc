/*
 * Binds the drafts filter box layout, a LinearLayout root holding a filter image, a frame and a
 * label, to typed, non-null fields. The inflate methods inflate the layout and pass its root to
 * bind. bind finds the three children by id in order and throws naming the first one absent.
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

/**
 * Only bind creates instances, after all three lookups succeed, so the fields are never null.
 */
public final class DraftsFilterboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final FrameLayout filterFrame;

  @NonNull
  public final TextView filterLabel;

  private DraftsFilterboxViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView filter,
      @NonNull FrameLayout filterFrame, @NonNull TextView filterLabel) {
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
  public static DraftsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but the view is attached separately so that bind receives
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.drafts_filterbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftsFilterboxViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits with id holding the view that was not found. A complete layout returns from
    // inside the block instead.
    missingId: {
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

      return new DraftsFilterboxViewBinding((LinearLayout) rootView, filter, filterFrame,
          filterLabel);
    }
    // Reached only when a child is missing. For example, an absent label leaves R.id.filterLabel
    // in id, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
