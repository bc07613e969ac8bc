/*
 * Binds the activity_instagram_replies layout to typed fields in the same way: inflate feeds bind,
 * bind checks each id under the root in order, and the private constructor runs only when all
 * checks passed. One entry, textValidation, is an included layout. bind finds its root view and
 * wraps it with NetworkTextValidationLayoutBinding.bind, so the field holds that nested binding
 * rather than a plain view. A missing id causes a NullPointerException naming the resource.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityInstagramRepliesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ProgressBar commentProgress;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlCommentFooter;

  @NonNull
  public final FrameLayout sendButton;

  @NonNull
  public final RelativeLayout sendButtonLayout;

  /**
   * This field holds a binding, not a view. The included layout's own views are reached through
   * it, for example textValidation.getRoot().
   */
  @NonNull
  public final NetworkTextValidationLayoutBinding textValidation;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final RelativeLayout viewmore;

  private ActivityInstagramRepliesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ProgressBar commentProgress,
      @NonNull EditText commentText, @NonNull RecyclerView commentsRecyclerView,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlCommentFooter,
      @NonNull FrameLayout sendButton, @NonNull RelativeLayout sendButtonLayout,
      @NonNull NetworkTextValidationLayoutBinding textValidation,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull ImageView userImage, @NonNull RelativeLayout viewmore) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.commentProgress = commentProgress;
    this.commentText = commentText;
    this.commentsRecyclerView = commentsRecyclerView;
    this.progress = progress;
    this.rlCommentFooter = rlCommentFooter;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.textValidation = textValidation;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.userImage = userImage;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstagramRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overload, parent must be non-null when attachToParent is true,
    // because addView is called on it before bind.
    View root = inflater.inflate(R.layout.activity_instagram_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root. The first id that is not found under it is the one reported.
   */
  @NonNull
  public static ActivityInstagramRepliesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.commentProgress;
      ProgressBar commentProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentProgress == null) {
        break missingId;
      }

      // Layout ids here use underscores where the fields do not: comment_text for commentText and
      // sendButton_layout for sendButtonLayout.
      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlCommentFooter;
      RelativeLayout rlCommentFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentFooter == null) {
        break missingId;
      }

      id = R.id.sendButton;
      FrameLayout sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButton_layout;
      RelativeLayout sendButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLayout == null) {
        break missingId;
      }

      id = R.id.textValidation;
      // This is looked up as a plain View because its id marks the root of an included layout.
      // Only its presence is checked here.
      View textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }
      // The included root is handed to the nested binding's own bind, which resolves the views
      // inside the include. That call happens before the remaining lookups, so the nested
      // binding's views are resolved before titleheader, toolbarTitle, userImage and viewmore are
      // looked up.
      NetworkTextValidationLayoutBinding binding_textValidation = NetworkTextValidationLayoutBinding.bind(textValidation);

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.viewmore;
      RelativeLayout viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw View found for textValidation, into the
      // constructor.
      return new ActivityInstagramRepliesBinding((RelativeLayout) rootView, backFrame,
          commentProgress, commentText, commentsRecyclerView, progress, rlCommentFooter, sendButton,
          sendButtonLayout, binding_textValidation, titleheader, toolbarTitle, userImage, viewmore);
    }
    // The id reported is the last one assigned before the break, which is always the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
