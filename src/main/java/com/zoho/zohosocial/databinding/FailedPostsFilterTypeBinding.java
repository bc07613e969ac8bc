/*
 * Gives typed access to a small layout whose FrameLayout root holds an ImageView tick and a
 * TextView type. Both inflate overloads inflate the layout and pass its root to bind. bind can
 * also be called on a root that was inflated elsewhere. It either returns a binding with every
 * field set or throws an exception that names the first missing child.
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

public final class FailedPostsFilterTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView type;

  /**
   * Holds the same object as rootView, because bind casts the root once for each of the two
   * fields.
   */
  @NonNull
  public final FrameLayout typeFrame;

  private FailedPostsFilterTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView tick,
      @NonNull TextView type, @NonNull FrameLayout typeFrame) {
    this.rootView = rootView;
    this.tick = tick;
    this.type = type;
    this.typeFrame = typeFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedPostsFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPostsFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params and attaching happens below, so
    // passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.failed_posts_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPostsFilterTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The frame is the root itself, so it is not looked up; a root of any other type fails this
      // cast with ClassCastException.
      FrameLayout typeFrame = (FrameLayout) rootView;

      return new FailedPostsFilterTypeBinding((FrameLayout) rootView, tick, type, typeFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
