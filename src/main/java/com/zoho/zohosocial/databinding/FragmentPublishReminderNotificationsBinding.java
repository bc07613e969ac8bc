/*
 * Holds typed references to eight child views of a layout rooted at a RelativeLayout, including a
 * SelectiveViewPager from the app's own view package. Callers reach an instance through either
 * inflate overload or through bind directly; every path ends in bind. bind resolves all eight
 * children before calling the private constructor, so every public field is non-null once an
 * instance exists. The fields are final, so a binding stays tied to the view tree it was built
 * from, and a newly inflated tree needs a new binding.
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

public final class FragmentPublishReminderNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final SelectiveViewPager publishNotificationViewPager;

  @NonNull
  public final RelativeLayout rlTabs;

  @NonNull
  public final TextView tryAgain;

  private FragmentPublishReminderNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull FrameLayout loader, @NonNull SelectiveViewPager publishNotificationViewPager,
      @NonNull RelativeLayout rlTabs, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.loader = loader;
    this.publishNotificationViewPager = publishNotificationViewPager;
    this.rlTabs = rlTabs;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishReminderNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishReminderNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachment happens by hand just below. Because of this, parent
    // must be non-null whenever attachToParent is true. bind then runs the same way whether or not
    // the view was added.
    View root = inflater.inflate(R.layout.fragment_publish_reminder_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishReminderNotificationsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the fixed field order. For example, if both loader and tryAgain are absent,
    // id still holds the loader ID at the first break, so only loader is named in the exception.
    missingId: {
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

      // findChildViewById is generic and its result type is taken from this assignment. A view of
      // another class carrying this ID would therefore fail with ClassCastException on this line
      // rather than returning null.
      id = R.id.publishNotificationViewPager;
      SelectiveViewPager publishNotificationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (publishNotificationViewPager == null) {
        break missingId;
      }

      id = R.id.rlTabs;
      RelativeLayout rlTabs = ViewBindings.findChildViewById(rootView, id);
      if (rlTabs == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      return new FragmentPublishReminderNotificationsBinding((RelativeLayout) rootView,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, loader,
          publishNotificationViewPager, rlTabs, tryAgain);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    // getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
