/*
 * Binds the message tab layout to an immutable holder for its root RelativeLayout, a label
 * TextView, an image RelativeLayout and two ImageViews. The inflate overloads create the view tree
 * and pass it to bind, and an existing tree can go to bind directly. bind resolves the four
 * children in a fixed order. It returns the holder only when all of them are present and otherwise
 * throws NullPointerException naming the first missing id.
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

public final class TabMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast to RelativeLayout in bind runs after all lookups, so a root of
   * another type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ImageView userImage;

  private TabMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView allLabel,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView networkIcon,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.allLabel = allLabel;
    this.imageLayout = imageLayout;
    this.networkIcon = networkIcon;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root to the parent itself when attachToParent is
    // true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves the failing id behind. If allLabel and
      // imageLayout are found but networkIcon is not, the message names networkIcon and userImage
      // is never searched.
      id = R.id.allLabel;
      TextView allLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLabel == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new TabMessageBinding((RelativeLayout) rootView, allLabel, imageLayout, networkIcon,
          userImage);
    }
    // getResourceName gives the failing id in its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
