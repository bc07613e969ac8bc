/*
 * Wraps the instagram_comment_item layout so callers get each of its thirteen child views as a
 * typed field instead of looking them up by id. Both inflate methods build the view tree and hand
 * it to bind. bind finds every child in a fixed order and only then calls the private constructor,
 * so an instance exists only when all thirteen views were found. A missing view ends binding with
 * a NullPointerException that names that view's resource, and a root that is not a RelativeLayout
 * fails on the cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class InstagramCommentItemBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; callers reach it through getRoot, which returns the
   * same object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyFrame;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final FrameLayout likeCountFrame;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likeText;

  /**
   * Only the reference is held here; this binding attaches no adapter or layout manager to the
   * nested list.
   */
  @NonNull
  public final RecyclerView repliesRecyclerView;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewRepliesLabel;

  @NonNull
  public final TextView viewmore;

  /**
   * Private so that bind is the only way to build an instance; it stores the references as given
   * and checks nothing itself.
   */
  private InstagramCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyFrame, @NonNull TextView commentDelete,
      @NonNull TextView commentReply, @NonNull FrameLayout likeCountFrame,
      @NonNull ImageView likeImage, @NonNull TextView likeText,
      @NonNull RecyclerView repliesRecyclerView, @NonNull TextView status,
      @NonNull LinearLayout statusFrame, @NonNull TextView time, @NonNull TextView userName,
      @NonNull TextView viewRepliesLabel, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.bodyFrame = bodyFrame;
    this.commentDelete = commentDelete;
    this.commentReply = commentReply;
    this.likeCountFrame = likeCountFrame;
    this.likeImage = likeImage;
    this.likeText = likeText;
    this.repliesRecyclerView = repliesRecyclerView;
    this.status = status;
    this.statusFrame = statusFrame;
    this.time = time;
    this.userName = userName;
    this.viewRepliesLabel = viewRepliesLabel;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout params for the
    // parent's type, while the actual adding stays under this method's control.
    View root = inflater.inflate(R.layout.instagram_comment_item, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so on a break id still holds the one that failed.
    // For example, if the reply view is absent, bodyFrame and commentDelete pass, id is
    // R.id.comment_reply, and the exception names that resource.
    missingId: {
      id = R.id.bodyFrame;
      LinearLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = R.id.comment_delete;
      TextView commentDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.likeCountFrame;
      FrameLayout likeCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (likeCountFrame == null) {
        break missingId;
      }

      id = R.id.like_image;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.repliesRecyclerView;
      RecyclerView repliesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (repliesRecyclerView == null) {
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

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewRepliesLabel;
      TextView viewRepliesLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewRepliesLabel == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new InstagramCommentItemBinding((RelativeLayout) rootView, bodyFrame, commentDelete,
          commentReply, likeCountFrame, likeImage, likeText, repliesRecyclerView, status,
          statusFrame, time, userName, viewRepliesLabel, viewmore);
    }
    // Reached only by a break; it turns the numeric id into its full resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
