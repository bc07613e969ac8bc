/*
 * Binds the customize-image layout to typed references: a close control, a RecyclerView of images
 * and a title. inflate builds the tree from fragment_customize_image and hands the root to bind.
 * bind finds the three children in order and builds the binding through the private constructor,
 * or throws naming the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentCustomizeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  @NonNull
  public final TextView title;

  private FragmentCustomizeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout close, @NonNull RecyclerView imagesRecyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.imagesRecyclerView = imagesRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from a container. The view must be
    // attached separately before it is laid out inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Adding the view is left to the next step, so
    // bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_customize_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If close is missing, id still equals R.id.close on exit, and the exception below names that
    // resource.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a RelativeLayout. Otherwise it throws
      // ClassCastException after the three children were found.
      return new FragmentCustomizeImageBinding((RelativeLayout) rootView, close, imagesRecyclerView,
          title);
    }
    // The name comes from the id of the lookup that failed, which is the one still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
