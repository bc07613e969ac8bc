/*
 * Gives typed references to the twenty-one views of the activity_compose layout, whose root is a
 * CoordinatorLayout. inflate inflates the layout and passes it on to bind. bind resolves each view
 * by id in a fixed order and passes the set to the private constructor. The fields cover text,
 * scrolling, list, pager and image views, including one of the app's own SocialEditText type. A
 * missing view aborts binding with a NullPointerException that names its id, so a returned binding
 * never holds a null field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;

public final class ActivityComposeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; typed CoordinatorLayout because bind casts the
   * given view to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView charcount;

  @NonNull
  public final ImageView charcountimage;

  @NonNull
  public final RelativeLayout closelink;

  @NonNull
  public final RelativeLayout constraintFrame;

  /**
   * Typed as the app's SocialEditText rather than a framework widget, so the view with id content
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final SocialEditText content;

  @NonNull
  public final ScrollView contentscrollview;

  @NonNull
  public final TextView imageConstraintLabel;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  @NonNull
  public final TextView instagramLabel;

  @NonNull
  public final TextView linkContent;

  @NonNull
  public final ViewPager linkImage;

  @NonNull
  public final RelativeLayout linkImageFrame;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final RelativeLayout linkcard;

  @NonNull
  public final LinearLayout lnrError;

  @NonNull
  public final FrameLayout nextImage;

  @NonNull
  public final FrameLayout previousImage;

  @NonNull
  public final TextView tiktokLabel;

  @NonNull
  public final RelativeLayout twThumbnailFrame;

  @NonNull
  public final TextView twitterInfo;

  @NonNull
  public final ImageView twitterThumbnailCheck;

  private ActivityComposeBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView charcount,
      @NonNull ImageView charcountimage, @NonNull RelativeLayout closelink,
      @NonNull RelativeLayout constraintFrame, @NonNull SocialEditText content,
      @NonNull ScrollView contentscrollview, @NonNull TextView imageConstraintLabel,
      @NonNull RecyclerView imagesRecyclerView, @NonNull TextView instagramLabel,
      @NonNull TextView linkContent, @NonNull ViewPager linkImage,
      @NonNull RelativeLayout linkImageFrame, @NonNull TextView linkTitle,
      @NonNull RelativeLayout linkcard, @NonNull LinearLayout lnrError,
      @NonNull FrameLayout nextImage, @NonNull FrameLayout previousImage,
      @NonNull TextView tiktokLabel, @NonNull RelativeLayout twThumbnailFrame,
      @NonNull TextView twitterInfo, @NonNull ImageView twitterThumbnailCheck) {
    this.rootView = rootView;
    this.charcount = charcount;
    this.charcountimage = charcountimage;
    this.closelink = closelink;
    this.constraintFrame = constraintFrame;
    this.content = content;
    this.contentscrollview = contentscrollview;
    this.imageConstraintLabel = imageConstraintLabel;
    this.imagesRecyclerView = imagesRecyclerView;
    this.instagramLabel = instagramLabel;
    this.linkContent = linkContent;
    this.linkImage = linkImage;
    this.linkImageFrame = linkImageFrame;
    this.linkTitle = linkTitle;
    this.linkcard = linkcard;
    this.lnrError = lnrError;
    this.nextImage = nextImage;
    this.previousImage = previousImage;
    this.tiktokLabel = tiktokLabel;
    this.twThumbnailFrame = twThumbnailFrame;
    this.twitterInfo = twitterInfo;
    this.twitterThumbnailCheck = twitterThumbnailCheck;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and the caller must attach it or set
    // it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that root is the inflated CoordinatorLayout and not the
    // parent an attaching inflate returns; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_compose, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, in spite of the @Nullable
      // annotation, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each of the twenty-one lookups either stores a view or breaks out at once. For example, if
    // charcount through constraintFrame are found but content is not, id ends as R.id.content and
    // the exception names it. Later views such as contentscrollview are then never searched.
    missingId: {
      id = R.id.charcount;
      TextView charcount = ViewBindings.findChildViewById(rootView, id);
      if (charcount == null) {
        break missingId;
      }

      id = R.id.charcountimage;
      ImageView charcountimage = ViewBindings.findChildViewById(rootView, id);
      if (charcountimage == null) {
        break missingId;
      }

      id = R.id.closelink;
      RelativeLayout closelink = ViewBindings.findChildViewById(rootView, id);
      if (closelink == null) {
        break missingId;
      }

      id = R.id.constraintFrame;
      RelativeLayout constraintFrame = ViewBindings.findChildViewById(rootView, id);
      if (constraintFrame == null) {
        break missingId;
      }

      id = R.id.content;
      // findChildViewById is generic, so its result is cast to SocialEditText on assignment; a
      // view with this id but of another class throws ClassCastException here rather than
      // returning null.
      SocialEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentscrollview;
      ScrollView contentscrollview = ViewBindings.findChildViewById(rootView, id);
      if (contentscrollview == null) {
        break missingId;
      }

      id = R.id.imageConstraintLabel;
      TextView imageConstraintLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageConstraintLabel == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.instagramLabel;
      TextView instagramLabel = ViewBindings.findChildViewById(rootView, id);
      if (instagramLabel == null) {
        break missingId;
      }

      id = R.id.linkContent;
      TextView linkContent = ViewBindings.findChildViewById(rootView, id);
      if (linkContent == null) {
        break missingId;
      }

      id = R.id.linkImage;
      // Same generic cast: the view with id linkImage must be a ViewPager.
      ViewPager linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.linkImageFrame;
      RelativeLayout linkImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (linkImageFrame == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.linkcard;
      RelativeLayout linkcard = ViewBindings.findChildViewById(rootView, id);
      if (linkcard == null) {
        break missingId;
      }

      id = R.id.lnrError;
      LinearLayout lnrError = ViewBindings.findChildViewById(rootView, id);
      if (lnrError == null) {
        break missingId;
      }

      id = R.id.nextImage;
      FrameLayout nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.previousImage;
      FrameLayout previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.tiktokLabel;
      TextView tiktokLabel = ViewBindings.findChildViewById(rootView, id);
      if (tiktokLabel == null) {
        break missingId;
      }

      id = R.id.twThumbnailFrame;
      RelativeLayout twThumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (twThumbnailFrame == null) {
        break missingId;
      }

      id = R.id.twitterInfo;
      TextView twitterInfo = ViewBindings.findChildViewById(rootView, id);
      if (twitterInfo == null) {
        break missingId;
      }

      // The last lookup; passing it means every required view exists beneath rootView.
      id = R.id.twitterThumbnailCheck;
      ImageView twitterThumbnailCheck = ViewBindings.findChildViewById(rootView, id);
      if (twitterThumbnailCheck == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView itself must be a CoordinatorLayout, or
      // this cast throws ClassCastException.
      return new ActivityComposeBinding((CoordinatorLayout) rootView, charcount, charcountimage,
          closelink, constraintFrame, content, contentscrollview, imageConstraintLabel,
          imagesRecyclerView, instagramLabel, linkContent, linkImage, linkImageFrame, linkTitle,
          linkcard, lnrError, nextImage, previousImage, tiktokLabel, twThumbnailFrame, twitterInfo,
          twitterThumbnailCheck);
    }
    // Reached only through a break; converts the failed id to its package:id/name resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
