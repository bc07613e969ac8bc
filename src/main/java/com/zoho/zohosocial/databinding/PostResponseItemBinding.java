/*
 * Inflates or wraps the post_response_item layout and exposes its root RelativeLayout, a
 * FrameLayout dotFrame and a TextView postStatus. Both inflate methods end in bind, which looks up
 * dotFrame and then postStatus beneath the root, and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class PostResponseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dotFrame;

  @NonNull
  public final TextView postStatus;

  private PostResponseItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout dotFrame,
      @NonNull TextView postStatus) {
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
  public static PostResponseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostResponseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root; when attaching is asked
    // for, addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.post_response_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostResponseItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // dotFrame is checked before postStatus, so if both are absent the error names dotFrame.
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

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PostResponseItemBinding((RelativeLayout) rootView, dotFrame, postStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
