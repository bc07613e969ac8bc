/*
 * Binds the item_conversation_left_sticker layout, exposing its LinearLayout root and five
 * required children: a frame, three ImageViews and a time TextView. inflate builds the tree and
 * calls bind, which looks the children up in order and returns a binding only when all five exist;
 * otherwise it throws naming the first id it could not find.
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

@SuppressWarnings("all")
public final class ItemConversationLeftStickerBinding implements ViewBinding {
  /**
   * The root as a LinearLayout; getRoot returns it, and no public field repeats it.
   */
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

  private ItemConversationLeftStickerBinding(@NonNull LinearLayout rootView,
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
  public static ItemConversationLeftStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationLeftStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the sticker item root; when attachToParent is
    // true, the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_left_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationLeftStickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // Order of checks is imageLayout, networkIcon, stickerView, time, userImage, so with
    // stickerView and time both absent, stickerView is the id reported.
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

      // The root is taken by cast because child lookups skip it; a root that is not a LinearLayout
      // throws ClassCastException here, after all five children were found.
      return new ItemConversationLeftStickerBinding((LinearLayout) rootView, imageLayout,
          networkIcon, stickerView, time, userImage);
    }
    // Reached only through a break, so id is the child whose lookup returned null; getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
