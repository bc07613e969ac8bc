/*
 * Gives typed, non-null access to the views of the activity_mastodon_reply layout, so callers
 * never look views up by id themselves. Either inflate method builds the layout and passes its
 * root to bind. bind finds every required view below that root, in a fixed order, and wraps the
 * textValidation subtree in its own NetworkTextValidationLayoutBinding. If any lookup returns
 * null, bind throws with that view's resource name instead of building a partial object. A
 * finished instance only holds references and has no state of its own beyond them.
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
import android.widget.ScrollView;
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

public final class ActivityMastodonReplyBinding implements ViewBinding {
  /**
   * Top of the inflated layout, returned by getRoot; every public field below refers to a view
   * inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar commentProgress;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageButton ibReplyClose;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final LinearLayout llReplies;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rcvReplies;

  @NonNull
  public final SwipeRefreshLayout refreshReplies;

  @NonNull
  public final FrameLayout removeimage;

  @NonNull
  public final RelativeLayout rlReplyFooter;

  @NonNull
  public final RelativeLayout rlReplyOverLay;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollView scvShimmers;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final FrameLayout sendButton;

  @NonNull
  public final RelativeLayout sendButtonLayout;

  @NonNull
  public final ImageView shadow1;

  @NonNull
  public final ImageView shadow2;

  @NonNull
  public final FrameLayout shimmerText;

  @NonNull
  public final FrameLayout shimmerText1;

  @NonNull
  public final FrameLayout shimmerText2;

  @NonNull
  public final FrameLayout shimmerText4;

  @NonNull
  public final FrameLayout shimmerText5;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final ImageView shimmeriv1;

  @NonNull
  public final ImageView shimmeriv10;

  @NonNull
  public final ImageView shimmeriv2;

  @NonNull
  public final ImageView shimmeriv4;

  @NonNull
  public final ImageView shimmeriv5;

  @NonNull
  public final ImageView shimmeriv6;

  @NonNull
  public final ImageView shimmeriv7;

  @NonNull
  public final ImageView shimmeriv8;

  @NonNull
  public final ImageView shimmeriv9;

  /**
   * Unlike the other fields, this is a second binding object over an included subtree, so its
   * child views are reached through its own fields rather than as views here.
   */
  @NonNull
  public final NetworkTextValidationLayoutBinding textValidation;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final AppCompatTextView tvReplyingTo;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final RelativeLayout viewmore;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned
   * non-null; that is what lets each field keep its NonNull promise.
   */
  private ActivityMastodonReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CardView card, @NonNull ProgressBar commentProgress,
      @NonNull EditText commentText, @NonNull ImageView deleteImage, @NonNull ImageView gallery,
      @NonNull ImageButton ibReplyClose, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull LinearLayout llReplies,
      @NonNull ProgressBar progress, @NonNull RecyclerView rcvReplies,
      @NonNull SwipeRefreshLayout refreshReplies, @NonNull FrameLayout removeimage,
      @NonNull RelativeLayout rlReplyFooter, @NonNull RelativeLayout rlReplyOverLay,
      @NonNull RelativeLayout rlTitle, @NonNull ScrollView scvShimmers,
      @NonNull ImageView selectedImageView, @NonNull FrameLayout sendButton,
      @NonNull RelativeLayout sendButtonLayout, @NonNull ImageView shadow1,
      @NonNull ImageView shadow2, @NonNull FrameLayout shimmerText, @NonNull FrameLayout shimmerText1,
      @NonNull FrameLayout shimmerText2, @NonNull FrameLayout shimmerText4,
      @NonNull FrameLayout shimmerText5, @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1,
      @NonNull ImageView shimmeriv10, @NonNull ImageView shimmeriv2, @NonNull ImageView shimmeriv4,
      @NonNull ImageView shimmeriv5, @NonNull ImageView shimmeriv6, @NonNull ImageView shimmeriv7,
      @NonNull ImageView shimmeriv8, @NonNull ImageView shimmeriv9,
      @NonNull NetworkTextValidationLayoutBinding textValidation, @NonNull TextView toolbarTitle,
      @NonNull TextView tryAgain, @NonNull AppCompatTextView tvReplyingTo,
      @NonNull ImageView userImage, @NonNull RelativeLayout viewmore) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.card = card;
    this.commentProgress = commentProgress;
    this.commentText = commentText;
    this.deleteImage = deleteImage;
    this.gallery = gallery;
    this.ibReplyClose = ibReplyClose;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.llReplies = llReplies;
    this.progress = progress;
    this.rcvReplies = rcvReplies;
    this.refreshReplies = refreshReplies;
    this.removeimage = removeimage;
    this.rlReplyFooter = rlReplyFooter;
    this.rlReplyOverLay = rlReplyOverLay;
    this.rlTitle = rlTitle;
    this.scvShimmers = scvShimmers;
    this.selectedImageView = selectedImageView;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.shadow1 = shadow1;
    this.shadow2 = shadow2;
    this.shimmerText = shimmerText;
    this.shimmerText1 = shimmerText1;
    this.shimmerText2 = shimmerText2;
    this.shimmerText4 = shimmerText4;
    this.shimmerText5 = shimmerText5;
    this.shimmeriv = shimmeriv;
    this.shimmeriv1 = shimmeriv1;
    this.shimmeriv10 = shimmeriv10;
    this.shimmeriv2 = shimmeriv2;
    this.shimmeriv4 = shimmeriv4;
    this.shimmeriv5 = shimmeriv5;
    this.shimmeriv6 = shimmeriv6;
    this.shimmeriv7 = shimmeriv7;
    this.shimmeriv8 = shimmeriv8;
    this.shimmeriv9 = shimmeriv9;
    this.textValidation = textValidation;
    this.toolbarTitle = toolbarTitle;
    this.tryAgain = tryAgain;
    this.tvReplyingTo = tvReplyingTo;
    this.userImage = userImage;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMastodonReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMastodonReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against the parent's
    // LayoutParams type, while attachToRoot false keeps the inflater from adding the view; the add
    // is done explicitly below.
    View root = inflater.inflate(R.layout.activity_mastodon_reply, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was added, so an attached root that lacks a required
    // view is already in parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMastodonReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; only reaching the return at the end of the block skips the throw that follows it.
    missingId: {
      id = R.id.backFrame;
      // findChildViewById searches the views below rootView, and the generic return type takes the
      // field's type, so a view whose class does not match surfaces as a ClassCastException here
      // rather than as the missing-id error.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.commentProgress;
      ProgressBar commentProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentProgress == null) {
        break missingId;
      }

      // Layout ids and field names differ in form: the layout uses comment_text while the field is
      // commentText, so search the layout by the id constant, not by the field name.
      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.ibReplyClose;
      ImageButton ibReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ibReplyClose == null) {
        break missingId;
      }

      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      FrameLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.illustrationTitle;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
        break missingId;
      }

      id = R.id.llReplies;
      LinearLayout llReplies = ViewBindings.findChildViewById(rootView, id);
      if (llReplies == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcvReplies;
      RecyclerView rcvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rcvReplies == null) {
        break missingId;
      }

      id = R.id.refreshReplies;
      SwipeRefreshLayout refreshReplies = ViewBindings.findChildViewById(rootView, id);
      if (refreshReplies == null) {
        break missingId;
      }

      id = R.id.removeimage;
      FrameLayout removeimage = ViewBindings.findChildViewById(rootView, id);
      if (removeimage == null) {
        break missingId;
      }

      id = R.id.rlReplyFooter;
      RelativeLayout rlReplyFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyFooter == null) {
        break missingId;
      }

      id = R.id.rlReplyOverLay;
      RelativeLayout rlReplyOverLay = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyOverLay == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scvShimmers;
      ScrollView scvShimmers = ViewBindings.findChildViewById(rootView, id);
      if (scvShimmers == null) {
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

      // Same naming split as comment_text: the layout id is sendButton_layout, the field
      // sendButtonLayout.
      id = R.id.sendButton_layout;
      RelativeLayout sendButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLayout == null) {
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
      FrameLayout shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = R.id.shimmer_text1;
      FrameLayout shimmerText1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText1 == null) {
        break missingId;
      }

      id = R.id.shimmer_text2;
      FrameLayout shimmerText2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText2 == null) {
        break missingId;
      }

      id = R.id.shimmer_text4;
      FrameLayout shimmerText4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText4 == null) {
        break missingId;
      }

      id = R.id.shimmer_text5;
      FrameLayout shimmerText5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText5 == null) {
        break missingId;
      }

      id = R.id.shimmeriv;
      ImageView shimmeriv = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv == null) {
        break missingId;
      }

      id = R.id.shimmeriv1;
      ImageView shimmeriv1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv1 == null) {
        break missingId;
      }

      id = R.id.shimmeriv10;
      ImageView shimmeriv10 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv10 == null) {
        break missingId;
      }

      id = R.id.shimmeriv2;
      ImageView shimmeriv2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv2 == null) {
        break missingId;
      }

      id = R.id.shimmeriv4;
      ImageView shimmeriv4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv4 == null) {
        break missingId;
      }

      id = R.id.shimmeriv5;
      ImageView shimmeriv5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv5 == null) {
        break missingId;
      }

      id = R.id.shimmeriv6;
      ImageView shimmeriv6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv6 == null) {
        break missingId;
      }

      id = R.id.shimmeriv7;
      ImageView shimmeriv7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv7 == null) {
        break missingId;
      }

      id = R.id.shimmeriv8;
      ImageView shimmeriv8 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv8 == null) {
        break missingId;
      }

      id = R.id.shimmeriv9;
      ImageView shimmeriv9 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv9 == null) {
        break missingId;
      }

      id = R.id.textValidation;
      // Found as a plain View because what is needed is the root of the included layout, which the
      // nested binding then takes over.
      View textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside this subtree; its result, not the raw view, is
      // what the constructor receives.
      NetworkTextValidationLayoutBinding binding_textValidation = NetworkTextValidationLayoutBinding.bind(textValidation);

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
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

      id = R.id.viewmore;
      RelativeLayout viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The cast runs only after all lookups have succeeded; if the root is not a ConstraintLayout
      // this throws ClassCastException instead of the missing-id error.
      return new ActivityMastodonReplyBinding((ConstraintLayout) rootView, backFrame, card,
          commentProgress, commentText, deleteImage, gallery, ibReplyClose, illustrationContent,
          illustrationFrame, illustrationImage, illustrationTitle, llReplies, progress, rcvReplies,
          refreshReplies, removeimage, rlReplyFooter, rlReplyOverLay, rlTitle, scvShimmers,
          selectedImageView, sendButton, sendButtonLayout, shadow1, shadow2, shimmerText,
          shimmerText1, shimmerText2, shimmerText4, shimmerText5, shimmeriv, shimmeriv1, shimmeriv10,
          shimmeriv2, shimmeriv4, shimmeriv5, shimmeriv6, shimmeriv7, shimmeriv8, shimmeriv9,
          binding_textValidation, toolbarTitle, tryAgain, tvReplyingTo, userImage, viewmore);
    }
    // Reached only by a break, so id names the first view that was absent. For example, if
    // backFrame through deleteImage are found but gallery is not, id is still R.id.gallery and
    // getResourceName returns a name in package:id/gallery form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported even when several views are missing, since the order of lookups
    // stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
