/*
 * Binds the right-side conversation layout that carries images, giving callers typed, final
 * references to twenty views plus the root. The inflate overloads create the tree and pass it to
 * bind. bind searches for all twenty ids one after another, so the layout must contain every one
 * of them. The first id that is not found stops the search and raises a NullPointerException
 * naming that id. Unlike the bubble binding, no public field here points at the root, so the root
 * is reachable only through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class ItemConversationRightImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout dotsFrame;

  /**
   * Typed as the app's own DotsIndicator view, so the layout must use that class under this id. A
   * different class fails the cast in bind.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final LinearLayout lnImage;

  @NonNull
  public final LinearLayout lnShared;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ImageView networkIcon;

  /**
   * bind only finds this RecyclerView; nothing in this class gives it an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView rcvDocument;

  /**
   * The shared-prefixed fields repeat the view types of dotsFrame, dotsIndicator, imageCard,
   * imageFrame and imageViewPager. bind requires both groups to exist in the layout.
   */
  @NonNull
  public final FrameLayout sharedDotsFrame;

  @NonNull
  public final DotsIndicator sharedDotsIndicator;

  @NonNull
  public final CardView sharedImageCard;

  @NonNull
  public final RelativeLayout sharedImageFrame;

  @NonNull
  public final ViewPager sharedImageViewPager;

  @NonNull
  public final AppCompatTextView sharedPost;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  private ItemConversationRightImagesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull CardView imageCard,
      @NonNull RelativeLayout imageFrame, @NonNull FrameLayout imageLayout,
      @NonNull ViewPager imageViewPager, @NonNull LinearLayout lnImage,
      @NonNull LinearLayout lnShared, @NonNull AppCompatTextView message,
      @NonNull ImageView networkIcon, @NonNull RecyclerView rcvDocument,
      @NonNull FrameLayout sharedDotsFrame, @NonNull DotsIndicator sharedDotsIndicator,
      @NonNull CardView sharedImageCard, @NonNull RelativeLayout sharedImageFrame,
      @NonNull ViewPager sharedImageViewPager, @NonNull AppCompatTextView sharedPost,
      @NonNull TextView time, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.imageCard = imageCard;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.imageViewPager = imageViewPager;
    this.lnImage = lnImage;
    this.lnShared = lnShared;
    this.message = message;
    this.networkIcon = networkIcon;
    this.rcvDocument = rcvDocument;
    this.sharedDotsFrame = sharedDotsFrame;
    this.sharedDotsIndicator = sharedDotsIndicator;
    this.sharedImageCard = sharedImageCard;
    this.sharedImageFrame = sharedImageFrame;
    this.sharedImageViewPager = sharedImageViewPager;
    this.sharedPost = sharedPost;
    this.time = time;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationRightImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationRightImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the layout root itself comes back. The parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.item_conversation_right_images, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationRightImagesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order of lookups decides which id is reported. Example: if both lnShared and time are
    // missing, the search stops at lnShared, because it comes first, and time is never checked.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dotsFrame;
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      // The found view is assigned through an implicit cast. A view with this id but another class
      // throws ClassCastException here, not the missing-view exception.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.lnImage;
      LinearLayout lnImage = ViewBindings.findChildViewById(rootView, id);
      if (lnImage == null) {
        break missingId;
      }

      id = R.id.lnShared;
      LinearLayout lnShared = ViewBindings.findChildViewById(rootView, id);
      if (lnShared == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.rcvDocument;
      // A null result here means the layout has no view with this id. This check does not look at
      // whether the list has any items.
      RecyclerView rcvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rcvDocument == null) {
        break missingId;
      }

      id = R.id.sharedDotsFrame;
      FrameLayout sharedDotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (sharedDotsFrame == null) {
        break missingId;
      }

      id = R.id.sharedDotsIndicator;
      DotsIndicator sharedDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sharedDotsIndicator == null) {
        break missingId;
      }

      id = R.id.sharedImageCard;
      CardView sharedImageCard = ViewBindings.findChildViewById(rootView, id);
      if (sharedImageCard == null) {
        break missingId;
      }

      id = R.id.sharedImageFrame;
      RelativeLayout sharedImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (sharedImageFrame == null) {
        break missingId;
      }

      id = R.id.sharedImageViewPager;
      ViewPager sharedImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sharedImageViewPager == null) {
        break missingId;
      }

      id = R.id.sharedPost;
      AppCompatTextView sharedPost = ViewBindings.findChildViewById(rootView, id);
      if (sharedPost == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after all twenty
      // lookups have succeeded.
      return new ItemConversationRightImagesBinding((LinearLayout) rootView, arrow, dotsFrame,
          dotsIndicator, imageCard, imageFrame, imageLayout, imageViewPager, lnImage, lnShared,
          message, networkIcon, rcvDocument, sharedDotsFrame, sharedDotsIndicator, sharedImageCard,
          sharedImageFrame, sharedImageViewPager, sharedPost, time, userImage);
    }
    // Looks up the entry name of the id that caused the break, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
