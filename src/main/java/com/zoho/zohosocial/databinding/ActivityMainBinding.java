/*
 * Wraps the views of the activity_main layout in typed, final fields so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * fetches each required child by id in field order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. If every lookup succeeds, bind passes all
 * the views to the private constructor, which only stores them. The included toolbar is wrapped in
 * its own ToolbarBinding rather than kept as a raw view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.scrollabledotsindicator.ScrollingPagerIndicator;

/**
 * Instances exist only through bind or the inflate overloads, because the constructor is private.
 * Every field is final and assigned once, so a binding always reflects the view tree it was built
 * from. If the layout is inflated again, a new binding is needed.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the same object as crdLayout, because bind casts the root for both. It stays private
   * and is exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the first of five FrameLayout and ImageView field pairs whose names share a stem
   * (Home, Message, Monitor, Notifications, Posts). bind looks up each member of a pair by its own
   * id, so both must exist in the layout.
   */
  @NonNull
  public final FrameLayout bsHomeNavigation;

  @NonNull
  public final ImageView bsHomeNavigationiv;

  @NonNull
  public final FrameLayout bsMessageNavigation;

  @NonNull
  public final ImageView bsMessageNavigationiv;

  @NonNull
  public final FrameLayout bsMonitorNavigation;

  @NonNull
  public final ImageView bsMonitorNavigationiv;

  @NonNull
  public final FrameLayout bsNotificationsNavigation;

  @NonNull
  public final ImageView bsNotificationsNavigationiv;

  @NonNull
  public final FrameLayout bsPostsNavigation;

  @NonNull
  public final ImageView bsPostsNavigationiv;

  @NonNull
  public final CardView card;

  @NonNull
  public final FloatingActionButton compose;

  /**
   * crdLayout is not found by id. bind sets it to the root view itself, so crdLayout == getRoot()
   * always holds for a binding built by bind.
   */
  @NonNull
  public final CoordinatorLayout crdLayout;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final FrameLayout errorIcon;

  @NonNull
  public final NestedScrollView homeNavigationBottomSheet;

  @NonNull
  public final NestedScrollView homePausedMessage;

  @NonNull
  public final CardView imgCard;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final LinearLayout lnrBottomMenu;

  @NonNull
  public final LinearLayout lnrRetry;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView loaderText;

  @NonNull
  public final ViewPager2 mainViewPager;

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
  public final RelativeLayout messageDotFrame;

  @NonNull
  public final FrameLayout monitorDotFrame;

  /**
   * This field's type is the app's own ScrollingPagerIndicator class. The view at this id must be
   * that class, or the typed assignment in bind throws ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final ScrollingPagerIndicator monitorPageIndicator;

  @NonNull
  public final NestedScrollView monitorPagerBottomSheet;

  @NonNull
  public final TextView pauseInfo;

  @NonNull
  public final TextView pinterestAnchorVw;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final NestedScrollView postFailedBottomSheet;

  @NonNull
  public final TextView postFailedLabel;

  @NonNull
  public final ProgressBar postFailedProgress;

  @NonNull
  public final LinearLayout postProgFrame;

  @NonNull
  public final ProgressBar postProgress;

  @NonNull
  public final RelativeLayout postProgressFrame;

  @NonNull
  public final TextView postProgressLabel;

  @NonNull
  public final ProgressBar postReqProgress;

  @NonNull
  public final RecyclerView postResponseRecyclerView;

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
  public final FrameLayout publishNotificationDotFrame;

  @NonNull
  public final RelativeLayout resumeFrame;

  @NonNull
  public final TextView resumeTv;

  @NonNull
  public final LinearLayout showDetailsFrame;

  @NonNull
  public final TextView showDetailsLabel;

  @NonNull
  public final TextView simpleErrorInfo;

  @NonNull
  public final NestedScrollView simpleFailedBottomSheet;

  @NonNull
  public final FrameLayout simpleWarningIconFrame;

  @NonNull
  public final FrameLayout successIcon;

  /**
   * tool holds a nested binding, not a view. The toolbar's own children are reached through this
   * object's fields, and its root view through tool.getRoot().
   */
  @NonNull
  public final ToolbarBinding tool;

  /**
   * This field is typed as a plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View tvLineSeparatorTop;

  @NonNull
  public final TextView txtPostProgress;

  @NonNull
  public final TextView txtRetry;

  @NonNull
  public final FrameLayout warningIconFrame;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bsHomeNavigation, @NonNull ImageView bsHomeNavigationiv,
      @NonNull FrameLayout bsMessageNavigation, @NonNull ImageView bsMessageNavigationiv,
      @NonNull FrameLayout bsMonitorNavigation, @NonNull ImageView bsMonitorNavigationiv,
      @NonNull FrameLayout bsNotificationsNavigation, @NonNull ImageView bsNotificationsNavigationiv,
      @NonNull FrameLayout bsPostsNavigation, @NonNull ImageView bsPostsNavigationiv,
      @NonNull CardView card, @NonNull FloatingActionButton compose,
      @NonNull CoordinatorLayout crdLayout, @NonNull TextView empty, @NonNull FrameLayout emptyFrame,
      @NonNull FrameLayout errorIcon, @NonNull NestedScrollView homeNavigationBottomSheet,
      @NonNull NestedScrollView homePausedMessage, @NonNull CardView imgCard,
      @NonNull ImageView imgThumb, @NonNull LinearLayout lnrBottomMenu,
      @NonNull LinearLayout lnrRetry, @NonNull FrameLayout loader, @NonNull TextView loaderText,
      @NonNull ViewPager2 mainViewPager, @NonNull TextView mediaFailedLabel,
      @NonNull RelativeLayout mediaProgressFrame, @NonNull RelativeLayout mediaRetryFrame,
      @NonNull TextView mediaStatusLabel, @NonNull ProgressBar mediaStatusProgress,
      @NonNull FrameLayout mediaSuccessIcon, @NonNull LinearLayout mediaSuccessStatusFrame,
      @NonNull ImageView mediaThumb, @NonNull RelativeLayout messageDotFrame,
      @NonNull FrameLayout monitorDotFrame, @NonNull ScrollingPagerIndicator monitorPageIndicator,
      @NonNull NestedScrollView monitorPagerBottomSheet, @NonNull TextView pauseInfo,
      @NonNull TextView pinterestAnchorVw, @NonNull ImageView playIcon,
      @NonNull NestedScrollView postFailedBottomSheet, @NonNull TextView postFailedLabel,
      @NonNull ProgressBar postFailedProgress, @NonNull LinearLayout postProgFrame,
      @NonNull ProgressBar postProgress, @NonNull RelativeLayout postProgressFrame,
      @NonNull TextView postProgressLabel, @NonNull ProgressBar postReqProgress,
      @NonNull RecyclerView postResponseRecyclerView,
      @NonNull NestedScrollView postStatusBottomSheet, @NonNull TextView postStatusLabel,
      @NonNull NestedScrollView postSuccessBottomSheet, @NonNull TextView postSuccessLabel,
      @NonNull LinearLayout progressFrame, @NonNull FrameLayout publishNotificationDotFrame,
      @NonNull RelativeLayout resumeFrame, @NonNull TextView resumeTv,
      @NonNull LinearLayout showDetailsFrame, @NonNull TextView showDetailsLabel,
      @NonNull TextView simpleErrorInfo, @NonNull NestedScrollView simpleFailedBottomSheet,
      @NonNull FrameLayout simpleWarningIconFrame, @NonNull FrameLayout successIcon,
      @NonNull ToolbarBinding tool, @NonNull View tvLineSeparatorTop, @NonNull TextView txtPostProgress,
      @NonNull TextView txtRetry, @NonNull FrameLayout warningIconFrame) {
    // The root is stored separately from crdLayout even though bind passes the same object for
    // both.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bsHomeNavigation = bsHomeNavigation;
    this.bsHomeNavigationiv = bsHomeNavigationiv;
    this.bsMessageNavigation = bsMessageNavigation;
    this.bsMessageNavigationiv = bsMessageNavigationiv;
    this.bsMonitorNavigation = bsMonitorNavigation;
    this.bsMonitorNavigationiv = bsMonitorNavigationiv;
    this.bsNotificationsNavigation = bsNotificationsNavigation;
    this.bsNotificationsNavigationiv = bsNotificationsNavigationiv;
    this.bsPostsNavigation = bsPostsNavigation;
    this.bsPostsNavigationiv = bsPostsNavigationiv;
    this.card = card;
    this.compose = compose;
    this.crdLayout = crdLayout;
    this.empty = empty;
    this.emptyFrame = emptyFrame;
    this.errorIcon = errorIcon;
    this.homeNavigationBottomSheet = homeNavigationBottomSheet;
    this.homePausedMessage = homePausedMessage;
    this.imgCard = imgCard;
    this.imgThumb = imgThumb;
    this.lnrBottomMenu = lnrBottomMenu;
    this.lnrRetry = lnrRetry;
    this.loader = loader;
    this.loaderText = loaderText;
    this.mainViewPager = mainViewPager;
    this.mediaFailedLabel = mediaFailedLabel;
    this.mediaProgressFrame = mediaProgressFrame;
    this.mediaRetryFrame = mediaRetryFrame;
    this.mediaStatusLabel = mediaStatusLabel;
    this.mediaStatusProgress = mediaStatusProgress;
    this.mediaSuccessIcon = mediaSuccessIcon;
    this.mediaSuccessStatusFrame = mediaSuccessStatusFrame;
    this.mediaThumb = mediaThumb;
    this.messageDotFrame = messageDotFrame;
    this.monitorDotFrame = monitorDotFrame;
    this.monitorPageIndicator = monitorPageIndicator;
    this.monitorPagerBottomSheet = monitorPagerBottomSheet;
    this.pauseInfo = pauseInfo;
    this.pinterestAnchorVw = pinterestAnchorVw;
    this.playIcon = playIcon;
    this.postFailedBottomSheet = postFailedBottomSheet;
    this.postFailedLabel = postFailedLabel;
    this.postFailedProgress = postFailedProgress;
    this.postProgFrame = postProgFrame;
    this.postProgress = postProgress;
    this.postProgressFrame = postProgressFrame;
    this.postProgressLabel = postProgressLabel;
    this.postReqProgress = postReqProgress;
    this.postResponseRecyclerView = postResponseRecyclerView;
    this.postStatusBottomSheet = postStatusBottomSheet;
    this.postStatusLabel = postStatusLabel;
    this.postSuccessBottomSheet = postSuccessBottomSheet;
    this.postSuccessLabel = postSuccessLabel;
    this.progressFrame = progressFrame;
    this.publishNotificationDotFrame = publishNotificationDotFrame;
    this.resumeFrame = resumeFrame;
    this.resumeTv = resumeTv;
    this.showDetailsFrame = showDetailsFrame;
    this.showDetailsLabel = showDetailsLabel;
    this.simpleErrorInfo = simpleErrorInfo;
    this.simpleFailedBottomSheet = simpleFailedBottomSheet;
    this.simpleWarningIconFrame = simpleWarningIconFrame;
    this.successIcon = successIcon;
    // What is stored here is the ToolbarBinding that bind built from the found view, not the view
    // bind located.
    this.tool = tool;
    this.tvLineSeparatorTop = tvLineSeparatorTop;
    this.txtPostProgress = txtPostProgress;
    this.txtRetry = txtRetry;
    this.warningIconFrame = warningIconFrame;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout. Callers can use
   * CoordinatorLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // No lookup happens here; it returns the root captured at construction.
    return rootView;
  }

  /**
   * This overload delegates with a null parent and attachToParent false. The root therefore gets
   * no layout params derived from a parent and comes back detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly. Passing a non-null parent with false still lets the inflater build layout params
   * for the root from that parent, without adding the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attaching, LayoutInflater.inflate returns
    // the parent instead of the layout root, but bind needs the layout root. So attaching is done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With a null parent and attachToParent true, parent.addView throws NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required id is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * The method checks that every required id is present under rootView before building anything,
   * so it never returns a partly filled binding. Lookups run in field order. If several ids are
   * missing, only the first in that order is reported; for example, if card and loader were both
   * absent, the message would name card. rootView must be a CoordinatorLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried. After a break it still holds the id that failed,
    // and the code after the block uses it to build the error message.
    int id;
    // Any break from this labeled block skips the return at its end and falls through to the throw
    // below. The block can therefore only end in a complete binding or an exception.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // result is cast to the declared local type at this assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bsHomeNavigation;
      FrameLayout bsHomeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bsHomeNavigation == null) {
        break missingId;
      }

      id = R.id.bsHomeNavigationiv;
      ImageView bsHomeNavigationiv = ViewBindings.findChildViewById(rootView, id);
      if (bsHomeNavigationiv == null) {
        break missingId;
      }

      id = R.id.bsMessageNavigation;
      FrameLayout bsMessageNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bsMessageNavigation == null) {
        break missingId;
      }

      id = R.id.bsMessageNavigationiv;
      ImageView bsMessageNavigationiv = ViewBindings.findChildViewById(rootView, id);
      if (bsMessageNavigationiv == null) {
        break missingId;
      }

      id = R.id.bsMonitorNavigation;
      FrameLayout bsMonitorNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bsMonitorNavigation == null) {
        break missingId;
      }

      id = R.id.bsMonitorNavigationiv;
      ImageView bsMonitorNavigationiv = ViewBindings.findChildViewById(rootView, id);
      if (bsMonitorNavigationiv == null) {
        break missingId;
      }

      id = R.id.bsNotificationsNavigation;
      FrameLayout bsNotificationsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bsNotificationsNavigation == null) {
        break missingId;
      }

      id = R.id.bsNotificationsNavigationiv;
      ImageView bsNotificationsNavigationiv = ViewBindings.findChildViewById(rootView, id);
      if (bsNotificationsNavigationiv == null) {
        break missingId;
      }

      id = R.id.bsPostsNavigation;
      FrameLayout bsPostsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bsPostsNavigation == null) {
        break missingId;
      }

      id = R.id.bsPostsNavigationiv;
      ImageView bsPostsNavigationiv = ViewBindings.findChildViewById(rootView, id);
      if (bsPostsNavigationiv == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The lookup of compose finishes the ids that come before crdLayout in field order.
      // crdLayout itself needs no id, so none is set for it.
      id = R.id.compose;
      FloatingActionButton compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check. A root that is not a
      // CoordinatorLayout throws ClassCastException here, but only after the earlier lookups have
      // all succeeded.
      CoordinatorLayout crdLayout = (CoordinatorLayout) rootView;

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyFrame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      FrameLayout errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.homeNavigationBottomSheet;
      NestedScrollView homeNavigationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigationBottomSheet == null) {
        break missingId;
      }

      id = R.id.homePausedMessage;
      NestedScrollView homePausedMessage = ViewBindings.findChildViewById(rootView, id);
      if (homePausedMessage == null) {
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

      id = R.id.lnrBottomMenu;
      LinearLayout lnrBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (lnrBottomMenu == null) {
        break missingId;
      }

      id = R.id.lnrRetry;
      LinearLayout lnrRetry = ViewBindings.findChildViewById(rootView, id);
      if (lnrRetry == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderText;
      TextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      // The view pager is looked up like any other required view. A layout without this id fails
      // here and names it in the exception.
      id = R.id.mainViewPager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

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

      id = R.id.messageDotFrame;
      RelativeLayout messageDotFrame = ViewBindings.findChildViewById(rootView, id);
      if (messageDotFrame == null) {
        break missingId;
      }

      id = R.id.monitorDotFrame;
      FrameLayout monitorDotFrame = ViewBindings.findChildViewById(rootView, id);
      if (monitorDotFrame == null) {
        break missingId;
      }

      // The assignment casts to ScrollingPagerIndicator, so a view of another class at this id
      // throws ClassCastException rather than breaking out with a missing-id error.
      id = R.id.monitorPageIndicator;
      ScrollingPagerIndicator monitorPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (monitorPageIndicator == null) {
        break missingId;
      }

      id = R.id.monitorPagerBottomSheet;
      NestedScrollView monitorPagerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (monitorPagerBottomSheet == null) {
        break missingId;
      }

      id = R.id.pauseInfo;
      TextView pauseInfo = ViewBindings.findChildViewById(rootView, id);
      if (pauseInfo == null) {
        break missingId;
      }

      id = R.id.pinterestAnchorVw;
      TextView pinterestAnchorVw = ViewBindings.findChildViewById(rootView, id);
      if (pinterestAnchorVw == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.postFailedBottomSheet;
      NestedScrollView postFailedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (postFailedBottomSheet == null) {
        break missingId;
      }

      id = R.id.postFailedLabel;
      TextView postFailedLabel = ViewBindings.findChildViewById(rootView, id);
      if (postFailedLabel == null) {
        break missingId;
      }

      id = R.id.postFailedProgress;
      ProgressBar postFailedProgress = ViewBindings.findChildViewById(rootView, id);
      if (postFailedProgress == null) {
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

      id = R.id.postReqProgress;
      ProgressBar postReqProgress = ViewBindings.findChildViewById(rootView, id);
      if (postReqProgress == null) {
        break missingId;
      }

      // The RecyclerView is only located here; adapters and layout managers are not set by this
      // class.
      id = R.id.postResponseRecyclerView;
      RecyclerView postResponseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postResponseRecyclerView == null) {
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

      id = R.id.publishNotificationDotFrame;
      FrameLayout publishNotificationDotFrame = ViewBindings.findChildViewById(rootView, id);
      if (publishNotificationDotFrame == null) {
        break missingId;
      }

      id = R.id.resumeFrame;
      RelativeLayout resumeFrame = ViewBindings.findChildViewById(rootView, id);
      if (resumeFrame == null) {
        break missingId;
      }

      id = R.id.resumeTv;
      TextView resumeTv = ViewBindings.findChildViewById(rootView, id);
      if (resumeTv == null) {
        break missingId;
      }

      id = R.id.showDetailsFrame;
      LinearLayout showDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsFrame == null) {
        break missingId;
      }

      id = R.id.showDetailsLabel;
      TextView showDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsLabel == null) {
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

      id = R.id.successIcon;
      FrameLayout successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.tool;
      // The toolbar's root is fetched as a plain View, because it is passed straight to
      // ToolbarBinding.bind rather than stored.
      View tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, before the remaining ids are
      // checked. If a later lookup fails, this nested binding is discarded along with everything
      // else.
      ToolbarBinding binding_tool = ToolbarBinding.bind(tool);

      id = R.id.tvLineSeparatorTop;
      // tvLineSeparatorTop stays a plain View, matching its field, so no narrower cast is applied.
      View tvLineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSeparatorTop == null) {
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

      // warningIconFrame is the last required id. Once it passes, every field has a non-null view
      // and construction cannot hit a missing id.
      id = R.id.warningIconFrame;
      FrameLayout warningIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (warningIconFrame == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout again for the rootView parameter, and the same
      // object is passed as crdLayout. Both fields end up referring to one view.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBar, bsHomeNavigation,
          bsHomeNavigationiv, bsMessageNavigation, bsMessageNavigationiv, bsMonitorNavigation,
          bsMonitorNavigationiv, bsNotificationsNavigation, bsNotificationsNavigationiv,
          bsPostsNavigation, bsPostsNavigationiv, card, compose, crdLayout, empty, emptyFrame,
          errorIcon, homeNavigationBottomSheet, homePausedMessage, imgCard, imgThumb, lnrBottomMenu,
          lnrRetry, loader, loaderText, mainViewPager, mediaFailedLabel, mediaProgressFrame,
          mediaRetryFrame, mediaStatusLabel, mediaStatusProgress, mediaSuccessIcon,
          mediaSuccessStatusFrame, mediaThumb, messageDotFrame, monitorDotFrame,
          monitorPageIndicator, monitorPagerBottomSheet, pauseInfo, pinterestAnchorVw, playIcon,
          postFailedBottomSheet, postFailedLabel, postFailedProgress, postProgFrame, postProgress,
          postProgressFrame, postProgressLabel, postReqProgress, postResponseRecyclerView,
          postStatusBottomSheet, postStatusLabel, postSuccessBottomSheet, postSuccessLabel,
          progressFrame, publishNotificationDotFrame, resumeFrame, resumeTv, showDetailsFrame,
          showDetailsLabel, simpleErrorInfo, simpleFailedBottomSheet, simpleWarningIconFrame,
          successIcon, binding_tool, tvLineSeparatorTop, txtPostProgress, txtRetry,
          warningIconFrame);
    }
    // This line is reached only through a break, so id is the one lookup that came back null.
    // getResourceName turns that numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name of the missing view. For example, a
    // layout lacking appBar fails on the very first lookup, and the message names appBar's
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
