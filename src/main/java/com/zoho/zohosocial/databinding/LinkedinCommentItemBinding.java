/*
 * Binds the linkedin_comment_item layout, whose root is a RelativeLayout, to eight typed
 * child-view fields: two ImageViews, a CardView, a LinearLayout and four TextViews. Both inflate
 * overloads create the tree and end in bind. bind looks up each child by id in a fixed order and
 * builds the holder only when every lookup succeeds.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class LinkedinCommentItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its RelativeLayout return type lets callers use RelativeLayout
   * methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView mediaCard;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewmore;

  private LinkedinCommentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull CardView mediaCard, @NonNull TextView status, @NonNull LinearLayout statusFrame,
      @NonNull TextView time, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.image = image;
    this.mediaCard = mediaCard;
    this.status = status;
    this.statusFrame = statusFrame;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but a real parent gives the root the parent's layout
    // params. The explicit addView then attaches it, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.linkedin_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinCommentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order, and id is reassigned before each one. When a lookup
    // returns null, the break leaves id naming that view and the later lookups are skipped.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mediaCard;
      CardView mediaCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      LinearLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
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

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a RelativeLayout. Each child's
      // type comes from its local variable, because findChildViewById is generic, so a view of the
      // wrong type would fail at assignment.
      return new LinkedinCommentItemBinding((RelativeLayout) rootView, image, mediaCard, status,
          statusFrame, time, userImage, userName, viewmore);
    }
    // Builds the message from the resource name, so a missing mediaCard is reported by its name
    // rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
