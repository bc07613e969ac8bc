/*
 * Holds typed references to the 17 identified views of one layout whose root is a RelativeLayout,
 * including a custom SelectiveViewPager. inflate creates the tree unattached, adds it to a parent
 * on request and delegates to bind. bind resolves each ID below the root in field-name order,
 * throws a NullPointerException naming the first absent ID, and casts the root only after every
 * lookup succeeds. Every field is final and set once, so each inflated tree needs its own
 * instance.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.SelectiveViewPager;

/**
 * Only bind creates instances, so each public field holds a non-null view found under the root.
 */
public final class FragmentPublishReminderMainNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dateFilterFrame;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView filterArrow;

  @NonNull
  public final FrameLayout filterFrame;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final FrameLayout networkFilterFrame;

  @NonNull
  public final ImageView networkFilterIcon;

  @NonNull
  public final FrameLayout popularityFilterFrame;

  /**
   * Typed as the app's SelectiveViewPager, so callers can use that class's methods directly
   * without casting.
   */
  @NonNull
  public final SelectiveViewPager publishNotificationViewPager;

  @NonNull
  public final TextView tryAgain;

  /**
   * The two separator fields are TextViews, so the layout must declare them as TextView or a
   * subclass.
   */
  @NonNull
  public final TextView tvLineSeparatorBottom;

  @NonNull
  public final TextView tvLineSeparatorTop;

  /**
   * Assigns without checks; bind has already rejected null views before calling it.
   */
  private FragmentPublishReminderMainNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dateFilterFrame, @NonNull ImageView filter,
      @NonNull ImageView filterArrow, @NonNull FrameLayout filterFrame,
      @NonNull TextView filterLabel, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull FrameLayout loader,
      @NonNull FrameLayout networkFilterFrame, @NonNull ImageView networkFilterIcon,
      @NonNull FrameLayout popularityFilterFrame,
      @NonNull SelectiveViewPager publishNotificationViewPager, @NonNull TextView tryAgain,
      @NonNull TextView tvLineSeparatorBottom, @NonNull TextView tvLineSeparatorTop) {
    this.rootView = rootView;
    this.dateFilterFrame = dateFilterFrame;
    this.filter = filter;
    this.filterArrow = filterArrow;
    this.filterFrame = filterFrame;
    this.filterLabel = filterLabel;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.loader = loader;
    this.networkFilterFrame = networkFilterFrame;
    this.networkFilterIcon = networkFilterIcon;
    this.popularityFilterFrame = popularityFilterFrame;
    this.publishNotificationViewPager = publishNotificationViewPager;
    this.tryAgain = tryAgain;
    this.tvLineSeparatorBottom = tvLineSeparatorBottom;
    this.tvLineSeparatorTop = tvLineSeparatorTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishReminderMainNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes get no layout params from a
    // parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishReminderMainNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind needs, not the
    // parent it would be attached to.
    View root = inflater.inflate(R.layout.fragment_publish_reminder_main_notifications, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes 17 lookups; each runs only if all earlier ones succeeded, so at most one missing ID is
   * reported per call even when several are absent.
   */
  @NonNull
  public static FragmentPublishReminderMainNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    missingId: {
      // IDs are checked in field-name order: with both filter and loader missing, the lookup for
      // filter breaks out first and the message names filter.
      id = R.id.dateFilterFrame;
      FrameLayout dateFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterFrame == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterArrow;
      ImageView filterArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterArrow == null) {
        break missingId;
      }

      id = R.id.filterFrame;
      FrameLayout filterFrame = ViewBindings.findChildViewById(rootView, id);
      if (filterFrame == null) {
        break missingId;
      }

      id = R.id.filterLabel;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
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

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.networkFilterFrame;
      FrameLayout networkFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (networkFilterFrame == null) {
        break missingId;
      }

      id = R.id.networkFilterIcon;
      ImageView networkFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkFilterIcon == null) {
        break missingId;
      }

      id = R.id.popularityFilterFrame;
      FrameLayout popularityFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (popularityFilterFrame == null) {
        break missingId;
      }

      id = R.id.publishNotificationViewPager;
      // If this ID belongs to a view of another class, the cast on assignment throws
      // ClassCastException rather than reaching the null check.
      SelectiveViewPager publishNotificationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (publishNotificationViewPager == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tvLineSeparatorBottom;
      TextView tvLineSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.tvLineSeparatorTop;
      TextView tvLineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSeparatorTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all 17 lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new FragmentPublishReminderMainNotificationsBinding((RelativeLayout) rootView,
          dateFilterFrame, filter, filterArrow, filterFrame, filterLabel, illustrationContent,
          illustrationFrame, illustrationImage, illustrationTitle, loader, networkFilterFrame,
          networkFilterIcon, popularityFilterFrame, publishNotificationViewPager, tryAgain,
          tvLineSeparatorBottom, tvLineSeparatorTop);
    }
    // Converts the ID held when the block was left into its resource name, so the error reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the @NonNull return type is never broken by a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
