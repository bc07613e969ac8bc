/*
 * Inflates or wraps the posts_dot_item layout and exposes its LinearLayout root and a single
 * ImageView, dotiv. Inflation passes false to the inflater and attaches afterwards if asked, so
 * bind receives the new root rather than the parent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PostsDotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotiv;

  private PostsDotItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotiv) {
    this.rootView = rootView;
    this.dotiv = dotiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsDotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped; a container that adds it later
    // supplies default parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsDotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.posts_dot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsDotItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.dotiv;
      ImageView dotiv = ViewBindings.findChildViewById(rootView, id);
      if (dotiv == null) {
        break missingId;
      }

      // Reached only when dotiv exists beneath the root; the cast then throws ClassCastException
      // unless the root is a LinearLayout.
      return new PostsDotItemBinding((LinearLayout) rootView, dotiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
