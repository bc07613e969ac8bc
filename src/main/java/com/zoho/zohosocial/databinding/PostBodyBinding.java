/*
 * Inflates or wraps the post_body layout and exposes its views as typed final fields, so callers
 * reach each one without their own id lookups. Both inflate methods funnel into bind, which looks
 * up each required view by id under the root and hands them all to the private constructor.
 * Lookups run in a fixed order and stop at the first id that is absent, and that id is named in a
 * NullPointerException. The root must be a LinearLayout, and it fills both rootView and
 * postBodyFrame, so those two refer to one object.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

/**
 * Only the static inflate and bind methods can create instances, and only after every looked-up
 * view has been found, so each field is non-null for the life of the binding.
 */
public final class PostBodyBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the very view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final RecyclerView imagesRecyclerVw;

  @NonNull
  public final TextView linkContent;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final CardView linkcard;

  @NonNull
  public final LinearLayout lnrScreenName;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout postBodyFrame;

  /**
   * The q-prefixed frame, indicator, image frame and pager repeat the types of dotsFrame,
   * dotsIndicator, imageFrame and imageViewPager, but each is bound from its own q_ id, so each
   * group is a distinct set of views.
   */
  @NonNull
  public final FrameLayout qDotsFrame;

  @NonNull
  public final DotsIndicator qDotsIndicator;

  @NonNull
  public final RelativeLayout qImageFrame;

  @NonNull
  public final ViewPager qImageViewPager;

  @NonNull
  public final TextView qScreenName;

  @NonNull
  public final TextView qStatus;

  @NonNull
  public final TextView qUserName;

  @NonNull
  public final CardView quoteFrame;

  @NonNull
  public final TextView status;

  /**
   * The same four-type pattern repeats under str_ ids; strdetailImageFrame is a separate
   * RelativeLayout with no pager or indicator of its own in this binding.
   */
  @NonNull
  public final FrameLayout strDotsFrame;

  @NonNull
  public final DotsIndicator strDotsIndicator;

  @NonNull
  public final RelativeLayout strImageFrame;

  @NonNull
  public final ViewPager strImageViewPager;

  @NonNull
  public final RelativeLayout strdetailImageFrame;

  @NonNull
  public final TextView viewmore;

  /**
   * Stores the references as given, with no checks; bind has already rejected any null before
   * calling it.
   */
  private PostBodyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull RelativeLayout imageFrame,
      @NonNull ViewPager imageViewPager, @NonNull RecyclerView imagesRecyclerVw,
      @NonNull TextView linkContent, @NonNull ImageView linkImage, @NonNull TextView linkTitle,
      @NonNull CardView linkcard, @NonNull LinearLayout lnrScreenName,
      @NonNull LinearLayout postBodyFrame, @NonNull FrameLayout qDotsFrame,
      @NonNull DotsIndicator qDotsIndicator, @NonNull RelativeLayout qImageFrame,
      @NonNull ViewPager qImageViewPager, @NonNull TextView qScreenName,
      @NonNull TextView qStatus, @NonNull TextView qUserName, @NonNull CardView quoteFrame,
      @NonNull TextView status, @NonNull FrameLayout strDotsFrame,
      @NonNull DotsIndicator strDotsIndicator, @NonNull RelativeLayout strImageFrame,
      @NonNull ViewPager strImageViewPager, @NonNull RelativeLayout strdetailImageFrame,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.imageFrame = imageFrame;
    this.imageViewPager = imageViewPager;
    this.imagesRecyclerVw = imagesRecyclerVw;
    this.linkContent = linkContent;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkcard = linkcard;
    this.lnrScreenName = lnrScreenName;
    this.postBodyFrame = postBodyFrame;
    this.qDotsFrame = qDotsFrame;
    this.qDotsIndicator = qDotsIndicator;
    this.qImageFrame = qImageFrame;
    this.qImageViewPager = qImageViewPager;
    this.qScreenName = qScreenName;
    this.qStatus = qStatus;
    this.qUserName = qUserName;
    this.quoteFrame = quoteFrame;
    this.status = status;
    this.strDotsFrame = strDotsFrame;
    this.strDotsIndicator = strDotsIndicator;
    this.strImageFrame = strImageFrame;
    this.strImageViewPager = strImageViewPager;
    this.strdetailImageFrame = strdetailImageFrame;
    this.viewmore = viewmore;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which matches the cast applied in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root's
   * layout_ attributes are dropped; a container that adds it later gives it default parameters.
   */
  @NonNull
  public static PostBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters of the parent's type from the root's
   * layout_ attributes, while attaching by hand keeps the inflated root as the view handed to
   * bind. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static PostBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true here, the inflater would return parent rather than the new root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.post_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree carries these ids; rootView must be a
   * LinearLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static PostBodyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that
    // failed; later lookups are skipped, so only the first missing id in this order is reported.
    missingId: {
      id = R.id.dotsFrame;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerVw;
      RecyclerView imagesRecyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerVw == null) {
        break missingId;
      }

      id = R.id.linkContent;
      TextView linkContent = ViewBindings.findChildViewById(rootView, id);
      if (linkContent == null) {
        break missingId;
      }

      id = R.id.linkImage;
      ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.linkcard;
      CardView linkcard = ViewBindings.findChildViewById(rootView, id);
      if (linkcard == null) {
        break missingId;
      }

      id = R.id.lnrScreenName;
      LinearLayout lnrScreenName = ViewBindings.findChildViewById(rootView, id);
      if (lnrScreenName == null) {
        break missingId;
      }

      LinearLayout postBodyFrame = (LinearLayout) rootView;

      id = R.id.q_dotsFrame;
      FrameLayout qDotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (qDotsFrame == null) {
        break missingId;
      }

      id = R.id.q_dotsIndicator;
      DotsIndicator qDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (qDotsIndicator == null) {
        break missingId;
      }

      id = R.id.q_imageFrame;
      RelativeLayout qImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (qImageFrame == null) {
        break missingId;
      }

      id = R.id.q_imageViewPager;
      ViewPager qImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (qImageViewPager == null) {
        break missingId;
      }

      id = R.id.q_screenName;
      TextView qScreenName = ViewBindings.findChildViewById(rootView, id);
      if (qScreenName == null) {
        break missingId;
      }

      id = R.id.q_status;
      TextView qStatus = ViewBindings.findChildViewById(rootView, id);
      if (qStatus == null) {
        break missingId;
      }

      id = R.id.q_userName;
      TextView qUserName = ViewBindings.findChildViewById(rootView, id);
      if (qUserName == null) {
        break missingId;
      }

      id = R.id.quoteFrame;
      CardView quoteFrame = ViewBindings.findChildViewById(rootView, id);
      if (quoteFrame == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.str_dotsFrame;
      FrameLayout strDotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (strDotsFrame == null) {
        break missingId;
      }

      id = R.id.str_dotsIndicator;
      DotsIndicator strDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (strDotsIndicator == null) {
        break missingId;
      }

      id = R.id.str_imageFrame;
      RelativeLayout strImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (strImageFrame == null) {
        break missingId;
      }

      id = R.id.str_imageViewPager;
      ViewPager strImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (strImageViewPager == null) {
        break missingId;
      }

      id = R.id.strdetail_imageFrame;
      RelativeLayout strdetailImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (strdetailImageFrame == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the argument order must match the constructor's
      // parameter list, because many adjacent parameters share a type and a swap would still
      // compile.
      return new PostBodyBinding((LinearLayout) rootView, dotsFrame, dotsIndicator, imageFrame,
          imageViewPager, imagesRecyclerVw, linkContent, linkImage, linkTitle, linkcard,
          lnrScreenName, postBodyFrame, qDotsFrame, qDotsIndicator, qImageFrame, qImageViewPager,
          qScreenName, qStatus, qUserName, quoteFrame, status, strDotsFrame, strDotsIndicator,
          strImageFrame, strImageViewPager, strdetailImageFrame, viewmore);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for example, if
    // every lookup up to status succeeds and status is absent, id still holds R.id.status and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id therefore fails here at bind time, not later on first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
