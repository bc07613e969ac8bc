/*
 * Wraps the instagram_post_detail_item layout, whose LinearLayout root holds nineteen views
 * exposed as typed fields plus one included section exposed as a nested PostBodyBinding. The
 * inflate methods build the tree and delegate to bind. bind checks each required id in field order
 * and creates the instance only when all twenty are present. The first absent id stops binding
 * with a NullPointerException carrying that view's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class InstagramPostDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collabFrame;

  @NonNull
  public final FrameLayout collabInfoFrame;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView inCommentText;

  @NonNull
  public final TextView inLikeText;

  @NonNull
  public final LinearLayout likeCountLayout;

  /**
   * Holds a nested binding object rather than a view; it is built by PostBodyBinding.bind from the
   * child found under R.id.postBody.
   */
  @NonNull
  public final PostBodyBinding postBody;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout reelIconFrame;

  @NonNull
  public final CardView reelTagFrame;

  @NonNull
  public final FrameLayout repostFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final TextView txtCollab;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout viewMoreCommentsFrame;

  @NonNull
  public final TextView viewMoreCommentsLabel;

  private InstagramPostDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collabFrame, @NonNull FrameLayout collabInfoFrame,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull TextView inCommentText, @NonNull TextView inLikeText,
      @NonNull LinearLayout likeCountLayout, @NonNull PostBodyBinding postBody,
      @NonNull ProgressBar progress, @NonNull FrameLayout reelIconFrame,
      @NonNull CardView reelTagFrame, @NonNull FrameLayout repostFrame, @NonNull TextView time,
      @NonNull FrameLayout topFooterFrame, @NonNull TextView txtCollab, @NonNull TextView txtTag,
      @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull FrameLayout viewMoreCommentsFrame, @NonNull TextView viewMoreCommentsLabel) {
    this.rootView = rootView;
    this.collabFrame = collabFrame;
    this.collabInfoFrame = collabInfoFrame;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.inCommentText = inCommentText;
    this.inLikeText = inLikeText;
    this.likeCountLayout = likeCountLayout;
    this.postBody = postBody;
    this.progress = progress;
    this.reelIconFrame = reelIconFrame;
    this.reelTagFrame = reelTagFrame;
    this.repostFrame = repostFrame;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.txtCollab = txtCollab;
    this.txtTag = txtTag;
    this.userImage = userImage;
    this.userName = userName;
    this.viewMoreCommentsFrame = viewMoreCommentsFrame;
    this.viewMoreCommentsLabel = viewMoreCommentsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is left to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can derive layout params for it, but attach stays false;
    // adding happens below only when requested.
    View root = inflater.inflate(R.layout.instagram_post_detail_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramPostDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the failed view. For example, if
    // txtTag is missing, the lookups from collabFrame through txtCollab succeed, id is
    // R.id.txtTag, and that name appears in the exception.
    missingId: {
      id = R.id.collabFrame;
      LinearLayout collabFrame = ViewBindings.findChildViewById(rootView, id);
      if (collabFrame == null) {
        break missingId;
      }

      id = R.id.collabInfoFrame;
      FrameLayout collabInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (collabInfoFrame == null) {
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

      id = R.id.in_comment_text;
      TextView inCommentText = ViewBindings.findChildViewById(rootView, id);
      if (inCommentText == null) {
        break missingId;
      }

      id = R.id.in_like_text;
      TextView inLikeText = ViewBindings.findChildViewById(rootView, id);
      if (inLikeText == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.postBody;
      // Looked up as a plain View because it stands for the whole included section; its typed
      // children come from the nested binding.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // The nested binding is built as soon as the section is found, so the lookups from progress
      // onward run only after PostBodyBinding.bind has returned.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reelIconFrame;
      FrameLayout reelIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (reelIconFrame == null) {
        break missingId;
      }

      id = R.id.reelTagFrame;
      // The generic lookup result is cast to CardView on assignment, so a view of another type
      // under this id throws ClassCastException rather than being reported as missing.
      CardView reelTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (reelTagFrame == null) {
        break missingId;
      }

      id = R.id.repostFrame;
      FrameLayout repostFrame = ViewBindings.findChildViewById(rootView, id);
      if (repostFrame == null) {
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

      id = R.id.txtCollab;
      TextView txtCollab = ViewBindings.findChildViewById(rootView, id);
      if (txtCollab == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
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

      // Root cast to LinearLayout; any other root type throws ClassCastException here, after all
      // twenty lookups have passed.
      return new InstagramPostDetailItemBinding((LinearLayout) rootView, collabFrame,
          collabInfoFrame, headerFrame, imageLayout, inCommentText, inLikeText, likeCountLayout,
          binding_postBody, progress, reelIconFrame, reelTagFrame, repostFrame, time,
          topFooterFrame, txtCollab, txtTag, userImage, userName, viewMoreCommentsFrame,
          viewMoreCommentsLabel);
    }
    // Reached only by a break; it resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
