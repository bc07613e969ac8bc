/*
 * Binds the views of the published_post_first_comment_item layout to typed fields, with a
 * RelativeLayout as root. inflate creates the view tree from the layout resource, optionally adds
 * it to a parent, then calls bind. bind resolves thirteen child views by ID in a fixed order and
 * passes them to the private constructor. Each public field is therefore set once, to a non-null
 * view, and never changes afterwards. A single absent view stops binding with a
 * NullPointerException that carries that view's resource name, so no partly bound instance can
 * exist.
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

public final class PublishedPostFirstCommentItemBinding implements ViewBinding {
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
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Declared as plain View, so the assignment in bind accepts whatever widget carries this ID,
   * with no cast to a narrower type.
   */
  @NonNull
  public final View viewSplit;

  @NonNull
  public final TextView viewmore;

  /**
   * Reached only from bind, after each of the thirteen lookups has returned a view.
   */
  private PublishedPostFirstCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyFrame, @NonNull TextView commentDelete,
      @NonNull TextView commentRetry, @NonNull ImageView ivWarningIcon,
      @NonNull LinearLayout llWarning, @NonNull ProgressBar progress, @NonNull TextView status,
      @NonNull LinearLayout statusFrame, @NonNull TextView tvWarningMessage,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull View viewSplit,
      @NonNull TextView viewmore) {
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
    this.userImage = userImage;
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
  public static PublishedPostFirstCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item: no parent means no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishedPostFirstCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root that bind expects, never the parent container.
    View root = inflater.inflate(R.layout.published_post_first_comment_item, parent, false);
    // A true flag with a null parent fails on the addView call, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishedPostFirstCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bodyFrame;
      // Lookups run in the same order as the fields. The first null ends the block with id set to
      // that view's ID; for example, a missing bodyFrame is reported even if viewmore is also
      // absent.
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
      // Assigning the unchecked result to ProgressBar inserts a cast, so a view of another class
      // under this ID throws ClassCastException rather than reaching the missing-view path.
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

      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new PublishedPostFirstCommentItemBinding((RelativeLayout) rootView, bodyFrame,
          commentDelete, commentRetry, ivWarningIcon, llWarning, progress, status, statusFrame,
          tvWarningMessage, userImage, userName, viewSplit, viewmore);
    }
    // Reached only through a break, so id is always the ID of a view that was looked up and found
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
