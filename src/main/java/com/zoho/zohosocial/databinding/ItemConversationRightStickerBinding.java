/*
 * Binds the right-side sticker message layout, giving typed, final references to five views plus
 * the root. The inflate overloads create the view tree and pass it to bind. bind looks up the five
 * ids in order and builds the instance only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemConversationRightStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ImageView stickerView;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  private ItemConversationRightStickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageLayout, @NonNull ImageView networkIcon,
      @NonNull ImageView stickerView, @NonNull TextView time, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.networkIcon = networkIcon;
    this.stickerView = stickerView;
    this.time = time;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationRightStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationRightStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root itself is returned. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_conversation_right_sticker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationRightStickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: if stickerView is absent, imageLayout and networkIcon are found, id becomes
    // R.id.stickerView, the search breaks, and time and userImage are never searched.
    missingId: {
      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.stickerView;
      ImageView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ItemConversationRightStickerBinding((LinearLayout) rootView, imageLayout,
          networkIcon, stickerView, time, userImage);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
