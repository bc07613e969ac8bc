/*
 * Holds typed, final references to the views of one inflated conversation bubble layout, so
 * callers can reach them without repeated lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required view by id in a fixed order, then either
 * calls the private constructor or throws a NullPointerException naming the first id it could not
 * find. No field changes after construction, so a binding always refers to the tree it was built
 * from.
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

public final class ItemConversationRightBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final LinearLayout lnShared;

  @NonNull
  public final LinearLayout lnrRightBubble;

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

  private ItemConversationRightBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull FrameLayout imageLayout, @NonNull LinearLayout lnShared,
      @NonNull LinearLayout lnrRightBubble, @NonNull AppCompatTextView message,
      @NonNull ImageView networkIcon, @NonNull AppCompatTextView sharedPost,
      @NonNull TextView time, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageLayout = imageLayout;
    this.lnShared = lnShared;
    this.lnrRightBubble = lnrRightBubble;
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
  public static ItemConversationRightBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationRightBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here in every case so that inflate returns the layout root itself. The parent,
    // when given, only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_conversation_right_bubble, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationRightBubbleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id before it searches, so a break leaves id naming the failed view. Example:
    // if networkIcon is absent, arrow through message are found, id becomes R.id.networkIcon, and
    // sharedPost, time and userImage are never searched.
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

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      LinearLayout lnrRightBubble = (LinearLayout) rootView;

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

      return new ItemConversationRightBubbleBinding((LinearLayout) rootView, arrow, imageLayout,
          lnShared, lnrRightBubble, message, networkIcon, sharedPost, time, userImage);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
