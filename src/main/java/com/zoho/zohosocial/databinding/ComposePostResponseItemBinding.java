/*
 * Gives callers typed access to the response item's dot frame and status text instead of repeated
 * id lookups. Instances come only from bind, which both inflate overloads end in: inflate builds
 * the view tree, then bind finds each required child and calls the private constructor.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

// Binds the post-status response item: a dot frame and a status text view inside a RelativeLayout.
public final class ComposePostResponseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dotFrame;

  @NonNull
  public final TextView postStatus;

  /**
   * Private, so every instance passes through bind's checks and no field can hold null.
   */
  private ComposePostResponseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dotFrame, @NonNull TextView postStatus) {
    this.rootView = rootView;
    this.dotFrame = dotFrame;
    this.postStatus = postStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposePostResponseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposePostResponseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view; the add happens
    // below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.compose_post_response_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposePostResponseItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Children are checked in a fixed order; if dotFrame exists but postStatus does not, id still
    // holds R.id.postStatus at the break and the message names that view.
    missingId: {
      id = R.id.dotFrame;
      FrameLayout dotFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotFrame == null) {
        break missingId;
      }

      id = R.id.postStatus;
      TextView postStatus = ViewBindings.findChildViewById(rootView, id);
      if (postStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ComposePostResponseItemBinding((RelativeLayout) rootView, dotFrame, postStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
