/*
 * Gives typed, non-null handles to the views of the instagram_post_item layout, whose root must be
 * a RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each required child by id, wraps the postBody child in a nested PostBodyBinding, and
 * builds one instance through the private constructor. A missing child stops binding with a
 * NullPointerException naming the first absent id, so a caller never receives a partly filled
 * binding.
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

public final class InstagramPostItemBinding implements ViewBinding {
  /**
   * The view that bind received. getRoot returns it, and postFrame holds the same object because
   * bind uses the root for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout collabFrame;

  @NonNull
  public final FrameLayout collabInfoFrame;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final ImageView fbComment;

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

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Not a view but a nested binding built from the child with id postBody, so that child's own
   * views are reached through this field rather than through fields of this class.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout postFrame;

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

  /**
   * Private, so bind is the only way to create an instance. Every argument has already been
   * checked there, and the fields are final, so they keep the references found at bind time.
   */
  private InstagramPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout collabFrame, @NonNull FrameLayout collabInfoFrame,
      @NonNull FrameLayout commentFrame, @NonNull ImageView fbComment,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull TextView inCommentText, @NonNull TextView inLikeText,
      @NonNull LinearLayout likeCountLayout, @NonNull FrameLayout moreFrame,
      @NonNull ImageView networkIcon, @NonNull PostBodyBinding postBody,
      @NonNull RelativeLayout postFrame, @NonNull FrameLayout reelIconFrame,
      @NonNull CardView reelTagFrame, @NonNull FrameLayout repostFrame, @NonNull TextView time,
      @NonNull FrameLayout topFooterFrame, @NonNull TextView txtCollab, @NonNull TextView txtTag,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.collabFrame = collabFrame;
    this.collabInfoFrame = collabInfoFrame;
    this.commentFrame = commentFrame;
    this.fbComment = fbComment;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.inCommentText = inCommentText;
    this.inLikeText = inLikeText;
    this.likeCountLayout = likeCountLayout;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.reelIconFrame = reelIconFrame;
    this.reelTagFrame = reelTagFrame;
    this.repostFrame = repostFrame;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.txtCollab = txtCollab;
    this.txtTag = txtTag;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done below by hand, so inflate returns the layout's own root,
    // which is what bind needs, in both cases.
    View root = inflater.inflate(R.layout.instagram_post_item, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramPostItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id it is about to search for before searching, so a break leaves id
    // holding exactly the lookup that failed. The lookups run in a fixed order, so if both time
    // and userName are absent, the error names time.
    missingId: {
      id = R.id.collabFrame;
      // findChildViewById returns null when the root has no descendant with this id. If a view
      // with the id exists but has a different class, the assignment throws ClassCastException
      // instead of breaking out.
      LinearLayout collabFrame = ViewBindings.findChildViewById(rootView, id);
      if (collabFrame == null) {
        break missingId;
      }

      id = R.id.collabInfoFrame;
      FrameLayout collabInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (collabInfoFrame == null) {
        break missingId;
      }

      id = R.id.comment_frame;
      FrameLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
        break missingId;
      }

      id = R.id.fb_comment;
      ImageView fbComment = ViewBindings.findChildViewById(rootView, id);
      if (fbComment == null) {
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

      id = R.id.postBody;
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // Only the existence of the postBody child is checked here. Its inner views are resolved by
      // PostBodyBinding.bind, and whatever that call throws propagates out of this method
      // unchanged.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // No lookup and no change to id: the root itself serves as postFrame, so this step can never
      // cause the break. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.reelIconFrame;
      FrameLayout reelIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (reelIconFrame == null) {
        break missingId;
      }

      id = R.id.reelTagFrame;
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

      // Reached only when every lookup above found its view, so all constructor arguments are
      // non-null.
      return new InstagramPostItemBinding((RelativeLayout) rootView, collabFrame, collabInfoFrame,
          commentFrame, fbComment, headerFrame, imageLayout, inCommentText, inLikeText,
          likeCountLayout, moreFrame, networkIcon, binding_postBody, postFrame, reelIconFrame,
          reelTagFrame, repostFrame, time, topFooterFrame, txtCollab, txtTag, userImage, userName);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // if fb_comment is the first absent view, the name ends in id/fb_comment.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means a layout that lost or renamed a required id is reported at once,
    // not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
