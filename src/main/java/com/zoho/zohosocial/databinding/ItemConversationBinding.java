/*
 * Wraps the views of the item_conversation layout so callers reach each child through a typed
 * field instead of repeated lookups. The inflate overloads build the view tree from the layout and
 * pass its root to bind. bind resolves eight children by id, casts the root to FrameLayout and
 * hands everything to the private constructor. A binding exists only once every child has been
 * found, so each field stays non-null; otherwise bind throws, naming the first id it could not
 * find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

@SuppressWarnings("all")
public final class ItemConversationBinding implements ViewBinding {
  /**
   * The root as a FrameLayout; getRoot returns it, and viewLayout holds this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView mediaStatus;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ImageView replyStatus;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Not looked up by id: bind fills it with the cast root, so it is always identical to rootView.
   */
  @NonNull
  public final FrameLayout viewLayout;

  private ItemConversationBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView mediaStatus,
      @NonNull TextView message, @NonNull ImageView networkIcon, @NonNull ImageView replyStatus,
      @NonNull TextView time, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull FrameLayout viewLayout) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.mediaStatus = mediaStatus;
    this.message = message;
    this.networkIcon = networkIcon;
    this.replyStatus = replyStatus;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params and the inflater returns the item root rather than the parent; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.mediaStatus;
      ImageView mediaStatus = ViewBindings.findChildViewById(rootView, id);
      if (mediaStatus == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.replyStatus;
      ImageView replyStatus = ViewBindings.findChildViewById(rootView, id);
      if (replyStatus == null) {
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

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root itself is taken
      // by cast; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout viewLayout = (FrameLayout) rootView;

      return new ItemConversationBinding((FrameLayout) rootView, imageLayout, mediaStatus, message,
          networkIcon, replyStatus, time, userImage, userName, viewLayout);
    }
    // Reached only through a break, so id still holds the first missing child; getResourceName
    // turns it into a package:type/entry name, such as one ending in id/message when the message
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
