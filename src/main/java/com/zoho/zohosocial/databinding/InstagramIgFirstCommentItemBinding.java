/*
 * Provides typed, non-null references to the twelve views of the instagram_ig_first_comment_item
 * layout, rooted in a RelativeLayout. The static inflate methods inflate that layout and pass its
 * root to bind. bind resolves each child by ID in declaration order and either constructs the
 * binding or throws, naming the first view it could not find. Callers get either a fully populated
 * object or an exception, never one with null fields.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Each public field is final and assigned once, so references stay valid for the life of the
 * binding but are not re-resolved if the view tree changes.
 */
public final class InstagramIgFirstCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyFrame;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final TextView commentRetry;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusFrame;

  @NonNull
  public final TextView tvWarningMessage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View viewSplit;

  @NonNull
  public final TextView viewmore;

  /**
   * Reachable only through bind, which guarantees all twelve views were found before this runs.
   */
  private InstagramIgFirstCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyFrame, @NonNull TextView commentDelete,
      @NonNull TextView commentRetry, @NonNull ImageView ivWarningIcon,
      @NonNull LinearLayout llWarning, @NonNull ProgressBar progress, @NonNull TextView status,
      @NonNull LinearLayout statusFrame, @NonNull TextView tvWarningMessage,
      @NonNull TextView userName, @NonNull View viewSplit, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.bodyFrame = bodyFrame;
    this.commentDelete = commentDelete;
    this.commentRetry = commentRetry;
    this.ivWarningIcon = ivWarningIcon;
    this.llWarning = llWarning;
    this.progress = progress;
    this.status = status;
    this.statusFrame = statusFrame;
    this.tvWarningMessage = tvWarningMessage;
    this.userName = userName;
    this.viewSplit = viewSplit;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramIgFirstCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The result is detached, and the root's layout_
    // attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramIgFirstCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the item's own root. When
    // attachToParent is true it is added manually, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.instagram_ig_first_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramIgFirstCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and falls through to the error below, with id
    // left at the lookup that failed.
    missingId: {
      id = R.id.bodyFrame;
      LinearLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = R.id.commentDelete;
      TextView commentDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.commentRetry;
      TextView commentRetry = ViewBindings.findChildViewById(rootView, id);
      if (commentRetry == null) {
        break missingId;
      }

      id = R.id.ivWarningIcon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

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

      id = R.id.statusFrame;
      LinearLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.id.tvWarningMessage;
      TextView tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      // Looked up as a plain View, since it is used only by its ID and any view type satisfies it.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. Inflating a different layout into bind would throw
      // here even if every ID were present.
      return new InstagramIgFirstCommentItemBinding((RelativeLayout) rootView, bodyFrame,
          commentDelete, commentRetry, ivWarningIcon, llWarning, progress, status, statusFrame,
          tvWarningMessage, userName, viewSplit, viewmore);
    }
    // getResourceName gives the package-qualified entry name for id, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
