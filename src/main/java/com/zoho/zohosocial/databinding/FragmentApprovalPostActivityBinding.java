/*
 * Binds the views of the fragment_approval_post_activity layout to typed fields, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate methods, which hand the new view tree to bind, or passes an already inflated tree
 * straight to bind. bind resolves each required id under the root in a fixed order. It stops at
 * the first id it cannot find and throws with that id's resource name; otherwise it hands every
 * found view to the private constructor. The included textValidation section is wrapped in its own
 * NetworkTextValidationLayoutBinding rather than kept as a plain view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/** A code binding for a fragment layout resource */
public final class FragmentApprovalPostActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the supplied root to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityRefresh;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final ProgressBar commentProgress;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout commentfooter;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final FrameLayout frmClose;

  @NonNull
  public final ImageButton ibReplyClose;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final RelativeLayout lblTitleFrame;

  @NonNull
  public final LinearLayout postActivityFrame;

  @NonNull
  public final RecyclerView postActivityRecyclerView;

  @NonNull
  public final FrameLayout removeimage;

  @NonNull
  public final RelativeLayout rlReplyOverLay;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final FrameLayout sendButton;

  @NonNull
  public final RelativeLayout sendButtonLayout;

  @NonNull
  public final TextView seperator;

  @NonNull
  public final ImageView shadow1;

  @NonNull
  public final ImageView shadow2;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final ImageView shimmeriv;

  /**
   * Holds a binding object, not a view. bind finds the included view by id and passes it to
   * NetworkTextValidationLayoutBinding.bind, so that section's children are reached through this
   * field's own members.
   */
  @NonNull
  public final NetworkTextValidationLayoutBinding textValidation;

  @NonNull
  public final FrameLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvReplyingTo;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final RecyclerView usersVw;

  @NonNull
  public final ConstraintLayout usersVwFrame;

  private FragmentApprovalPostActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout activityRefresh, @NonNull CardView card,
      @NonNull FrameLayout closeFrame, @NonNull FrameLayout commentFrame,
      @NonNull ProgressBar commentProgress, @NonNull EditText commentText,
      @NonNull RelativeLayout commentfooter, @NonNull ImageView deleteImage,
      @NonNull FrameLayout frmClose, @NonNull ImageButton ibReplyClose, @NonNull ImageView imgclose,
      @NonNull RelativeLayout lblTitleFrame, @NonNull LinearLayout postActivityFrame,
      @NonNull RecyclerView postActivityRecyclerView, @NonNull FrameLayout removeimage,
      @NonNull RelativeLayout rlReplyOverLay, @NonNull ImageView selectedImageView,
      @NonNull FrameLayout sendButton, @NonNull RelativeLayout sendButtonLayout,
      @NonNull TextView seperator, @NonNull ImageView shadow1, @NonNull ImageView shadow2,
      @NonNull LinearLayout shimmerText, @NonNull ImageView shimmeriv,
      @NonNull NetworkTextValidationLayoutBinding textValidation, @NonNull FrameLayout titleheader,
      @NonNull TextView toolbarTitle, @NonNull AppCompatTextView tvReplyingTo,
      @NonNull ImageView userImage, @NonNull RecyclerView usersVw,
      @NonNull ConstraintLayout usersVwFrame) {
    this.rootView = rootView;
    this.activityRefresh = activityRefresh;
    this.card = card;
    this.closeFrame = closeFrame;
    this.commentFrame = commentFrame;
    this.commentProgress = commentProgress;
    this.commentText = commentText;
    this.commentfooter = commentfooter;
    this.deleteImage = deleteImage;
    this.frmClose = frmClose;
    this.ibReplyClose = ibReplyClose;
    this.imgclose = imgclose;
    this.lblTitleFrame = lblTitleFrame;
    this.postActivityFrame = postActivityFrame;
    this.postActivityRecyclerView = postActivityRecyclerView;
    this.removeimage = removeimage;
    this.rlReplyOverLay = rlReplyOverLay;
    this.selectedImageView = selectedImageView;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.seperator = seperator;
    this.shadow1 = shadow1;
    this.shadow2 = shadow2;
    this.shimmerText = shimmerText;
    this.shimmeriv = shimmeriv;
    this.textValidation = textValidation;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tvReplyingTo = tvReplyingTo;
    this.userImage = userImage;
    this.usersVw = usersVw;
    this.usersVwFrame = usersVwFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent is still passed so the root gets layout params suited to it, and attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_approval_post_activity, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the tree has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalPostActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labelled block's only normal exit is the return at its end. Any break skips that return
    // and falls through to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.activityRefresh;
      // findChildViewById's result is generic, so its type is fixed by this assignment. A view
      // found under this id but of another class fails here with a ClassCastException rather than
      // returning null.
      SwipeRefreshLayout activityRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activityRefresh == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.commentFrame;
      FrameLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
        break missingId;
      }

      id = R.id.commentProgress;
      ProgressBar commentProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentProgress == null) {
        break missingId;
      }

      // Field names are camel-cased from the XML ids, so comment_text becomes commentText;
      // sendButton_layout and shimmer_text are handled the same way below.
      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentfooter;
      RelativeLayout commentfooter = ViewBindings.findChildViewById(rootView, id);
      if (commentfooter == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.frmClose;
      FrameLayout frmClose = ViewBindings.findChildViewById(rootView, id);
      if (frmClose == null) {
        break missingId;
      }

      id = R.id.ibReplyClose;
      ImageButton ibReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ibReplyClose == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.lblTitleFrame;
      RelativeLayout lblTitleFrame = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleFrame == null) {
        break missingId;
      }

      id = R.id.postActivityFrame;
      LinearLayout postActivityFrame = ViewBindings.findChildViewById(rootView, id);
      if (postActivityFrame == null) {
        break missingId;
      }

      id = R.id.postActivityRecyclerView;
      RecyclerView postActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postActivityRecyclerView == null) {
        break missingId;
      }

      id = R.id.removeimage;
      FrameLayout removeimage = ViewBindings.findChildViewById(rootView, id);
      if (removeimage == null) {
        break missingId;
      }

      id = R.id.rlReplyOverLay;
      RelativeLayout rlReplyOverLay = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyOverLay == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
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

      id = R.id.seperator;
      TextView seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.shadow1;
      ImageView shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (shadow1 == null) {
        break missingId;
      }

      id = R.id.shadow2;
      ImageView shadow2 = ViewBindings.findChildViewById(rootView, id);
      if (shadow2 == null) {
        break missingId;
      }

      id = R.id.shimmer_text;
      LinearLayout shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = R.id.shimmeriv;
      ImageView shimmeriv = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv == null) {
        break missingId;
      }

      id = R.id.textValidation;
      // Fetched as a plain View because it is the root of an included layout; its concrete type is
      // left to the nested binding.
      View textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before titleheader and the later
      // ids are looked up.
      NetworkTextValidationLayoutBinding binding_textValidation = NetworkTextValidationLayoutBinding.bind(textValidation);

      id = R.id.titleheader;
      FrameLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvReplyingTo;
      AppCompatTextView tvReplyingTo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyingTo == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.usersVw;
      RecyclerView usersVw = ViewBindings.findChildViewById(rootView, id);
      if (usersVw == null) {
        break missingId;
      }

      id = R.id.usersVwFrame;
      ConstraintLayout usersVwFrame = ViewBindings.findChildViewById(rootView, id);
      if (usersVwFrame == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast assumes the layout's top element
      // is a RelativeLayout, matching getRoot's return type.
      return new FragmentApprovalPostActivityBinding((RelativeLayout) rootView, activityRefresh,
          card, closeFrame, commentFrame, commentProgress, commentText, commentfooter, deleteImage,
          frmClose, ibReplyClose, imgclose, lblTitleFrame, postActivityFrame,
          postActivityRecyclerView, removeimage, rlReplyOverLay, selectedImageView, sendButton,
          sendButtonLayout, seperator, shadow1, shadow2, shimmerText, shimmeriv,
          binding_textValidation, titleheader, toolbarTitle, tvReplyingTo, userImage, usersVw,
          usersVwFrame);
    }
    // id holds the last id assigned before the break. For example, if card is found but closeFrame
    // is not, id is R.id.closeFrame and the message names that entry in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The same unchecked exception type is thrown whichever view is absent, and no binding object
    // is created, so no instance ever holds a partial set of views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
