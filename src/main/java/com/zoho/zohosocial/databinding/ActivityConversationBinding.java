/*
 * Holds typed, non-null references to the views of the activity_conversation layout, so callers
 * need not look each one up by id. Either inflate method builds the view tree from that layout and
 * passes its root to bind. bind finds every required child by id in a fixed order and only then
 * calls the private constructor, so an instance never exists with a missing view. The view with id
 * textValidation is wrapped in its own NetworkTextValidationLayoutBinding rather than kept as a
 * raw view. A missing view ends binding with a NullPointerException naming that view's resource.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zoho.zohosocial.common.utils.views.textview.NoGifEditText;

/**
 * Instances are immutable: every field is final and set once in the constructor, and the
 * constructor is private, so bind is the only way to obtain one.
 */
public final class ActivityConversationBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; bind casts whatever view it is
   * given to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout commentfooter;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final NoGifEditText messageText;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final FrameLayout removeimage;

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
  public final ImageView shimmeriv;

  @NonNull
  public final ImageView shimmeriv1;

  @NonNull
  public final ImageView shimmeriv10;

  @NonNull
  public final ImageView shimmeriv11;

  @NonNull
  public final ImageView shimmeriv12;

  @NonNull
  public final ImageView shimmeriv2;

  @NonNull
  public final ImageView shimmeriv3;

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

  @NonNull
  public final LinearLayout shimmers;

  /**
   * A nested binding, not a view: its own fields reach the views inside the included layout, and
   * its root is the view found under id textValidation.
   */
  @NonNull
  public final NetworkTextValidationLayoutBinding textValidation;

  @NonNull
  public final RelativeLayout timeHeader;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView toolbarUserImage;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView tvTimeHeader;

  @NonNull
  public final ImageView userImage;

  /**
   * Only called from bind after each lookup has returned non-null, which is what backs the NonNull
   * annotations on the public fields. The argument order must match the call in bind exactly,
   * since many parameters share a type and a swap would compile without error.
   */
  private ActivityConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CardView card,
      @NonNull RelativeLayout commentfooter, @NonNull ImageView deleteImage,
      @NonNull ImageView gallery, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull ProgressBar messageProgress,
      @NonNull NoGifEditText messageText, @NonNull RecyclerView messagesRecyclerView,
      @NonNull FrameLayout removeimage, @NonNull ImageView selectedImageView,
      @NonNull FrameLayout sendButton, @NonNull RelativeLayout sendButtonLayout,
      @NonNull ImageView shadow1, @NonNull ImageView shadow2, @NonNull ImageView shimmeriv,
      @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv10,
      @NonNull ImageView shimmeriv11, @NonNull ImageView shimmeriv12, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv3, @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5,
      @NonNull ImageView shimmeriv6, @NonNull ImageView shimmeriv7, @NonNull ImageView shimmeriv8,
      @NonNull ImageView shimmeriv9, @NonNull LinearLayout shimmers,
      @NonNull NetworkTextValidationLayoutBinding textValidation,
      @NonNull RelativeLayout timeHeader, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle, @NonNull ImageView toolbarUserImage,
      @NonNull TextView tryAgain, @NonNull TextView tvTimeHeader, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.card = card;
    this.commentfooter = commentfooter;
    this.deleteImage = deleteImage;
    this.gallery = gallery;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.messageProgress = messageProgress;
    this.messageText = messageText;
    this.messagesRecyclerView = messagesRecyclerView;
    this.removeimage = removeimage;
    this.selectedImageView = selectedImageView;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.shadow1 = shadow1;
    this.shadow2 = shadow2;
    this.shimmeriv = shimmeriv;
    this.shimmeriv1 = shimmeriv1;
    this.shimmeriv10 = shimmeriv10;
    this.shimmeriv11 = shimmeriv11;
    this.shimmeriv12 = shimmeriv12;
    this.shimmeriv2 = shimmeriv2;
    this.shimmeriv3 = shimmeriv3;
    this.shimmeriv4 = shimmeriv4;
    this.shimmeriv5 = shimmeriv5;
    this.shimmeriv6 = shimmeriv6;
    this.shimmeriv7 = shimmeriv7;
    this.shimmeriv8 = shimmeriv8;
    this.shimmeriv9 = shimmeriv9;
    this.shimmers = shimmers;
    this.textValidation = textValidation;
    this.timeHeader = timeHeader;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.toolbarUserImage = toolbarUserImage;
    this.tryAgain = tryAgain;
    this.tvTimeHeader = tvTimeHeader;
    this.userImage = userImage;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast; the same object is returned on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Without a parent, the root's layout attributes
   * get no LayoutParams from a container, and the caller must add the root to a view tree itself.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given the parent but told not to attach, so the parent only supplies
   * LayoutParams for the root. Attaching is done here with addView when attachToParent is true,
   * which means attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up every required view among the descendants of rootView and returns a binding only when
   * all are present. Lookups run in a fixed order and stop at the first miss, so when several
   * views are missing only the first in that order is reported: with both card and userImage
   * absent, the exception names card. rootView must be a RelativeLayout, or the cast at the end
   * throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block never falls through: its last statement returns, so the code after it runs only
    // when a break carried out a missing id.
    missingId: {
      // id is assigned before each lookup, not after, so that at a break it still holds the id of
      // the view that was not found.
      id = R.id.backFrame;
      // findChildViewById returns null rather than throwing when no match exists, which is why
      // each lookup is followed by an explicit null check.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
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

      id = R.id.messageProgress;
      ProgressBar messageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.messageText;
      NoGifEditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messagesRecyclerView;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.removeimage;
      FrameLayout removeimage = ViewBindings.findChildViewById(rootView, id);
      if (removeimage == null) {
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

      // The lookup id keeps the underscore from the layout while the field and local use camel
      // case, so a miss here is reported as sendButton_layout.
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

      // The thirteen shimmeriv views are looked up with their ids sorted as text, not as numbers
      // (shimmeriv, 1, 10, 11, 12, then 2 to 9). The constructor takes them in that same order.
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

      id = R.id.shimmeriv11;
      ImageView shimmeriv11 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv11 == null) {
        break missingId;
      }

      id = R.id.shimmeriv12;
      ImageView shimmeriv12 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv12 == null) {
        break missingId;
      }

      id = R.id.shimmeriv2;
      ImageView shimmeriv2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv2 == null) {
        break missingId;
      }

      id = R.id.shimmeriv3;
      ImageView shimmeriv3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv3 == null) {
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

      id = R.id.shimmers;
      LinearLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.textValidation;
      // Found as a plain View because it is handed to NetworkTextValidationLayoutBinding.bind
      // rather than stored directly.
      View textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }
      // The nested bind checks the views inside the included layout. Any exception it throws
      // propagates out of this bind unchanged, before the remaining lookups run.
      NetworkTextValidationLayoutBinding binding_textValidation = NetworkTextValidationLayoutBinding.bind(textValidation);

      id = R.id.timeHeader;
      RelativeLayout timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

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

      id = R.id.toolbarUserImage;
      ImageView toolbarUserImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserImage == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tvTimeHeader;
      TextView tvTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHeader == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast of rootView is the one step
      // here that can still fail.
      return new ActivityConversationBinding((RelativeLayout) rootView, backFrame, card,
          commentfooter, deleteImage, gallery, illustrationContent, illustrationFrame,
          illustrationImage, illustrationTitle, messageProgress, messageText, messagesRecyclerView,
          removeimage, selectedImageView, sendButton, sendButtonLayout, shadow1, shadow2, shimmeriv,
          shimmeriv1, shimmeriv10, shimmeriv11, shimmeriv12, shimmeriv2, shimmeriv3, shimmeriv4,
          shimmeriv5, shimmeriv6, shimmeriv7, shimmeriv8, shimmeriv9, shimmers, binding_textValidation,
          timeHeader, titleheader, toolbarTitle, toolbarUserImage, tryAgain, tvTimeHeader,
          userImage);
    }
    // getResourceName turns the numeric id into its full name, so a missing userImage gives the
    // message Missing required view with ID: <package>:id/userImage.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers can rely on the
    // NonNull return of bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
