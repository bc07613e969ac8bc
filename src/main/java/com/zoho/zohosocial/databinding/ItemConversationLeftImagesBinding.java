/*
 * Binds the item_conversation_left_images layout, exposing its LinearLayout root and twenty
 * required children as typed fields. The children form two parallel groups of frame,
 * DotsIndicator, CardView, RelativeLayout and ViewPager, one named with a shared prefix, plus a
 * RecyclerView, two AppCompatTextViews, a time TextView and several ImageViews and layouts.
 * inflate builds the tree and calls bind, which looks up each child in turn and constructs the
 * binding only if all twenty are found. The first missing child stops the lookups, and bind throws
 * with that id's resource name.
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

@SuppressWarnings("all")
public final class ItemConversationLeftImagesBinding implements ViewBinding {
  /**
   * The root as a LinearLayout, returned by getRoot; unlike the bubble and conversation bindings,
   * no public field repeats it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * dotsFrame, dotsIndicator, imageCard, imageFrame and imageViewPager form one group;
   * sharedDotsFrame through sharedImageViewPager mirror the same view types for the shared group.
   */
  @NonNull
  public final FrameLayout dotsFrame;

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
   * The only RecyclerView in this layout; the binding holds it but sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rcvDocument;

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

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null; the
   * parameter order must match the argument order in bind's return statement.
   */
  private ItemConversationLeftImagesBinding(@NonNull LinearLayout rootView,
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
  public static ItemConversationLeftImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationLeftImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this item's root rather than parent;
    // attaching is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_left_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationLeftImagesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // Twenty lookups run in the order of the fields: arrow, the unprefixed image group, lnImage,
    // lnShared, message, networkIcon, rcvDocument, the shared group, sharedPost, time, userImage.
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
      // DotsIndicator is a custom view; findChildViewById returns it typed by assignment, so a
      // view with this id that is not a DotsIndicator fails with ClassCastException rather than a
      // null result.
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
      // The unprefixed ViewPager; sharedImageViewPager below is looked up separately and may sit
      // in a different branch of the tree.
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
      // A failure here, after eleven successful lookups, still reports only this id; the earlier
      // views are discarded and no partial binding escapes.
      RecyclerView rcvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rcvDocument == null) {
        break missingId;
      }

      // The shared group is looked up only after the unprefixed group and rcvDocument are all
      // found.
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

      // The root is cast here rather than looked up, because findChildViewById searches only
      // descendants; a root that is not a LinearLayout throws ClassCastException even after every
      // child was found.
      return new ItemConversationLeftImagesBinding((LinearLayout) rootView, arrow, dotsFrame,
          dotsIndicator, imageCard, imageFrame, imageLayout, imageViewPager, lnImage, lnShared,
          message, networkIcon, rcvDocument, sharedDotsFrame, sharedDotsIndicator, sharedImageCard,
          sharedImageFrame, sharedImageViewPager, sharedPost, time, userImage);
    }
    // id holds the last child attempted; with both sharedDotsFrame and userImage missing, the
    // report names sharedDotsFrame since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
