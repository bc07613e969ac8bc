/*
 * Holds typed references to the thirty-two views of the layout that inflate loads; one of them,
 * textValidation, is kept as its own NetworkTextValidationLayoutBinding rather than a plain view.
 * inflate creates the layout and hands its root to bind, or callers call bind on a root they
 * already have. bind looks up every id in a fixed order, wraps the textValidation view in its own
 * binding, and constructs the object only when all are present. The first absent id ends the
 * lookup and is reported by resource name in a NullPointerException.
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

public final class ActivityFacebookRepliesBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view passed to bind after the cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar commentProgress;

  /**
   * Bound to the layout id comment_text; the field name is the camel-case form of that id, as with
   * the shimmer_text ids and sendButton_layout below.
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

  /**
   * Separate from commentProgress; each is looked up under its own id, progress and
   * commentProgress.
   */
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

  /**
   * Its id is sendButton_layout, which is a different id from the sendButton looked up just before
   * it.
   */
  @NonNull
  public final RelativeLayout sendButtonLayout;

  @NonNull
  public final ImageView shadow1;

  @NonNull
  public final ImageView shadow2;

  /**
   * The shimmerText fields map to ids shimmer_text, shimmer_text1, shimmer_text2, shimmer_text4
   * and shimmer_text5; each is required, so removing any of them from the layout makes bind throw.
   */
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
  public final ImageView shimmeriv2;

  @NonNull
  public final ImageView shimmeriv4;

  @NonNull
  public final ImageView shimmeriv5;

  @NonNull
  public final FrameLayout shimmers;

  /**
   * Not a plain view: this is the binding that NetworkTextValidationLayoutBinding.bind builds from
   * the view with id textValidation.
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
   * Private, so bind is the only way to obtain an instance and every field is non-null. Many
   * parameters share a type, such as the runs of ImageView and FrameLayout, so swapping two
   * arguments would still compile and bind the wrong views; keep this order aligned with the call
   * at the end of bind.
   */
  private ActivityFacebookRepliesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CardView card, @NonNull ProgressBar commentProgress,
      @NonNull EditText commentText, @NonNull RelativeLayout commentfooter,
      @NonNull RecyclerView commentsRecyclerView, @NonNull ImageView deleteImage,
      @NonNull ImageView gallery, @NonNull ProgressBar progress, @NonNull FrameLayout removeimage,
      @NonNull FrameLayout repliesDetailFrame, @NonNull ImageView selectedImageView,
      @NonNull FrameLayout sendButton, @NonNull RelativeLayout sendButtonLayout,
      @NonNull ImageView shadow1, @NonNull ImageView shadow2, @NonNull FrameLayout shimmerText,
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
   * Returns the same object passed to bind, typed as RelativeLayout by the cast there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacebookRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacebookRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent, and
    // bind receives the view that holds the ids. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_facebook_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacebookRepliesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, skipping the constructor call; only a run where all thirty-two checks pass reaches
    // the return. The order of the checks decides which id is reported when several are absent: if
    // both card and viewmore are missing, card is reported because it is checked earlier.
    missingId: {
      id = R.id.backFrame;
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

      id = R.id.textValidation;
      // Looked up as a plain View because it is only handed to the nested bind below; the null
      // check still reports textValidation by name if it is absent.
      View textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind is not caught here and leaves this method
      // directly, so the missing-id message built below is not used for it.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // id check has passed; binding_textValidation fills the textValidation field, not the raw
      // view.
      return new ActivityFacebookRepliesBinding((RelativeLayout) rootView, backFrame, card,
          commentProgress, commentText, commentfooter, commentsRecyclerView, deleteImage, gallery,
          progress, removeimage, repliesDetailFrame, selectedImageView, sendButton,
          sendButtonLayout, shadow1, shadow2, shimmerText, shimmerText1, shimmerText2, shimmerText4,
          shimmerText5, shimmeriv, shimmeriv1, shimmeriv2, shimmeriv4, shimmeriv5, shimmers,
          binding_textValidation, titleheader, toolbarTitle, userImage, viewmore);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing comment_text yields a message ending in id/comment_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
