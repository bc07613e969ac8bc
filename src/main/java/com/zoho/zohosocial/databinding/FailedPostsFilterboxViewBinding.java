/*
 * Gives typed access to a layout whose LinearLayout root holds a filter ImageView, a FrameLayout
 * and a label TextView. The inflate overloads inflate the filterbox layout and hand its root to
 * bind, which is the only place the three children are looked up. bind either returns a binding
 * with all three set or throws an exception naming the first one not found.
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

public final class FailedPostsFilterboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final FrameLayout filterFrame;

  @NonNull
  public final TextView filterLabel;

  private FailedPostsFilterboxViewBinding(@NonNull LinearLayout rootView,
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
  public static FailedPostsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPostsFilterboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while attaching is left to the
    // addView below; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.failed_posts_filterbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPostsFilterboxViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Lookups run filter, then filterFrame, then filterLabel; if both of the last two are absent,
    // the message names filterFrame because the block exits at the first null.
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

      // Reached only after all three lookups succeed; a root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new FailedPostsFilterboxViewBinding((LinearLayout) rootView, filter, filterFrame,
          filterLabel);
    }
    // id still holds the ID of the failed lookup, because each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
