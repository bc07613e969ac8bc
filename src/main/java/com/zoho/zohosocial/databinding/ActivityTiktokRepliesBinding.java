/*
 * Binds the activity_tiktok_replies layout, giving typed access to its RelativeLayout root and 32
 * required children, among them a RecyclerView, an EditText, a CardView, two ProgressBars and many
 * FrameLayout and ImageView views. inflate builds the view tree and hands its root to bind, which
 * looks up each child by id in the same order as the fields. One child, textValidation, is wrapped
 * by NetworkTextValidationLayoutBinding.bind rather than kept as a raw view. bind either returns a
 * binding with every reference filled in or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Every field is final and assigned once in the constructor, so a binding is a fixed snapshot of
 * the views bind found, and it keeps that whole view tree reachable for as long as it is held.
 */
public final class ActivityTiktokRepliesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar commentProgress;

  /**
   * The layout id here is comment_text; field names drop underscores and camel-case the id, as
   * also seen with sendButton_layout and the shimmer_text ids.
   */
  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout commentfooter;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout removeimage;

  @NonNull
  public final FrameLayout repliesDetailFrame;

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

  /**
   * The numbered shimmer fields run 1, 2, 4, 5 because those are exactly the suffixed ids bind
   * looks up; the unsuffixed shimmerText and shimmeriv are separate views.
   */
  @NonNull
  public final FrameLayout shimmerText4;

  @NonNull
  public final FrameLayout shimmerText5;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final ImageView shimmeriv1;

  @NonNull
  public final ImageView shimmeriv2;

  @NonNull
  public final ImageView shimmeriv4;

  @NonNull
  public final ImageView shimmeriv5;

  @NonNull
  public final FrameLayout shimmers;

  /**
   * Unlike every other field this holds a nested binding, not a view; bind builds it from the view
   * found under the textValidation id, and that view itself is not stored.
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

  /**
   * Private, so the only instances are those bind creates after every lookup has returned
   * non-null; parameters follow field order one to one.
   */
  private ActivityTiktokRepliesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CardView card,
      @NonNull ProgressBar commentProgress, @NonNull EditText commentText,
      @NonNull RelativeLayout commentfooter, @NonNull RecyclerView commentsRecyclerView,
      @NonNull ImageView deleteImage, @NonNull ImageView gallery, @NonNull ProgressBar progress,
      @NonNull FrameLayout removeimage, @NonNull FrameLayout repliesDetailFrame,
      @NonNull ImageView selectedImageView, @NonNull FrameLayout sendButton,
      @NonNull RelativeLayout sendButtonLayout, @NonNull ImageView shadow1,
      @NonNull ImageView shadow2, @NonNull FrameLayout shimmerText,
      @NonNull FrameLayout shimmerText1, @NonNull FrameLayout shimmerText2,
      @NonNull FrameLayout shimmerText4, @NonNull FrameLayout shimmerText5,
      @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5, @NonNull FrameLayout shimmers,
      @NonNull NetworkTextValidationLayoutBinding textValidation,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull ImageView userImage, @NonNull RelativeLayout viewmore) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.card = card;
    this.commentProgress = commentProgress;
    this.commentText = commentText;
    this.commentfooter = commentfooter;
    this.commentsRecyclerView = commentsRecyclerView;
    this.deleteImage = deleteImage;
    this.gallery = gallery;
    this.progress = progress;
    this.removeimage = removeimage;
    this.repliesDetailFrame = repliesDetailFrame;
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
    this.shimmeriv2 = shimmeriv2;
    this.shimmeriv4 = shimmeriv4;
    this.shimmeriv5 = shimmeriv5;
    this.shimmers = shimmers;
    this.textValidation = textValidation;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.userImage = userImage;
    this.viewmore = viewmore;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiktokRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiktokRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (third argument false); parent only supplies layout params, and
    // attaching is done by hand just below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_tiktok_replies, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiktokRepliesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups share one exit: a null result breaks out of this labeled block, skipping the
    // return and reaching the error path with id still set to the id that failed. For example, if
    // the layout had no shimmeriv4 view, the lookups up to shimmeriv2 succeed, id becomes
    // R.id.shimmeriv4, the lookup returns null, and the exception names that id; no later id is
    // checked.
    missingId: {
      id = R.id.backFrame;
      // findChildViewById looks for the id among rootView's descendants and returns it as the
      // declared variable's type, so a layout view of a different class fails here with a
      // ClassCastException rather than a null.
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

      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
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

      // This ProgressBar and commentProgress are distinct ids; both must exist, so removing either
      // from the layout makes bind throw.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.removeimage;
      FrameLayout removeimage = ViewBindings.findChildViewById(rootView, id);
      if (removeimage == null) {
        break missingId;
      }

      id = R.id.repliesDetailFrame;
      FrameLayout repliesDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (repliesDetailFrame == null) {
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

      id = R.id.shimmers;
      FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only checked for presence here and then handed to
      // the nested binding.
      id = R.id.textValidation;
      View textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }
      // Any exception from NetworkTextValidationLayoutBinding.bind is not caught here and
      // propagates out of this method, bypassing the missingId path; the remaining lookups from
      // titleheader onward are not reached in that case.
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

      // Arguments must match the constructor order exactly; many neighbours share a type, such as
      // the five shimmeriv ImageViews, so swapping two would still compile but wire fields to the
      // wrong views. The cast requires the layout's root to be a RelativeLayout.
      return new ActivityTiktokRepliesBinding((RelativeLayout) rootView, backFrame, card,
          commentProgress, commentText, commentfooter, commentsRecyclerView, deleteImage, gallery,
          progress, removeimage, repliesDetailFrame, selectedImageView, sendButton,
          sendButtonLayout, shadow1, shadow2, shimmerText, shimmerText1, shimmerText2,
          shimmerText4, shimmerText5, shimmeriv, shimmeriv1, shimmeriv2, shimmeriv4, shimmeriv5,
          shimmers, binding_textValidation, titleheader, toolbarTitle, userImage, viewmore);
    }
    // Reached only by a break, so id holds the failed lookup's id; getResourceName converts it to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the method ends either in the return above or in this
    // throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
