/*
 * Gives typed, non-null access to the views of one post item layout, so callers read fields
 * instead of searching the tree by id. Both inflate overloads build the view tree and pass its
 * root to bind, and bind can also wrap a tree inflated elsewhere. bind resolves thirteen child ids
 * in a fixed order, stops at the first absent one and throws with that id's resource name, so a
 * returned binding has every field set. postBody is itself a nested binding over an included
 * sub-layout, and postFrame is the root view rather than a child.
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

public final class LinkedinPostItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextView lnCommentText;

  @NonNull
  public final TextView lnLikeText;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final PostBodyBinding postBody;

  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private LinkedinPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout commentFrame, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout likeCountLayout,
      @NonNull TextView lnCommentText, @NonNull TextView lnLikeText,
      @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon,
      @NonNull PostBodyBinding postBody, @NonNull RelativeLayout postFrame, @NonNull TextView time,
      @NonNull FrameLayout topFooterFrame, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentFrame = commentFrame;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.likeCountLayout = likeCountLayout;
    this.lnCommentText = lnCommentText;
    this.lnLikeText = lnLikeText;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout parameters
    // while still returning this layout's own root; with true it would return parent, and bind
    // would then cast the wrong view.
    View root = inflater.inflate(R.layout.linkedin_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, and a ClassCastException arises if the
   * root or a found view is not the type of its field.
   */
  @NonNull
  public static LinkedinPostItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id holding the one
    // that was absent.
    missingId: {
      id = R.id.comment_frame;
      FrameLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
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

      id = R.id.ln_comment_text;
      TextView lnCommentText = ViewBindings.findChildViewById(rootView, id);
      if (lnCommentText == null) {
        break missingId;
      }

      id = R.id.ln_like_text;
      TextView lnLikeText = ViewBindings.findChildViewById(rootView, id);
      if (lnLikeText == null) {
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
      // The included view is wrapped in its own binding before the remaining lookups run.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // No id is checked for the root, so this step can never break out of the block.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      // Lookup order decides which id is reported: if both time and userName are absent, time is
      // reached first and named in the error.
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

      return new LinkedinPostItemBinding((RelativeLayout) rootView, commentFrame, headerFrame,
          imageLayout, likeCountLayout, lnCommentText, lnLikeText, moreFrame, networkIcon,
          binding_postBody, postFrame, time, topFooterFrame, userImage, userName);
    }
    // getResourceName turns the stored numeric id back into its package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
