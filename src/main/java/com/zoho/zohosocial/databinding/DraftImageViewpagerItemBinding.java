/*
 * Holds the single ImageView of the draft image pager item layout and its LinearLayout root.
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

public final class DraftImageViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView postImage;

  private DraftImageViewpagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView postImage) {
    this.rootView = rootView;
    this.postImage = postImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftImageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftImageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.draft_image_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftImageViewpagerItemBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block; the failing id is used directly in the message.
    int id = R.id.post_image;
    ImageView postImage = ViewBindings.findChildViewById(rootView, id);
    if (postImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a missing post_image is reported even if the root
    // type is also wrong.
    return new DraftImageViewpagerItemBinding((LinearLayout) rootView, postImage);
  }
}
