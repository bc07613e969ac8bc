/*
 * Turns the views of the fragment_compose_more_options layout into typed, final fields, so callers
 * reach each view directly instead of searching the view tree each time. Control enters through
 * one of the inflate methods, which inflate the layout and pass the new root to bind, or through
 * bind directly with a root that is already inflated. bind looks up every required child by its ID
 * in a fixed order. It stops at the first one it cannot find and throws a NullPointerException
 * that names that ID; when every view is present it hands them all to the private constructor,
 * which only stores them. The root must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.zohosocial.R;

/**
 * Holds one reference per bound view plus the root. Every field is final and is set once in the
 * private constructor, so an instance can only be obtained through inflate or bind, and its
 * references never change after that.
 */
public final class FragmentComposeMoreOptionsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and parentView refers to
   * the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, like every public view field below, is non-null in any existing instance, because
   * bind throws before construction if the matching ID is missing.
   */
  @NonNull
  public final RelativeLayout NoApproverInfoFrame;

  @NonNull
  public final RelativeLayout addApproverFrame;

  @NonNull
  public final FrameLayout addFrame;

  /**
   * Both RecyclerView fields are only located in this class. Nothing here sets an adapter or a
   * layout manager on them, so that setup is left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView addedApproversRecyclerVw;

  @NonNull
  public final LinearLayout altTextFrame;

  @NonNull
  public final FrameLayout altTextImgFrame;

  @NonNull
  public final LinearLayout approvalFrame;

  @NonNull
  public final LinearLayout approverListFrame;

  @NonNull
  public final RecyclerView approversRecyclerVw;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final LinearLayout gmb;

  @NonNull
  public final FrameLayout gmbImgFrame;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout imageTaggingFrame;

  @NonNull
  public final FrameLayout imageTaggingImgFrame;

  @NonNull
  public final ImageView imgAddApprover;

  @NonNull
  public final ImageView imgAltText;

  /**
   * The six numbered arrow images and the six numbered frames that follow are separate views, each
   * found under its own ID. Their numbers come straight from the IDs and imply no order of use
   * inside this class.
   */
  @NonNull
  public final ImageView imgArr;

  @NonNull
  public final ImageView imgArr2;

  @NonNull
  public final ImageView imgArr3;

  @NonNull
  public final ImageView imgArr4;

  @NonNull
  public final ImageView imgArr5;

  @NonNull
  public final ImageView imgArr6;

  @NonNull
  public final FrameLayout imgArrFrame;

  @NonNull
  public final FrameLayout imgArrFrame2;

  @NonNull
  public final FrameLayout imgArrFrame3;

  @NonNull
  public final FrameLayout imgArrFrame4;

  @NonNull
  public final FrameLayout imgArrFrame5;

  @NonNull
  public final FrameLayout imgArrFrame6;

  @NonNull
  public final ImageView imgImageTagging;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final ImageView imggmb;

  @NonNull
  public final ImageView imginstagramFirstComment;

  @NonNull
  public final ImageView imglocationTagging;

  @NonNull
  public final ImageView imgpinterestOptions;

  @NonNull
  public final FrameLayout instagramFirstCommentImgFrame;

  @NonNull
  public final ImageView ivProceedError;

  @NonNull
  public final TextView lblAddApprover;

  @NonNull
  public final TextView lblAltText;

  @NonNull
  public final TextView lblAltTextAdded;

  @NonNull
  public final TextView lblFirstCommentAdded;

  @NonNull
  public final TextView lblNext;

  @NonNull
  public final TextView lblNoApprover;

  @NonNull
  public final TextView lblPinOptionsAdded;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblgmb;

  @NonNull
  public final TextView lblgmbAdded;

  @NonNull
  public final TextView lblimageTagAdded;

  @NonNull
  public final TextView lblimageTagging;

  @NonNull
  public final TextView lblinstagramFirstComment;

  @NonNull
  public final TextView lbllocationTagAdded;

  @NonNull
  public final TextView lbllocationTagging;

  @NonNull
  public final TextView lblpinterestOptions;

  @NonNull
  public final LinearLayout lnFirstCommentFrame;

  @NonNull
  public final LinearLayout lnrProceed;

  @NonNull
  public final LinearLayout locationTaggingFrame;

  @NonNull
  public final FrameLayout locationTaggingImgFrame;

  @NonNull
  public final TextView moreCount;

  @NonNull
  public final RelativeLayout moreFrame;

  /**
   * A SwitchMaterial from the Material Components library, so it has the usual checked state and
   * change listener of a compound button.
   */
  @NonNull
  public final SwitchMaterial optSendForApproval;

  /**
   * Not looked up by ID: bind sets it to the root itself, so this field and getRoot give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final LinearLayout pinterestOptionsFrame;

  @NonNull
  public final FrameLayout pinterestOptionsImgFrame;

  @NonNull
  public final RelativeLayout sendForApprovalFrame;

  @NonNull
  public final TextView txtSendForApproval;

  @NonNull
  public final TextView viewMoreCount;

  @NonNull
  public final RelativeLayout viewMoreFrame;

  /**
   * Private, so bind is its only caller. It stores each argument unchanged and does no checks of
   * its own. Many neighbouring parameters share a type, so swapping two of them in bind's call
   * would still compile but would wire fields to the wrong views. When a view is added or removed,
   * keep this parameter list and that call in step.
   */
  private FragmentComposeMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout NoApproverInfoFrame, @NonNull RelativeLayout addApproverFrame,
      @NonNull FrameLayout addFrame, @NonNull RecyclerView addedApproversRecyclerVw,
      @NonNull LinearLayout altTextFrame, @NonNull FrameLayout altTextImgFrame,
      @NonNull LinearLayout approvalFrame, @NonNull LinearLayout approverListFrame,
      @NonNull RecyclerView approversRecyclerVw, @NonNull FrameLayout closeFrame,
      @NonNull LinearLayout gmb, @NonNull FrameLayout gmbImgFrame, @NonNull RelativeLayout header,
      @NonNull LinearLayout imageTaggingFrame, @NonNull FrameLayout imageTaggingImgFrame,
      @NonNull ImageView imgAddApprover, @NonNull ImageView imgAltText, @NonNull ImageView imgArr,
      @NonNull ImageView imgArr2, @NonNull ImageView imgArr3, @NonNull ImageView imgArr4,
      @NonNull ImageView imgArr5, @NonNull ImageView imgArr6, @NonNull FrameLayout imgArrFrame,
      @NonNull FrameLayout imgArrFrame2, @NonNull FrameLayout imgArrFrame3,
      @NonNull FrameLayout imgArrFrame4, @NonNull FrameLayout imgArrFrame5,
      @NonNull FrameLayout imgArrFrame6, @NonNull ImageView imgImageTagging,
      @NonNull ImageView imgclose, @NonNull ImageView imggmb,
      @NonNull ImageView imginstagramFirstComment, @NonNull ImageView imglocationTagging,
      @NonNull ImageView imgpinterestOptions, @NonNull FrameLayout instagramFirstCommentImgFrame,
      @NonNull ImageView ivProceedError, @NonNull TextView lblAddApprover,
      @NonNull TextView lblAltText, @NonNull TextView lblAltTextAdded,
      @NonNull TextView lblFirstCommentAdded, @NonNull TextView lblNext,
      @NonNull TextView lblNoApprover, @NonNull TextView lblPinOptionsAdded,
      @NonNull TextView lblTitle, @NonNull TextView lblgmb, @NonNull TextView lblgmbAdded,
      @NonNull TextView lblimageTagAdded, @NonNull TextView lblimageTagging,
      @NonNull TextView lblinstagramFirstComment, @NonNull TextView lbllocationTagAdded,
      @NonNull TextView lbllocationTagging, @NonNull TextView lblpinterestOptions,
      @NonNull LinearLayout lnFirstCommentFrame, @NonNull LinearLayout lnrProceed,
      @NonNull LinearLayout locationTaggingFrame, @NonNull FrameLayout locationTaggingImgFrame,
      @NonNull TextView moreCount, @NonNull RelativeLayout moreFrame,
      @NonNull SwitchMaterial optSendForApproval, @NonNull LinearLayout parentView,
      @NonNull LinearLayout pinterestOptionsFrame, @NonNull FrameLayout pinterestOptionsImgFrame,
      @NonNull RelativeLayout sendForApprovalFrame, @NonNull TextView txtSendForApproval,
      @NonNull TextView viewMoreCount, @NonNull RelativeLayout viewMoreFrame) {
    // The assignments follow the parameter order. Because every field is final, each one must be
    // assigned exactly once here or the class will not compile.
    this.rootView = rootView;
    this.NoApproverInfoFrame = NoApproverInfoFrame;
    this.addApproverFrame = addApproverFrame;
    this.addFrame = addFrame;
    this.addedApproversRecyclerVw = addedApproversRecyclerVw;
    this.altTextFrame = altTextFrame;
    this.altTextImgFrame = altTextImgFrame;
    this.approvalFrame = approvalFrame;
    this.approverListFrame = approverListFrame;
    this.approversRecyclerVw = approversRecyclerVw;
    this.closeFrame = closeFrame;
    this.gmb = gmb;
    this.gmbImgFrame = gmbImgFrame;
    this.header = header;
    this.imageTaggingFrame = imageTaggingFrame;
    this.imageTaggingImgFrame = imageTaggingImgFrame;
    this.imgAddApprover = imgAddApprover;
    this.imgAltText = imgAltText;
    this.imgArr = imgArr;
    this.imgArr2 = imgArr2;
    this.imgArr3 = imgArr3;
    this.imgArr4 = imgArr4;
    this.imgArr5 = imgArr5;
    this.imgArr6 = imgArr6;
    this.imgArrFrame = imgArrFrame;
    this.imgArrFrame2 = imgArrFrame2;
    this.imgArrFrame3 = imgArrFrame3;
    this.imgArrFrame4 = imgArrFrame4;
    this.imgArrFrame5 = imgArrFrame5;
    this.imgArrFrame6 = imgArrFrame6;
    this.imgImageTagging = imgImageTagging;
    this.imgclose = imgclose;
    this.imggmb = imggmb;
    this.imginstagramFirstComment = imginstagramFirstComment;
    this.imglocationTagging = imglocationTagging;
    this.imgpinterestOptions = imgpinterestOptions;
    this.instagramFirstCommentImgFrame = instagramFirstCommentImgFrame;
    this.ivProceedError = ivProceedError;
    this.lblAddApprover = lblAddApprover;
    this.lblAltText = lblAltText;
    this.lblAltTextAdded = lblAltTextAdded;
    this.lblFirstCommentAdded = lblFirstCommentAdded;
    this.lblNext = lblNext;
    this.lblNoApprover = lblNoApprover;
    this.lblPinOptionsAdded = lblPinOptionsAdded;
    this.lblTitle = lblTitle;
    this.lblgmb = lblgmb;
    this.lblgmbAdded = lblgmbAdded;
    this.lblimageTagAdded = lblimageTagAdded;
    this.lblimageTagging = lblimageTagging;
    this.lblinstagramFirstComment = lblinstagramFirstComment;
    this.lbllocationTagAdded = lbllocationTagAdded;
    this.lbllocationTagging = lbllocationTagging;
    this.lblpinterestOptions = lblpinterestOptions;
    this.lnFirstCommentFrame = lnFirstCommentFrame;
    this.lnrProceed = lnrProceed;
    this.locationTaggingFrame = locationTaggingFrame;
    this.locationTaggingImgFrame = locationTaggingImgFrame;
    this.moreCount = moreCount;
    this.moreFrame = moreFrame;
    this.optSendForApproval = optSendForApproval;
    // parentView receives the same object as rootView above.
    this.parentView = parentView;
    this.pinterestOptionsFrame = pinterestOptionsFrame;
    this.pinterestOptionsImgFrame = pinterestOptionsImgFrame;
    this.sendForApprovalFrame = sendForApprovalFrame;
    this.txtSendForApproval = txtSendForApproval;
    this.viewMoreCount = viewMoreCount;
    this.viewMoreFrame = viewMoreFrame;
  }

  /**
   * Fulfils the ViewBinding contract. The return type is narrowed from View to LinearLayout, which
   * Java allows for overriding methods, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The returned root therefore has no parent, and
   * layout parameters that depend on a parent are not applied until the caller adds the root to a
   * container.
   */
  @NonNull
  public static FragmentComposeMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; with a null parent and true,
   * parent.addView throws NullPointerException after inflation has already happened. When a parent
   * is given with false, the parent is used only during inflation and the root stays detached.
   */
  @NonNull
  public static FragmentComposeMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent instead of the inflated root when it attaches, so
    // attaching here would give bind the wrong view. Attaching separately below keeps root
    // pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_compose_more_options, parent, false);
    if (attachToParent) {
      // Runs after inflation, so root is added as a child of parent. parent is dereferenced only
      // on this path.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, bind throws even though root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout whose top element is a LinearLayout. A root of
   * another type fails with ClassCastException when parentView is cast, but only after every
   * lookup before that cast has succeeded. Each call does a full set of lookups and returns a new
   * instance.
   */
  @NonNull
  public static FragmentComposeMoreOptionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the ID of the first view that was not found.
    int id;
    // Labelled block: each failed lookup breaks out of it and skips the return, so reaching the
    // code after the block means id holds a missing view's ID. On success the method returns from
    // inside the block.
    missingId: {
      // The lookups run in this fixed order, and the order decides what is reported when several
      // views are absent. If both addFrame and header were missing, the exception would name
      // addFrame, because addFrame is checked first and the block is left at once.
      id = R.id.NoApproverInfoFrame;
      // findChildViewById searches within rootView and returns null when no view has the ID. The
      // result is cast to the declared variable type, so a view that exists under this ID but has
      // a different class fails with ClassCastException instead of taking the missing-view path.
      RelativeLayout NoApproverInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (NoApproverInfoFrame == null) {
        break missingId;
      }

      id = R.id.addApproverFrame;
      RelativeLayout addApproverFrame = ViewBindings.findChildViewById(rootView, id);
      if (addApproverFrame == null) {
        break missingId;
      }

      id = R.id.addFrame;
      FrameLayout addFrame = ViewBindings.findChildViewById(rootView, id);
      if (addFrame == null) {
        break missingId;
      }

      id = R.id.addedApproversRecyclerVw;
      RecyclerView addedApproversRecyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (addedApproversRecyclerVw == null) {
        break missingId;
      }

      id = R.id.altTextFrame;
      LinearLayout altTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (altTextFrame == null) {
        break missingId;
      }

      id = R.id.altTextImgFrame;
      FrameLayout altTextImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (altTextImgFrame == null) {
        break missingId;
      }

      id = R.id.approvalFrame;
      LinearLayout approvalFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalFrame == null) {
        break missingId;
      }

      id = R.id.approverListFrame;
      LinearLayout approverListFrame = ViewBindings.findChildViewById(rootView, id);
      if (approverListFrame == null) {
        break missingId;
      }

      // The second RecyclerView. Like the first, it is only found and checked for presence here.
      id = R.id.approversRecyclerVw;
      RecyclerView approversRecyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (approversRecyclerVw == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.gmb;
      LinearLayout gmb = ViewBindings.findChildViewById(rootView, id);
      if (gmb == null) {
        break missingId;
      }

      id = R.id.gmbImgFrame;
      FrameLayout gmbImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbImgFrame == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageTaggingFrame;
      LinearLayout imageTaggingFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageTaggingFrame == null) {
        break missingId;
      }

      id = R.id.imageTaggingImgFrame;
      FrameLayout imageTaggingImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageTaggingImgFrame == null) {
        break missingId;
      }

      id = R.id.imgAddApprover;
      ImageView imgAddApprover = ViewBindings.findChildViewById(rootView, id);
      if (imgAddApprover == null) {
        break missingId;
      }

      id = R.id.imgAltText;
      ImageView imgAltText = ViewBindings.findChildViewById(rootView, id);
      if (imgAltText == null) {
        break missingId;
      }

      // First of the numbered arrow images. Each number has its own ID and its own null check, so
      // a layout that drops one of them, for example imgArr4, fails here with that ID even if the
      // other five are present.
      id = R.id.imgArr;
      ImageView imgArr = ViewBindings.findChildViewById(rootView, id);
      if (imgArr == null) {
        break missingId;
      }

      id = R.id.imgArr2;
      ImageView imgArr2 = ViewBindings.findChildViewById(rootView, id);
      if (imgArr2 == null) {
        break missingId;
      }

      id = R.id.imgArr3;
      ImageView imgArr3 = ViewBindings.findChildViewById(rootView, id);
      if (imgArr3 == null) {
        break missingId;
      }

      id = R.id.imgArr4;
      ImageView imgArr4 = ViewBindings.findChildViewById(rootView, id);
      if (imgArr4 == null) {
        break missingId;
      }

      id = R.id.imgArr5;
      ImageView imgArr5 = ViewBindings.findChildViewById(rootView, id);
      if (imgArr5 == null) {
        break missingId;
      }

      id = R.id.imgArr6;
      ImageView imgArr6 = ViewBindings.findChildViewById(rootView, id);
      if (imgArr6 == null) {
        break missingId;
      }

      // The numbered frames are looked up after all six images, so a missing image is reported
      // before a missing frame.
      id = R.id.imgArrFrame;
      FrameLayout imgArrFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgArrFrame == null) {
        break missingId;
      }

      id = R.id.imgArrFrame2;
      FrameLayout imgArrFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrFrame2 == null) {
        break missingId;
      }

      id = R.id.imgArrFrame3;
      FrameLayout imgArrFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrFrame3 == null) {
        break missingId;
      }

      id = R.id.imgArrFrame4;
      FrameLayout imgArrFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrFrame4 == null) {
        break missingId;
      }

      id = R.id.imgArrFrame5;
      FrameLayout imgArrFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrFrame5 == null) {
        break missingId;
      }

      id = R.id.imgArrFrame6;
      FrameLayout imgArrFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrFrame6 == null) {
        break missingId;
      }

      id = R.id.imgImageTagging;
      ImageView imgImageTagging = ViewBindings.findChildViewById(rootView, id);
      if (imgImageTagging == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.imggmb;
      ImageView imggmb = ViewBindings.findChildViewById(rootView, id);
      if (imggmb == null) {
        break missingId;
      }

      id = R.id.imginstagramFirstComment;
      ImageView imginstagramFirstComment = ViewBindings.findChildViewById(rootView, id);
      if (imginstagramFirstComment == null) {
        break missingId;
      }

      id = R.id.imglocationTagging;
      ImageView imglocationTagging = ViewBindings.findChildViewById(rootView, id);
      if (imglocationTagging == null) {
        break missingId;
      }

      id = R.id.imgpinterestOptions;
      ImageView imgpinterestOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgpinterestOptions == null) {
        break missingId;
      }

      id = R.id.instagramFirstCommentImgFrame;
      FrameLayout instagramFirstCommentImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (instagramFirstCommentImgFrame == null) {
        break missingId;
      }

      id = R.id.ivProceedError;
      ImageView ivProceedError = ViewBindings.findChildViewById(rootView, id);
      if (ivProceedError == null) {
        break missingId;
      }

      id = R.id.lblAddApprover;
      TextView lblAddApprover = ViewBindings.findChildViewById(rootView, id);
      if (lblAddApprover == null) {
        break missingId;
      }

      id = R.id.lblAltText;
      TextView lblAltText = ViewBindings.findChildViewById(rootView, id);
      if (lblAltText == null) {
        break missingId;
      }

      id = R.id.lblAltTextAdded;
      TextView lblAltTextAdded = ViewBindings.findChildViewById(rootView, id);
      if (lblAltTextAdded == null) {
        break missingId;
      }

      id = R.id.lblFirstCommentAdded;
      TextView lblFirstCommentAdded = ViewBindings.findChildViewById(rootView, id);
      if (lblFirstCommentAdded == null) {
        break missingId;
      }

      id = R.id.lblNext;
      TextView lblNext = ViewBindings.findChildViewById(rootView, id);
      if (lblNext == null) {
        break missingId;
      }

      id = R.id.lblNoApprover;
      TextView lblNoApprover = ViewBindings.findChildViewById(rootView, id);
      if (lblNoApprover == null) {
        break missingId;
      }

      id = R.id.lblPinOptionsAdded;
      TextView lblPinOptionsAdded = ViewBindings.findChildViewById(rootView, id);
      if (lblPinOptionsAdded == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lblgmb;
      TextView lblgmb = ViewBindings.findChildViewById(rootView, id);
      if (lblgmb == null) {
        break missingId;
      }

      id = R.id.lblgmbAdded;
      TextView lblgmbAdded = ViewBindings.findChildViewById(rootView, id);
      if (lblgmbAdded == null) {
        break missingId;
      }

      id = R.id.lblimageTagAdded;
      TextView lblimageTagAdded = ViewBindings.findChildViewById(rootView, id);
      if (lblimageTagAdded == null) {
        break missingId;
      }

      id = R.id.lblimageTagging;
      TextView lblimageTagging = ViewBindings.findChildViewById(rootView, id);
      if (lblimageTagging == null) {
        break missingId;
      }

      id = R.id.lblinstagramFirstComment;
      TextView lblinstagramFirstComment = ViewBindings.findChildViewById(rootView, id);
      if (lblinstagramFirstComment == null) {
        break missingId;
      }

      id = R.id.lbllocationTagAdded;
      TextView lbllocationTagAdded = ViewBindings.findChildViewById(rootView, id);
      if (lbllocationTagAdded == null) {
        break missingId;
      }

      id = R.id.lbllocationTagging;
      TextView lbllocationTagging = ViewBindings.findChildViewById(rootView, id);
      if (lbllocationTagging == null) {
        break missingId;
      }

      id = R.id.lblpinterestOptions;
      TextView lblpinterestOptions = ViewBindings.findChildViewById(rootView, id);
      if (lblpinterestOptions == null) {
        break missingId;
      }

      id = R.id.lnFirstCommentFrame;
      LinearLayout lnFirstCommentFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnFirstCommentFrame == null) {
        break missingId;
      }

      id = R.id.lnrProceed;
      LinearLayout lnrProceed = ViewBindings.findChildViewById(rootView, id);
      if (lnrProceed == null) {
        break missingId;
      }

      id = R.id.locationTaggingFrame;
      LinearLayout locationTaggingFrame = ViewBindings.findChildViewById(rootView, id);
      if (locationTaggingFrame == null) {
        break missingId;
      }

      id = R.id.locationTaggingImgFrame;
      FrameLayout locationTaggingImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (locationTaggingImgFrame == null) {
        break missingId;
      }

      id = R.id.moreCount;
      TextView moreCount = ViewBindings.findChildViewById(rootView, id);
      if (moreCount == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      RelativeLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      // Looked up as a SwitchMaterial. A plain switch under this ID would fail the cast instead of
      // returning null.
      id = R.id.optSendForApproval;
      SwitchMaterial optSendForApproval = ViewBindings.findChildViewById(rootView, id);
      if (optSendForApproval == null) {
        break missingId;
      }

      // No lookup and no null check: rootView is declared non-null and is simply cast, so this
      // step can only fail with ClassCastException, never through the missing-view path. id is
      // left unchanged here.
      LinearLayout parentView = (LinearLayout) rootView;

      // The lookups resume with the remaining IDs, in the same order as the fields and the
      // constructor parameters.
      id = R.id.pinterestOptionsFrame;
      LinearLayout pinterestOptionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (pinterestOptionsFrame == null) {
        break missingId;
      }

      id = R.id.pinterestOptionsImgFrame;
      FrameLayout pinterestOptionsImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (pinterestOptionsImgFrame == null) {
        break missingId;
      }

      id = R.id.sendForApprovalFrame;
      RelativeLayout sendForApprovalFrame = ViewBindings.findChildViewById(rootView, id);
      if (sendForApprovalFrame == null) {
        break missingId;
      }

      id = R.id.txtSendForApproval;
      TextView txtSendForApproval = ViewBindings.findChildViewById(rootView, id);
      if (txtSendForApproval == null) {
        break missingId;
      }

      id = R.id.viewMoreCount;
      TextView viewMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCount == null) {
        break missingId;
      }

      // The last required view. Once it is found, every local passed to the constructor is known
      // to be non-null.
      id = R.id.viewMoreFrame;
      RelativeLayout viewMoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreFrame == null) {
        break missingId;
      }

      // Passes rootView, cast again to LinearLayout, as the root and parentView as a separate
      // argument, so both fields hold the same object. The argument order must match the
      // constructor's parameter list exactly.
      return new FragmentComposeMoreOptionsBinding((LinearLayout) rootView, NoApproverInfoFrame,
          addApproverFrame, addFrame, addedApproversRecyclerVw, altTextFrame, altTextImgFrame,
          approvalFrame, approverListFrame, approversRecyclerVw, closeFrame, gmb, gmbImgFrame,
          header, imageTaggingFrame, imageTaggingImgFrame, imgAddApprover, imgAltText, imgArr,
          imgArr2, imgArr3, imgArr4, imgArr5, imgArr6, imgArrFrame, imgArrFrame2, imgArrFrame3,
          imgArrFrame4, imgArrFrame5, imgArrFrame6, imgImageTagging, imgclose, imggmb,
          imginstagramFirstComment, imglocationTagging, imgpinterestOptions,
          instagramFirstCommentImgFrame, ivProceedError, lblAddApprover, lblAltText, lblAltTextAdded,
          lblFirstCommentAdded, lblNext, lblNoApprover, lblPinOptionsAdded, lblTitle, lblgmb,
          lblgmbAdded, lblimageTagAdded, lblimageTagging, lblinstagramFirstComment,
          lbllocationTagAdded, lbllocationTagging, lblpinterestOptions, lnFirstCommentFrame,
          lnrProceed, locationTaggingFrame, locationTaggingImgFrame, moreCount, moreFrame,
          optSendForApproval, parentView, pinterestOptionsFrame, pinterestOptionsImgFrame,
          sendForApprovalFrame, txtSendForApproval, viewMoreCount, viewMoreFrame);
    }
    // Reached only through a break, with id holding the first missing view's ID. getResourceName
    // turns the integer into its full resource name of the form package:type/entry, so the message
    // is readable. If the ID had no resource entry, getResourceName would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing closeFrame gives a message ending in id/closeFrame, prefixed by the
    // app's package name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
