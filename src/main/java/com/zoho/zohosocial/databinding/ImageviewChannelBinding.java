/*
 * Gives typed access to the imageview_channel layout, whose root is a single ImageView with no
 * children. The root itself is exposed as ivChannel, so bind has no lookups and no missing-view
 * case.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.zohosocial.R;

public final class ImageviewChannelBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivChannel;

  private ImageviewChannelBinding(@NonNull ImageView rootView, @NonNull ImageView ivChannel) {
    this.rootView = rootView;
    this.ivChannel = ivChannel;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imageview_channel, parent, false);
    // Runs only when attachToParent is true, and parent must then not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewChannelBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path besides the cast below, because there are no
    // children to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivChannel and rootView are the same object, and a root that is not an ImageView fails here
    // with ClassCastException.
    ImageView ivChannel = (ImageView) rootView;

    return new ImageviewChannelBinding((ImageView) rootView, ivChannel);
  }
}
