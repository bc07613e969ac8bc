/*
 * Binds the R.layout.facebook_reply_item layout to a small set of typed fields: the root, a status
 * text, a user image and a user name. inflate creates the views and passes the root to bind, which
 * looks up three children by id and builds the binding only when all are found. Otherwise it
 * throws, naming the first missing id.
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

public final class FacebookReplyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout replyView;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private FacebookReplyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout replyView, @NonNull TextView status, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.replyView = replyView;
    this.status = status;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches manually below, so bind always receives the
    // layout's root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.facebook_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookReplyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself, not looked up, because findChildViewById searches only the root's
      // descendants. A root that is not a RelativeLayout throws ClassCastException here before any
      // lookup.
      RelativeLayout replyView = (RelativeLayout) rootView;

      id = R.id.status;
      // Lookups run in the order status, userImage, userName, and the first absent one ends the
      // block.
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      // rootView is cast again and passed beside replyView, so both constructor slots hold the
      // same root.
      return new FacebookReplyItemBinding((RelativeLayout) rootView, replyView, status, userImage,
          userName);
    }
    // id holds the id of the failed lookup, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
