/*
 * Ties the gmb_question_detail_item layout to typed view fields. The inflate methods build the
 * view tree and pass its root to bind, which looks up each required child by id and hands them all
 * to the private constructor. An instance exists only once every lookup has succeeded, so each
 * public field holds a real view, and a missing child makes bind throw instead. The root is a
 * LinearLayout and is also the postFrame field, so getRoot() and postFrame return the same view.
 * Nothing changes after construction; every field is a final view reference.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class GmbQuestionDetailItemBinding implements ViewBinding {
  /**
   * Same object as postFrame. It stays private and is reached through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView networkIcon;

  @NonNull
  public final TextView ownerTag;

  @NonNull
  public final LinearLayout postFrame;

  @NonNull
  public final ProgressBar progress;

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
  public final FrameLayout viewMoreCommentsFrame;

  @NonNull
  public final TextView viewMoreCommentsLabel;

  @NonNull
  public final TextView viewmore;

  /**
   * Private, so bind is the only way to get an instance. bind passes the root view twice, once as
   * rootView and once as postFrame.
   */
  private GmbQuestionDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gmbAnswerText, @NonNull TextView gmbUpvoteText,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull LinearLayout likeCountLayout, @NonNull TextView localGuideTag,
      @NonNull ImageView networkIcon, @NonNull TextView ownerTag, @NonNull LinearLayout postFrame,
      @NonNull ProgressBar progress, @NonNull TextView status, @NonNull TextView time,
      @NonNull FrameLayout topFooterFrame, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull RelativeLayout userTypeFrame,
      @NonNull FrameLayout viewMoreCommentsFrame, @NonNull TextView viewMoreCommentsLabel,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.gmbAnswerText = gmbAnswerText;
    this.gmbUpvoteText = gmbUpvoteText;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.likeCountLayout = likeCountLayout;
    this.localGuideTag = localGuideTag;
    this.networkIcon = networkIcon;
    this.ownerTag = ownerTag;
    this.postFrame = postFrame;
    this.progress = progress;
    this.status = status;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.userImage = userImage;
    this.userName = userName;
    this.userTypeFrame = userTypeFrame;
    this.viewMoreCommentsFrame = viewMoreCommentsFrame;
    this.viewMoreCommentsLabel = viewMoreCommentsLabel;
    this.viewmore = viewmore;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout root's
   * layout_ attributes go unused and the caller must attach the view itself.
   */
  @NonNull
  public static GmbQuestionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmbQuestionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies
    // LayoutParams, and the view is added by hand below, so root is the inflated layout rather
    // than the parent and bind receives the right view.
    View root = inflater.inflate(R.layout.gmb_question_detail_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmbQuestionDetailItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one; with both progress and time missing, id still holds R.id.progress at the
      // break.
      id = R.id.gmb_answer_text;
      // findChildViewById returns null when no child has the id. A view with the id but of another
      // class fails the implicit cast at this assignment instead.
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

      // postFrame is the root itself, so it is cast rather than looked up and has no null check. A
      // root that is not a LinearLayout throws ClassCastException here, after the eight lookups
      // above.
      LinearLayout postFrame = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.viewMoreCommentsFrame;
      FrameLayout viewMoreCommentsFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCommentsFrame == null) {
        break missingId;
      }

      id = R.id.viewMoreCommentsLabel;
      TextView viewMoreCommentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCommentsLabel == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found their views, so no argument is null.
      return new GmbQuestionDetailItemBinding((LinearLayout) rootView, gmbAnswerText, gmbUpvoteText,
          headerFrame, imageLayout, likeCountLayout, localGuideTag, networkIcon, ownerTag,
          postFrame, progress, status, time, topFooterFrame, userImage, userName, userTypeFrame,
          viewMoreCommentsFrame, viewMoreCommentsLabel, viewmore);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName gives a
    // package:type/entry name, so a missing status view yields a message ending in ":id/status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
