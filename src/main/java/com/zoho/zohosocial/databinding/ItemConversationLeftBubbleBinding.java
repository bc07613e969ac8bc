/*
 * Binds the item_conversation_left_bubble layout, exposing its LinearLayout root and eight
 * required children as typed fields. inflate builds the tree and passes the root to bind, which
 * looks the children up one at a time, casts the root, and constructs the binding only when every
 * lookup succeeds. The first child found missing ends the lookups, and bind throws with that id's
 * resource name, so the order of the checks decides which id is reported when several are absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

@SuppressWarnings("all")
public final class ItemConversationLeftBubbleBinding implements ViewBinding {
  /**
   * The root as a LinearLayout; lnrLeftBubble refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final LinearLayout lnShared;

  /**
   * Not found by id but filled by bind from the cast root, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout lnrLeftBubble;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final AppCompatTextView sharedPost;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  private ItemConversationLeftBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull FrameLayout imageLayout, @NonNull LinearLayout lnShared,
      @NonNull LinearLayout lnrLeftBubble, @NonNull AppCompatTextView message,
      @NonNull ImageView networkIcon, @NonNull AppCompatTextView sharedPost,
      @NonNull TextView time, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageLayout = imageLayout;
    this.lnShared = lnShared;
    this.lnrLeftBubble = lnrLeftBubble;
    this.message = message;
    this.networkIcon = networkIcon;
    this.sharedPost = sharedPost;
    this.time = time;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationLeftBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationLeftBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the bubble root itself; when attachToParent is
    // true the add happens below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_conversation_left_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationLeftBubbleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // Lookups run in a fixed order: arrow, imageLayout, lnShared, message, networkIcon,
    // sharedPost, time, userImage.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.lnShared;
      LinearLayout lnShared = ViewBindings.findChildViewById(rootView, id);
      if (lnShared == null) {
        break missingId;
      }

      // The root is cast because findChildViewById searches only descendants. The cast runs only
      // after arrow, imageLayout and lnShared are found, so a root that is not a LinearLayout
      // throws ClassCastException at this point, before message is checked.
      LinearLayout lnrLeftBubble = (LinearLayout) rootView;

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.sharedPost;
      AppCompatTextView sharedPost = ViewBindings.findChildViewById(rootView, id);
      if (sharedPost == null) {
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

      // Casting rootView again yields the same object already held as lnrLeftBubble.
      return new ItemConversationLeftBubbleBinding((LinearLayout) rootView, arrow, imageLayout,
          lnShared, lnrLeftBubble, message, networkIcon, sharedPost, time, userImage);
    }
    // id holds the child whose lookup failed; if both message and time were absent, message is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
