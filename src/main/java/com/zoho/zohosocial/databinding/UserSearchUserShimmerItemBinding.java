/*
 * Binds a row of the user_search_user_shimmer_item layout. bind resolves four child views by id
 * under a RelativeLayout root and reuses the root as rlRoot. inflate creates the tree and always
 * passes it through bind, so a missing id surfaces at creation. Unlike the user item row, this
 * layout needs no networkIcon or selectionIv, only these four ids.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class UserSearchUserShimmerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageFrame;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppCompatTextView tvNetworkName;

  @NonNull
  public final AppCompatTextView tvNetworkUserName;

  @NonNull
  public final ImageView userImage;

  private UserSearchUserShimmerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageFrame, @NonNull RelativeLayout rlRoot,
      @NonNull AppCompatTextView tvNetworkName, @NonNull AppCompatTextView tvNetworkUserName,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.rlRoot = rlRoot;
    this.tvNetworkName = tvNetworkName;
    this.tvNetworkUserName = tvNetworkUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSearchUserShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params, with attachToRoot false. addView attaches the
   * row when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static UserSearchUserShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_search_user_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSearchUserShimmerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      // The root cast runs after imageFrame is found but before tvNetworkName. A root of the wrong
      // type therefore throws ClassCastException here, not the missing-view exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvNetworkName;
      AppCompatTextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      id = R.id.tvNetworkUserName;
      AppCompatTextView tvNetworkUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkUserName == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new UserSearchUserShimmerItemBinding((RelativeLayout) rootView, imageFrame, rlRoot,
          tvNetworkName, tvNetworkUserName, userImage);
    }
    // Example: if imageFrame and tvNetworkName are present but tvNetworkUserName is absent, the
    // break leaves id at R.id.tvNetworkUserName, and userImage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
