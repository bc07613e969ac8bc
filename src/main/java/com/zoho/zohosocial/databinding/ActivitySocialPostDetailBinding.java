/*
 * Wraps the inflated post-detail screen layout and gives typed, non-null references to sixty-one
 * of its descendant views plus the root. Control enters through inflate, which inflates the layout
 * resource and hands the result to bind, or directly through bind when a view tree already exists.
 * bind looks up each view by its resource ID in a fixed order and stops at the first one it cannot
 * find, turning that ID into a readable name for the exception message. It casts the root to
 * CoordinatorLayout and calls the private constructor only when every lookup succeeds, so a
 * returned binding never holds a null view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Every field is final and set once by the constructor, and the class is final, so no subclass can
 * add state. The ViewBinding interface it implements requires only getRoot, which lets generic
 * code handle this binding without knowing its field list.
 */
public final class ActivitySocialPostDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; every public field
   * below is a descendant of it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actApprove;

  @NonNull
  public final TextView actReject;

  @NonNull
  public final FrameLayout activityFrame;

  @NonNull
  public final LinearLayout approvalFooterFrame;

  @NonNull
  public final RelativeLayout approveFrame;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView dividerTop;

  @NonNull
  public final FrameLayout errorIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final CardView imgCard;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final RelativeLayout infoHeader;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final LinearLayout lnrRetry;

  @NonNull
  public final TextView mediaFailedLabel;

  @NonNull
  public final RelativeLayout mediaProgressFrame;

  @NonNull
  public final RelativeLayout mediaRetryFrame;

  @NonNull
  public final TextView mediaStatusLabel;

  @NonNull
  public final ProgressBar mediaStatusProgress;

  @NonNull
  public final FrameLayout mediaSuccessIcon;

  @NonNull
  public final LinearLayout mediaSuccessStatusFrame;

  @NonNull
  public final ImageView mediaThumb;

  @NonNull
  public final LinearLayout noPostView;

  @NonNull
  public final ImageView optionChange;

  /**
   * Held here only as a view reference: no adapter or layout manager is attached in this class, so
   * the owner must supply both before the list can show any items.
   */
  @NonNull
  public final RecyclerView optionsRecyclerVw;

  @NonNull
  public final FrameLayout postActivityFrame;

  @NonNull
  public final RelativeLayout postDetailFrame;

  @NonNull
  public final ProgressBar postFailedProgress;

  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final LinearLayout postProgFrame;

  @NonNull
  public final ProgressBar postProgress;

  @NonNull
  public final RelativeLayout postProgressFrame;

  @NonNull
  public final TextView postProgressLabel;

  /**
   * One of three NestedScrollView fields. bind fills them from generic lookups, so if the layout
   * declared a different widget type under this ID, the mismatch would surface as a
   * ClassCastException inside bind rather than at compile time.
   */
  @NonNull
  public final NestedScrollView postStatusBottomSheet;

  @NonNull
  public final TextView postStatusLabel;

  @NonNull
  public final NestedScrollView postSuccessBottomSheet;

  @NonNull
  public final TextView postSuccessLabel;

  @NonNull
  public final LinearLayout progressFrame;

  @NonNull
  public final RelativeLayout rejectFrame;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final TextView simpleErrorInfo;

  @NonNull
  public final NestedScrollView simpleFailedBottomSheet;

  @NonNull
  public final FrameLayout simpleWarningIconFrame;

  @NonNull
  public final FrameLayout statusFrame;

  @NonNull
  public final FrameLayout successIcon;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Typed as plain View, unlike the widget-typed fields, so only View methods are available
   * without a cast; the same holds for tvLineSeparatrTop below.
   */
  @NonNull
  public final View tvLineSeparatorTop;

  @NonNull
  public final View tvLineSeparatrTop;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPostProgress;

  @NonNull
  public final TextView txtRetry;

  @NonNull
  public final TextView txtShowDetail;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters follow the same order as the fields and as bind's call, and each is stored as is.
   * Swapping two parameters of the same type, such as two TextViews, would still compile but would
   * silently swap the views.
   */
  private ActivitySocialPostDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actApprove, @NonNull TextView actReject, @NonNull FrameLayout activityFrame,
      @NonNull LinearLayout approvalFooterFrame, @NonNull RelativeLayout approveFrame,
      @NonNull FrameLayout backFrame, @NonNull CardView card, @NonNull ImageView closeIcon,
      @NonNull TextView divider, @NonNull TextView dividerTop, @NonNull FrameLayout errorIcon,
      @NonNull RelativeLayout header, @NonNull TextView illustrationContent,
      @NonNull CardView imgCard, @NonNull ImageView imgThumb, @NonNull FrameLayout infoFrame,
      @NonNull RelativeLayout infoHeader, @NonNull TextView lblStatus,
      @NonNull LinearLayout lnrRetry, @NonNull TextView mediaFailedLabel,
      @NonNull RelativeLayout mediaProgressFrame, @NonNull RelativeLayout mediaRetryFrame,
      @NonNull TextView mediaStatusLabel, @NonNull ProgressBar mediaStatusProgress,
      @NonNull FrameLayout mediaSuccessIcon, @NonNull LinearLayout mediaSuccessStatusFrame,
      @NonNull ImageView mediaThumb, @NonNull LinearLayout noPostView,
      @NonNull ImageView optionChange, @NonNull RecyclerView optionsRecyclerVw,
      @NonNull FrameLayout postActivityFrame, @NonNull RelativeLayout postDetailFrame,
      @NonNull ProgressBar postFailedProgress, @NonNull RelativeLayout postFrame,
      @NonNull LinearLayout postProgFrame, @NonNull ProgressBar postProgress,
      @NonNull RelativeLayout postProgressFrame, @NonNull TextView postProgressLabel,
      @NonNull NestedScrollView postStatusBottomSheet, @NonNull TextView postStatusLabel,
      @NonNull NestedScrollView postSuccessBottomSheet, @NonNull TextView postSuccessLabel,
      @NonNull LinearLayout progressFrame, @NonNull RelativeLayout rejectFrame,
      @NonNull LinearLayout shimmerText, @NonNull ImageView shimmeriv,
      @NonNull TextView simpleErrorInfo, @NonNull NestedScrollView simpleFailedBottomSheet,
      @NonNull FrameLayout simpleWarningIconFrame, @NonNull FrameLayout statusFrame,
      @NonNull FrameLayout successIcon, @NonNull ImageView tickIcon,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull View tvLineSeparatorTop, @NonNull View tvLineSeparatrTop, @NonNull TextView txtInfo,
      @NonNull TextView txtPostProgress, @NonNull TextView txtRetry,
      @NonNull TextView txtShowDetail, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.actApprove = actApprove;
    this.actReject = actReject;
    this.activityFrame = activityFrame;
    this.approvalFooterFrame = approvalFooterFrame;
    this.approveFrame = approveFrame;
    this.backFrame = backFrame;
    this.card = card;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.errorIcon = errorIcon;
    this.header = header;
    this.illustrationContent = illustrationContent;
    this.imgCard = imgCard;
    this.imgThumb = imgThumb;
    this.infoFrame = infoFrame;
    this.infoHeader = infoHeader;
    this.lblStatus = lblStatus;
    this.lnrRetry = lnrRetry;
    this.mediaFailedLabel = mediaFailedLabel;
    this.mediaProgressFrame = mediaProgressFrame;
    this.mediaRetryFrame = mediaRetryFrame;
    this.mediaStatusLabel = mediaStatusLabel;
    this.mediaStatusProgress = mediaStatusProgress;
    this.mediaSuccessIcon = mediaSuccessIcon;
    this.mediaSuccessStatusFrame = mediaSuccessStatusFrame;
    this.mediaThumb = mediaThumb;
    this.noPostView = noPostView;
    this.optionChange = optionChange;
    this.optionsRecyclerVw = optionsRecyclerVw;
    this.postActivityFrame = postActivityFrame;
    this.postDetailFrame = postDetailFrame;
    this.postFailedProgress = postFailedProgress;
    this.postFrame = postFrame;
    this.postProgFrame = postProgFrame;
    this.postProgress = postProgress;
    this.postProgressFrame = postProgressFrame;
    this.postProgressLabel = postProgressLabel;
    this.postStatusBottomSheet = postStatusBottomSheet;
    this.postStatusLabel = postStatusLabel;
    this.postSuccessBottomSheet = postSuccessBottomSheet;
    this.postSuccessLabel = postSuccessLabel;
    this.progressFrame = progressFrame;
    this.rejectFrame = rejectFrame;
    this.shimmerText = shimmerText;
    this.shimmeriv = shimmeriv;
    this.simpleErrorInfo = simpleErrorInfo;
    this.simpleFailedBottomSheet = simpleFailedBottomSheet;
    this.simpleWarningIconFrame = simpleWarningIconFrame;
    this.statusFrame = statusFrame;
    this.successIcon = successIcon;
    this.tickIcon = tickIcon;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tvLineSeparatorTop = tvLineSeparatorTop;
    this.tvLineSeparatrTop = tvLineSeparatrTop;
    this.txtInfo = txtInfo;
    this.txtPostProgress = txtPostProgress;
    this.txtRetry = txtRetry;
    this.txtShowDetail = txtShowDetail;
    this.txtStatus = txtStatus;
  }

  /**
   * Returns the same CoordinatorLayout that bind received and cast once, so it narrows the
   * interface's View return type and callers need no cast of their own.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen with no parent container: it passes a null parent and false, so
   * the layout is inflated detached. With a null parent, LayoutInflater cannot build layout
   * parameters for the root, so any layout_ attributes on the root element are dropped.
   */
  @NonNull
  public static ActivitySocialPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, while still
    // passing parent so the root gets layout parameters generated from it. Attaching here would
    // make LayoutInflater return the parent instead of the layout root, and bind needs the layout
    // root, so the add is done by hand just below.
    View root = inflater.inflate(R.layout.activity_social_post_detail, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so the root may already sit in the parent's
    // hierarchy. The lookups search only beneath root, so views elsewhere in the parent are never
    // matched.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree. The tree must hold every required ID
   * beneath a CoordinatorLayout root, as the tree inflated from this layout does. All lookups run
   * first, then the cast and the constructor call. On a missing view it throws instead of
   * returning, so callers never receive a partly filled binding.
   */
  @NonNull
  public static ActivitySocialPostDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the lookup.
    int id;
    // Labeled block used as a forward jump: every break leaves it and falls through to the throw,
    // while full success exits through the return inside, so the lines after the block run only on
    // failure.
    missingId: {
      // Each step first records the ID, then searches the subtrees under rootView for it. The
      // order matters only for reporting. If both approveFrame and card were missing, id would
      // hold R.id.approveFrame at the break, because that lookup comes first, and only that name
      // would reach the message.
      id = R.id.actApprove;
      TextView actApprove = ViewBindings.findChildViewById(rootView, id);
      if (actApprove == null) {
        break missingId;
      }

      id = R.id.actReject;
      TextView actReject = ViewBindings.findChildViewById(rootView, id);
      if (actReject == null) {
        break missingId;
      }

      id = R.id.activityFrame;
      FrameLayout activityFrame = ViewBindings.findChildViewById(rootView, id);
      if (activityFrame == null) {
        break missingId;
      }

      id = R.id.approvalFooterFrame;
      LinearLayout approvalFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalFooterFrame == null) {
        break missingId;
      }

      id = R.id.approveFrame;
      RelativeLayout approveFrame = ViewBindings.findChildViewById(rootView, id);
      if (approveFrame == null) {
        break missingId;
      }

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

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      TextView dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      FrameLayout errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.imgCard;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      RelativeLayout infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lnrRetry;
      LinearLayout lnrRetry = ViewBindings.findChildViewById(rootView, id);
      if (lnrRetry == null) {
        break missingId;
      }

      // Views found so far live only in local variables; a break at any later step discards them,
      // and no binding object has been created yet.
      id = R.id.mediaFailedLabel;
      TextView mediaFailedLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaFailedLabel == null) {
        break missingId;
      }

      id = R.id.mediaProgressFrame;
      RelativeLayout mediaProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgressFrame == null) {
        break missingId;
      }

      id = R.id.mediaRetryFrame;
      RelativeLayout mediaRetryFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaRetryFrame == null) {
        break missingId;
      }

      id = R.id.mediaStatusLabel;
      TextView mediaStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaStatusLabel == null) {
        break missingId;
      }

      id = R.id.mediaStatusProgress;
      ProgressBar mediaStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaStatusProgress == null) {
        break missingId;
      }

      id = R.id.mediaSuccessIcon;
      FrameLayout mediaSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaSuccessIcon == null) {
        break missingId;
      }

      id = R.id.mediaSuccessStatusFrame;
      LinearLayout mediaSuccessStatusFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaSuccessStatusFrame == null) {
        break missingId;
      }

      id = R.id.mediaThumb;
      ImageView mediaThumb = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumb == null) {
        break missingId;
      }

      id = R.id.noPostView;
      LinearLayout noPostView = ViewBindings.findChildViewById(rootView, id);
      if (noPostView == null) {
        break missingId;
      }

      id = R.id.optionChange;
      ImageView optionChange = ViewBindings.findChildViewById(rootView, id);
      if (optionChange == null) {
        break missingId;
      }

      // Looked up with the same generic call as the simple widgets; the RecyclerView type comes
      // only from the declared variable, so no special handling is needed here.
      id = R.id.optionsRecyclerVw;
      RecyclerView optionsRecyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerVw == null) {
        break missingId;
      }

      id = R.id.postActivityFrame;
      FrameLayout postActivityFrame = ViewBindings.findChildViewById(rootView, id);
      if (postActivityFrame == null) {
        break missingId;
      }

      id = R.id.postDetailFrame;
      RelativeLayout postDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (postDetailFrame == null) {
        break missingId;
      }

      id = R.id.postFailedProgress;
      ProgressBar postFailedProgress = ViewBindings.findChildViewById(rootView, id);
      if (postFailedProgress == null) {
        break missingId;
      }

      id = R.id.postFrame;
      RelativeLayout postFrame = ViewBindings.findChildViewById(rootView, id);
      if (postFrame == null) {
        break missingId;
      }

      id = R.id.postProgFrame;
      LinearLayout postProgFrame = ViewBindings.findChildViewById(rootView, id);
      if (postProgFrame == null) {
        break missingId;
      }

      id = R.id.postProgress;
      ProgressBar postProgress = ViewBindings.findChildViewById(rootView, id);
      if (postProgress == null) {
        break missingId;
      }

      id = R.id.postProgressFrame;
      RelativeLayout postProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (postProgressFrame == null) {
        break missingId;
      }

      id = R.id.postProgressLabel;
      TextView postProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (postProgressLabel == null) {
        break missingId;
      }

      id = R.id.postStatusBottomSheet;
      NestedScrollView postStatusBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (postStatusBottomSheet == null) {
        break missingId;
      }

      id = R.id.postStatusLabel;
      TextView postStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (postStatusLabel == null) {
        break missingId;
      }

      id = R.id.postSuccessBottomSheet;
      NestedScrollView postSuccessBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (postSuccessBottomSheet == null) {
        break missingId;
      }

      id = R.id.postSuccessLabel;
      TextView postSuccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (postSuccessLabel == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      LinearLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.rejectFrame;
      RelativeLayout rejectFrame = ViewBindings.findChildViewById(rootView, id);
      if (rejectFrame == null) {
        break missingId;
      }

      id = R.id.shimmerText;
      LinearLayout shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = R.id.shimmeriv;
      ImageView shimmeriv = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv == null) {
        break missingId;
      }

      id = R.id.simpleErrorInfo;
      TextView simpleErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (simpleErrorInfo == null) {
        break missingId;
      }

      id = R.id.simpleFailedBottomSheet;
      NestedScrollView simpleFailedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (simpleFailedBottomSheet == null) {
        break missingId;
      }

      id = R.id.simpleWarningIconFrame;
      FrameLayout simpleWarningIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (simpleWarningIconFrame == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.id.successIcon;
      FrameLayout successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.tickIcon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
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

      // The View-typed lookups still fail on a missing ID, but they accept any widget under that
      // ID, since View is the supertype of all of them.
      id = R.id.tvLineSeparatorTop;
      View tvLineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSeparatorTop == null) {
        break missingId;
      }

      id = R.id.tvLineSeparatrTop;
      View tvLineSeparatrTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSeparatrTop == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtPostProgress;
      TextView txtPostProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtPostProgress == null) {
        break missingId;
      }

      id = R.id.txtRetry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      id = R.id.txtShowDetail;
      TextView txtShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtShowDetail == null) {
        break missingId;
      }

      // Last required lookup; once it passes, all sixty-one views exist and the constructor is
      // reached.
      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Casts rootView to CoordinatorLayout only after all lookups succeed. A tree with the wrong
      // root type but every ID present fails here with ClassCastException, while a tree missing an
      // ID fails first with the clearer missing-view message.
      return new ActivitySocialPostDetailBinding((CoordinatorLayout) rootView, actApprove,
          actReject, activityFrame, approvalFooterFrame, approveFrame, backFrame, card, closeIcon,
          divider, dividerTop, errorIcon, header, illustrationContent, imgCard, imgThumb, infoFrame,
          infoHeader, lblStatus, lnrRetry, mediaFailedLabel, mediaProgressFrame, mediaRetryFrame,
          mediaStatusLabel, mediaStatusProgress, mediaSuccessIcon, mediaSuccessStatusFrame,
          mediaThumb, noPostView, optionChange, optionsRecyclerVw, postActivityFrame,
          postDetailFrame, postFailedProgress, postFrame, postProgFrame, postProgress,
          postProgressFrame, postProgressLabel, postStatusBottomSheet, postStatusLabel,
          postSuccessBottomSheet, postSuccessLabel, progressFrame, rejectFrame, shimmerText,
          shimmeriv, simpleErrorInfo, simpleFailedBottomSheet, simpleWarningIconFrame, statusFrame,
          successIcon, tickIcon, titleheader, toolbarTitle, tvLineSeparatorTop, tvLineSeparatrTop,
          txtInfo, txtPostProgress, txtRetry, txtShowDetail, txtStatus);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, in Android's
    // package:type/entry form, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the null that the lookup returned; bind never
    // returns null, so callers get either a full binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
