/*
 * Binds the detailedimage layout, a RelativeLayout root containing a single required ImageView.
 * inflate creates the layout and passes it to bind, which returns the binding or throws if
 * bigimage cannot be found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DetailedimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigimage;

  /**
   * The root itself, and the same object as the private rootView.
   */
  @NonNull
  public final RelativeLayout full;

  private DetailedimageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigimage,
      @NonNull RelativeLayout full) {
    this.rootView = rootView;
    this.bigimage = bigimage;
    this.full = full;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching. When attachToParent is true, the root is then added to parent,
   * which must therefore be non-null.
   */
  @NonNull
  public static DetailedimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detailedimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedimageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Only one lookup here can fail, so the error path can only ever name bigimage.
    missingId: {
      id = R.id.bigimage;
      ImageView bigimage = ViewBindings.findChildViewById(rootView, id);
      if (bigimage == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because the child search never examines the root. A root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout full = (RelativeLayout) rootView;

      return new DetailedimageBinding((RelativeLayout) rootView, bigimage, full);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
