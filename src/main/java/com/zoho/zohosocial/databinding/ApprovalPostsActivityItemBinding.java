/*
 * Holds typed references to the sixteen required child views of one inflated layout, found once by
 * id so that callers can read them as fields instead of searching the view tree. Both inflate
 * methods inflate the layout and pass its root to bind, and bind can also take a view inflated
 * elsewhere. bind builds the object through the private constructor only after every lookup
 * succeeds. Afterwards the object only keeps the references and hands back the root.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ApprovalPostsActivityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commentFrame;

  @NonNull
  public final TextView commentIndicator;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final FrameLayout imgUserFrame;

  @NonNull
  public final ImageView imgcommentIcon;

  @NonNull
  public final FrameLayout imgcommentIconFrame;

  @NonNull
  public final CardView mediaCard;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final CardView moreMediaCard;

  @NonNull
  public final TextView seperator;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so an instance can come only from bind, which has already found every view; the
   * arguments are stored without further checks.
   */
  private ApprovalPostsActivityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentFrame, @NonNull TextView commentIndicator,
      @NonNull LinearLayout contentFrame, @NonNull ImageView image, @NonNull ImageView imgUser,
      @NonNull FrameLayout imgUserFrame, @NonNull ImageView imgcommentIcon,
      @NonNull FrameLayout imgcommentIconFrame, @NonNull CardView mediaCard,
      @NonNull ImageView moreImage, @NonNull CardView moreMediaCard, @NonNull TextView seperator,
      @NonNull TextView txtComment, @NonNull TextView txtCount, @NonNull TextView txtDescription,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.commentFrame = commentFrame;
    this.commentIndicator = commentIndicator;
    this.contentFrame = contentFrame;
    this.image = image;
    this.imgUser = imgUser;
    this.imgUserFrame = imgUserFrame;
    this.imgcommentIcon = imgcommentIcon;
    this.imgcommentIconFrame = imgcommentIconFrame;
    this.mediaCard = mediaCard;
    this.moreImage = moreImage;
    this.moreMediaCard = moreMediaCard;
    this.seperator = seperator;
    this.txtComment = txtComment;
    this.txtCount = txtCount;
    this.txtDescription = txtDescription;
    this.txtTime = txtTime;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root's real
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalPostsActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalPostsActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only to
    // build layout params. Adding the view is done by hand afterwards, and parent must then be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.approval_posts_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run when attachToParent is true, so if bind throws, the new view stays
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ApprovalPostsActivityItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Lookups follow field order from commentFrame to txtTime; e.g. if commentFrame is found but
      // commentIndicator is not, id still holds R.id.commentIndicator at the break, and that name
      // goes into the message.
      id = R.id.commentFrame;
      // The lookup is generic, so a view with this id but of another class fails here with a
      // ClassCastException, not with the missing-view message.
      RelativeLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
        break missingId;
      }

      id = R.id.commentIndicator;
      TextView commentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (commentIndicator == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.imgUserFrame;
      FrameLayout imgUserFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgUserFrame == null) {
        break missingId;
      }

      id = R.id.imgcommentIcon;
      ImageView imgcommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgcommentIcon == null) {
        break missingId;
      }

      id = R.id.imgcommentIconFrame;
      FrameLayout imgcommentIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgcommentIconFrame == null) {
        break missingId;
      }

      id = R.id.mediaCard;
      CardView mediaCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }

      id = R.id.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.moreMediaCard;
      CardView moreMediaCard = ViewBindings.findChildViewById(rootView, id);
      if (moreMediaCard == null) {
        break missingId;
      }

      id = R.id.seperator;
      TextView seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast also requires the layout root
      // itself to be a RelativeLayout.
      return new ApprovalPostsActivityItemBinding((RelativeLayout) rootView, commentFrame,
          commentIndicator, contentFrame, image, imgUser, imgUserFrame, imgcommentIcon,
          imgcommentIconFrame, mediaCard, moreImage, moreMediaCard, seperator, txtComment, txtCount,
          txtDescription, txtTime);
    }
    // getResourceName turns the int id into its full package:type/entry name. The method throws
    // rather than returning null, keeping bind's NonNull result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
