/*
 * Holds typed references to the four required children of R.layout.user_list_item, a
 * LinearLayout-rooted row with two TextViews, an ImageView and a RelativeLayout. Callers get an
 * instance either from inflate, which inflates the layout and can attach it to parent, or from
 * bind on a view that is already inflated. bind looks for email, name, profileImage and userFrame
 * in that order and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RelativeLayout userFrame;

  private UserListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull TextView name, @NonNull ImageView profileImage, @NonNull RelativeLayout userFrame) {
    this.rootView = rootView;
    this.email = email;
    this.name = name;
    this.profileImage = profileImage;
    this.userFrame = userFrame;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout and returns the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater derive the root's layout
    // params from parent.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.userFrame;
      RelativeLayout userFrame = ViewBindings.findChildViewById(rootView, id);
      if (userFrame == null) {
        break missingId;
      }

      return new UserListItemBinding((LinearLayout) rootView, email, name, profileImage, userFrame);
    }
    // Reached only through a break, so id holds the failed lookup; for example, a layout lacking
    // profileImage yields the resource name of R.id.profileImage in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
