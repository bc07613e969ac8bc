/*
 * Wraps one inflated row layout and exposes its FrameLayout root and two child views as final
 * fields, so callers read views without repeated id lookups. Both inflate overloads end in bind,
 * which checks every required view before building the object and throws an exception naming the
 * first absent id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ScheduledPostsFilterTypesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView selectediv;

  /**
   * bind does not look this up by id; it assigns the root itself here, so typeFrame and getRoot()
   * are the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout typeFrame;

  @NonNull
  public final TextView typeLabel;

  private ScheduledPostsFilterTypesItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView selectediv, @NonNull FrameLayout typeFrame, @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.selectediv = selectediv;
    this.typeFrame = typeFrame;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledPostsFilterTypesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledPostsFilterTypesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, and
    // attaching waits for the addView below. With attachToParent true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.scheduled_posts_filter_types_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledPostsFilterTypesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.selectediv;
      ImageView selectediv = ViewBindings.findChildViewById(rootView, id);
      if (selectediv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here instead
      // of the missing-view exception.
      FrameLayout typeFrame = (FrameLayout) rootView;

      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      return new ScheduledPostsFilterTypesItemBinding((FrameLayout) rootView, selectediv, typeFrame,
          typeLabel);
    }
    // getResourceName turns the numeric id into its full resource name. If only typeLabel is
    // absent, the message ends in id/typeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
