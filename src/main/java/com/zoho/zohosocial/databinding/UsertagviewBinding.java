/*
 * Binds the usertagview layout, whose RelativeLayout root also serves as tagFrame. bind resolves
 * four child views by id, takes the root as tagFrame, and stores all of them in final fields.
 * inflate builds the tree and passes it to bind, so a missing id fails at creation with an
 * exception naming it.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class UsertagviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteVw;

  @NonNull
  public final ImageView ivUserTagArrow;

  @NonNull
  public final RelativeLayout rlTagInfo;

  /**
   * Not a child: this is the root, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout tagFrame;

  @NonNull
  public final TextView tvUserTagInfo;

  private UsertagviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteVw,
      @NonNull ImageView ivUserTagArrow, @NonNull RelativeLayout rlTagInfo,
      @NonNull RelativeLayout tagFrame, @NonNull TextView tvUserTagInfo) {
    this.rootView = rootView;
    this.deleteVw = deleteVw;
    this.ivUserTagArrow = ivUserTagArrow;
    this.rlTagInfo = rlTagInfo;
    this.tagFrame = tagFrame;
    this.tvUserTagInfo = tvUserTagInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsertagviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, and parent only shapes the layout params. addView attaches the
   * tree when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static UsertagviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usertagview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks deleteVw, ivUserTagArrow and rlTagInfo, then casts the root for tagFrame, then checks
   * tvUserTagInfo.
   */
  @NonNull
  public static UsertagviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.deleteVw;
      ImageView deleteVw = ViewBindings.findChildViewById(rootView, id);
      if (deleteVw == null) {
        break missingId;
      }

      id = R.id.ivUserTagArrow;
      ImageView ivUserTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTagArrow == null) {
        break missingId;
      }

      id = R.id.rlTagInfo;
      RelativeLayout rlTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlTagInfo == null) {
        break missingId;
      }

      // Cast rather than looked up, because this view is the root and needs no id check. A root of
      // another type throws ClassCastException here, after three lookups and before tvUserTagInfo.
      RelativeLayout tagFrame = (RelativeLayout) rootView;

      id = R.id.tvUserTagInfo;
      TextView tvUserTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTagInfo == null) {
        break missingId;
      }

      return new UsertagviewBinding((RelativeLayout) rootView, deleteVw, ivUserTagArrow, rlTagInfo,
          tagFrame, tvUserTagInfo);
    }
    // Example: if rlTagInfo is missing, id holds R.id.rlTagInfo, the cast and the last lookup are
    // skipped, and the message names rlTagInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
