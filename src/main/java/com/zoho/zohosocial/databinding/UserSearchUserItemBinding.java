/*
 * Binds one row of the user_search_user_item layout. bind resolves six child views by id under a
 * RelativeLayout root and keeps the root itself as rlRoot. inflate builds the row from its layout
 * resource and then calls bind, so a row is either fully bound or creation throws. The fields are
 * final references, and the class keeps no other state.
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

public final class UserSearchUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Not a separate child. It is the root, the same object getRoot returns, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout selectionIv;

  @NonNull
  public final AppCompatTextView tvNetworkName;

  @NonNull
  public final AppCompatTextView tvNetworkUserName;

  @NonNull
  public final ImageView userImage;

  private UserSearchUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageFrame, @NonNull ImageView networkIcon,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout selectionIv,
      @NonNull AppCompatTextView tvNetworkName, @NonNull AppCompatTextView tvNetworkUserName,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.networkIcon = networkIcon;
    this.rlRoot = rlRoot;
    this.selectionIv = selectionIv;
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
  public static UserSearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, and parent only shapes the layout params. addView attaches the row
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static UserSearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_search_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of work: imageFrame, networkIcon, the root cast for rlRoot, then selectionIv,
   * tvNetworkName, tvNetworkUserName and userImage.
   */
  @NonNull
  public static UserSearchUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      // rlRoot is the root itself, so it is cast rather than looked up and has no missing-view
      // check. Because this cast sits between lookups, a root that is not a RelativeLayout passes
      // the first two checks and then throws ClassCastException before selectionIv is searched.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.selectionIv;
      RelativeLayout selectionIv = ViewBindings.findChildViewById(rootView, id);
      if (selectionIv == null) {
        break missingId;
      }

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

      // rootView is cast again here, and the result is the same object already held in rlRoot.
      return new UserSearchUserItemBinding((RelativeLayout) rootView, imageFrame, networkIcon,
          rlRoot, selectionIv, tvNetworkName, tvNetworkUserName, userImage);
    }
    // Reached only by a break. For example, if selectionIv is absent, id still holds
    // R.id.selectionIv, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
