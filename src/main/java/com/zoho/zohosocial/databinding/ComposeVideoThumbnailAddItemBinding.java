/*
 * Binds a layout whose only bound view is its root card; bind does no child lookups, so it cannot
 * fail for a missing view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.zohosocial.R;

// Binds the "add thumbnail" item, whose root CardView is also exposed as crdAdd.
public final class ComposeVideoThumbnailAddItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView crdAdd;

  private ComposeVideoThumbnailAddItemBinding(@NonNull CardView rootView,
      @NonNull CardView crdAdd) {
    this.rootView = rootView;
    this.crdAdd = crdAdd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeVideoThumbnailAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeVideoThumbnailAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here; the attachToParent branch does
    // the actual add.
    View root = inflater.inflate(R.layout.compose_video_thumbnail_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeVideoThumbnailAddItemBinding bind(@NonNull View rootView) {
    // Casting null to CardView would not throw, so this check is what stops a binding with a null
    // root; it fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    CardView crdAdd = (CardView) rootView;

    return new ComposeVideoThumbnailAddItemBinding((CardView) rootView, crdAdd);
  }
}
