/*
 * Binds the gmb_question_item layout to typed view fields. The inflate methods inflate that layout
 * and give its root to bind, which searches for each required child by id and builds the instance
 * only when all of them are present; otherwise it throws a NullPointerException naming the first
 * absent id. The root is a RelativeLayout and also serves as the postFrame field, so getRoot() and
 * postFrame are one view. Fields are final and set once, in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class GmbQuestionItemBinding implements ViewBinding {
  /**
   * The same RelativeLayout that bind stores in postFrame.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerIcon;

  @NonNull
  public final TextView gmbAnswerText;

  @NonNull
  public final TextView gmbUpvoteText;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextView localGuideTag;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView ownerTag;

  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final FrameLayout replyFrame;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout userTypeFrame;

  @NonNull
  public final TextView viewmore;

  /**
   * Only bind calls this, after every lookup has passed, so each field it sets is non-null.
   */
  private GmbQuestionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView answerIcon,
      @NonNull TextView gmbAnswerText, @NonNull TextView gmbUpvoteText,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull LinearLayout likeCountLayout, @NonNull TextView localGuideTag,
      @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon, @NonNull TextView ownerTag,
      @NonNull RelativeLayout postFrame, @NonNull FrameLayout replyFrame, @NonNull TextView status,
      @NonNull TextView time, @NonNull FrameLayout topFooterFrame, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull RelativeLayout userTypeFrame,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.answerIcon = answerIcon;
    this.gmbAnswerText = gmbAnswerText;
    this.gmbUpvoteText = gmbUpvoteText;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.likeCountLayout = likeCountLayout;
    this.localGuideTag = localGuideTag;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.ownerTag = ownerTag;
    this.postFrame = postFrame;
    this.replyFrame = replyFrame;
    this.status = status;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.userImage = userImage;
    this.userName = userName;
    this.userTypeFrame = userTypeFrame;
    this.viewmore = viewmore;
  }

  /**
   * Returns the RelativeLayout type instead of plain View, which spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no LayoutParams come from a container and the returned root is
   * left unattached.
   */
  @NonNull
  public static GmbQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmbQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value. The parent, if given, only
    // shapes its LayoutParams, and attachment happens in the next step.
    View root = inflater.inflate(R.layout.gmb_question_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmbQuestionItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // answerIcon is checked first. If it and viewmore are both missing, the break leaves id at
      // R.id.answerIcon, and that is the name in the error.
      id = R.id.answerIcon;
      // A null result means no child carries this id. A child with the id but a different class
      // throws ClassCastException at this assignment.
      ImageView answerIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerIcon == null) {
        break missingId;
      }

      id = R.id.gmb_answer_text;
      TextView gmbAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (gmbAnswerText == null) {
        break missingId;
      }

      id = R.id.gmb_upvote_text;
      TextView gmbUpvoteText = ViewBindings.findChildViewById(rootView, id);
      if (gmbUpvoteText == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.localGuideTag;
      TextView localGuideTag = ViewBindings.findChildViewById(rootView, id);
      if (localGuideTag == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.ownerTag;
      TextView ownerTag = ViewBindings.findChildViewById(rootView, id);
      if (ownerTag == null) {
        break missingId;
      }

      // postFrame is the root view, not a child, so there is nothing to look up or null-check. A
      // root of another class throws ClassCastException here, once the ten lookups above have
      // passed.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.reply_frame;
      FrameLayout replyFrame = ViewBindings.findChildViewById(rootView, id);
      if (replyFrame == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_footer_frame;
      FrameLayout topFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFooterFrame == null) {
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

      id = R.id.userTypeFrame;
      RelativeLayout userTypeFrame = ViewBindings.findChildViewById(rootView, id);
      if (userTypeFrame == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups found views. The root is cast again for the
      // rootView argument, which is the same object as postFrame.
      return new GmbQuestionItemBinding((RelativeLayout) rootView, answerIcon, gmbAnswerText,
          gmbUpvoteText, headerFrame, imageLayout, likeCountLayout, localGuideTag, moreFrame,
          networkIcon, ownerTag, postFrame, replyFrame, status, time, topFooterFrame, userImage,
          userName, userTypeFrame, viewmore);
    }
    // id is whatever the last assignment set before the break, so this names the failed view in
    // package:type/entry form, for example ending in ":id/reply_frame" when replyFrame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
