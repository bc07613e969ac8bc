/*
 * Binds one row of the user_search_selection_item layout. bind finds five child views under a
 * LinearLayout root and stores them, with the root, in final fields for the caller to fill.
 * inflate creates the row and always routes through bind, so a row lacking any of the five ids
 * fails at creation with an exception naming that id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class UserSearchSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final FrameLayout userFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private: bind is the only way in, and it passes only views it has already checked for null.
   */
  private UserSearchSelectionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tick,
      @NonNull TextView userEmail, @NonNull FrameLayout userFrame, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.tick = tick;
    this.userEmail = userEmail;
    this.userFrame = userFrame;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSearchSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only, since attachToRoot is always false. The row is added to
   * parent by addView only when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static UserSearchSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_search_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order tick, userEmail, userFrame, userImage, userName. If userFrame is
   * absent, the message names userFrame, and userImage and userName are never searched.
   */
  @NonNull
  public static UserSearchSelectionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userFrame;
      FrameLayout userFrame = ViewBindings.findChildViewById(rootView, id);
      if (userFrame == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the five lookups, so a root of another type throws
      // ClassCastException only once all children were found.
      return new UserSearchSelectionItemBinding((LinearLayout) rootView, tick, userEmail, userFrame,
          userImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
