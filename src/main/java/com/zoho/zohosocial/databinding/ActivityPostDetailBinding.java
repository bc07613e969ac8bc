/*
 * Binds the views of the activity_post_detail layout to typed, non-null fields, so callers can
 * reach them without repeated lookups. A caller can inflate the layout through either inflate
 * method, both of which end in bind. A caller can also pass a root it already inflated straight to
 * bind. bind looks up each required id in a fixed order and builds the object only after every
 * lookup has succeeded, so an instance never holds a missing view. The first id that is not found
 * ends the search and is reported by resource name in a NullPointerException. One child,
 * textValidation, is an included layout and is wrapped in its own binding instead of being stored
 * as a plain view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Implements ViewBinding so that getRoot hands back the layout's top view. Every field is final
 * and set once in the private constructor, so the set of views cannot change after bind returns.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar commentProgress;

  /**
   * Field names are camelCase forms of the layout ids, so this field maps the id comment_text.
   * sendButton_layout and shimmer_text below follow the same rule.
   */
  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout commentfooter;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final FrameLayout frmClose;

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
  public final FrameLayout insightsFrame;

  @NonNull
  public final RecyclerView postDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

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
  public final ImageView shadow1;

  @NonNull
  public final ImageView shadow2;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final ImageView shimmeriv;

  /**
   * Holds the binding object built from the included view with id textValidation, not that view
   * itself, so its children are reached through this object's own fields.
   */
  @NonNull
  public final NetworkTextValidationLayoutBinding textValidation;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final AppCompatTextView tvReplyingTo;

  @NonNull
  public final ImageView userImage;

  /**
   * Private so that instances come only from bind, which supplies every argument after finding it.
   * The parameter order must match the constructor call at the end of bind, because neighbouring
   * parameters share types and a swap would still compile.
   */
  private ActivityPostDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CardView card, @NonNull ProgressBar commentProgress,
      @NonNull EditText commentText, @NonNull RelativeLayout commentfooter,
      @NonNull ImageView deleteImage, @NonNull FrameLayout frmClose, @NonNull ImageView gallery,
      @NonNull ImageButton ibReplyClose, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull FrameLayout insightsFrame,
      @NonNull RecyclerView postDetailRecyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull FrameLayout removeimage, @NonNull RelativeLayout rlReplyOverLay,
      @NonNull ImageView selectedImageView, @NonNull FrameLayout sendButton,
      @NonNull RelativeLayout sendButtonLayout, @NonNull ImageView shadow1,
      @NonNull ImageView shadow2, @NonNull LinearLayout shimmerText, @NonNull ImageView shimmeriv,
      @NonNull NetworkTextValidationLayoutBinding textValidation,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull TextView tryAgain, @NonNull AppCompatTextView tvReplyingTo,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.card = card;
    this.commentProgress = commentProgress;
    this.commentText = commentText;
    this.commentfooter = commentfooter;
    this.deleteImage = deleteImage;
    this.frmClose = frmClose;
    this.gallery = gallery;
    this.ibReplyClose = ibReplyClose;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.insightsFrame = insightsFrame;
    this.postDetailRecyclerView = postDetailRecyclerView;
    this.refresh = refresh;
    this.removeimage = removeimage;
    this.rlReplyOverLay = rlReplyOverLay;
    this.selectedImageView = selectedImageView;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.shadow1 = shadow1;
    this.shadow2 = shadow2;
    this.shimmerText = shimmerText;
    this.shimmeriv = shimmeriv;
    this.textValidation = textValidation;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tryAgain = tryAgain;
    this.tvReplyingTo = tvReplyingTo;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent can still supply layout
    // parameters. LayoutInflater then returns the layout's own root rather than the parent, which
    // is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. The root must be a CoordinatorLayout, as the final cast
   * requires, and every id listed below must exist among its descendants.
   */
  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code after it,
    // while the successful path returns from inside the block.
    missingId: {
      id = R.id.backFrame;
      // Lookups run in this fixed order, starting with backFrame, so when several views are
      // missing only the first one in this order is named.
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
      // The generic lookup casts to the declared type on assignment. If the layout puts a view of
      // another class under this id, the assignment throws ClassCastException instead of yielding
      // null.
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

      id = R.id.insightsFrame;
      FrameLayout insightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (insightsFrame == null) {
        break missingId;
      }

      id = R.id.postDetailRecyclerView;
      RecyclerView postDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      // sendButton_layout is a separate view from sendButton above, and both have distinct types
      // that the constructor call must keep apart.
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
      // Looked up as a plain View because it is the root of an included layout, and its children
      // are bound in the next step.
      View textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself was found, so a missing include is
      // reported under textValidation's own id.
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

      // Reached only when all 31 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a CoordinatorLayout.
      return new ActivityPostDetailBinding((CoordinatorLayout) rootView, backFrame, card,
          commentProgress, commentText, commentfooter, deleteImage, frmClose, gallery, ibReplyClose,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle,
          insightsFrame, postDetailRecyclerView, refresh, removeimage, rlReplyOverLay,
          selectedImageView, sendButton, sendButtonLayout, shadow1, shadow2, shimmerText, shimmeriv,
          binding_textValidation, titleheader, toolbarTitle, tryAgain, tvReplyingTo, userImage);
    }
    // id still holds the last value assigned, which is the id whose lookup failed. getResourceName
    // turns it into a package:type/entry name, so a missing card view yields a name ending in
    // id/card.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to a fixed prefix, so the failure points at the layout instead of at a
    // later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
