/*
 * Binds the selected_approvers_list_item layout to typed fields. inflate creates the item and
 * passes its root to bind, which resolves four children by id and passes them to the private
 * constructor. The root itself doubles as approversFrame, so getRoot and approversFrame return the
 * same RelativeLayout.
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

public final class SelectedApproversListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout approversFrame;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final RelativeLayout userProfile;

  private SelectedApproversListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout approversFrame, @NonNull ImageView removeIcon,
      @NonNull TextView txtName, @NonNull ImageView userImage,
      @NonNull RelativeLayout userProfile) {
    this.rootView = rootView;
    this.approversFrame = approversFrame;
    this.removeIcon = removeIcon;
    this.txtName = txtName;
    this.userImage = userImage;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedApproversListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedApproversListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done with addView, so the returned view
    // is the item, not the parent.
    View root = inflater.inflate(R.layout.selected_approvers_list_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedApproversListItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    missingId: {
      // approversFrame is the root view itself, so it is taken by cast rather than looked up;
      // findChildViewById only searches below the root and would not find it. A root that is not a
      // RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout approversFrame = (RelativeLayout) rootView;

      id = R.id.removeIcon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userProfile;
      RelativeLayout userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as approversFrame.
      return new SelectedApproversListItemBinding((RelativeLayout) rootView, approversFrame,
          removeIcon, txtName, userImage, userProfile);
    }
    // Builds the message from the resource name of the first missing id, for example one ending in
    // id/txtName when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
