/*
 * Wraps the activity_settings layout in an object whose final fields give typed access to its root
 * and 39 child views. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up every child by id in a fixed order and stops at the first one that is absent. On that
 * path it throws a NullPointerException naming the missing view, so a binding is never returned
 * with a child left empty. The fields are set once in the private constructor and nothing changes
 * them later, so one instance can be read freely for as long as its views live.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * The constructor is private, so an instance can only come from bind, either directly or through
 * an inflate overload.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the same object that was handed to bind, cast to RelativeLayout, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aboutFrame;

  @NonNull
  public final TextView aboutLabel;

  /**
   * Each arrowFrame field is bound to the R.id of exactly the same name, and the numeric suffix is
   * part of that name. Adding or removing one of these ids in the layout means changing the field,
   * the constructor parameter, the argument and the lookup in bind together.
   */
  @NonNull
  public final FrameLayout arrowFrame;

  @NonNull
  public final FrameLayout arrowFrame11;

  @NonNull
  public final FrameLayout arrowFrame2;

  @NonNull
  public final FrameLayout arrowFrame3;

  @NonNull
  public final FrameLayout arrowFrame4;

  @NonNull
  public final FrameLayout arrowFrame5;

  @NonNull
  public final FrameLayout arrowFrame7;

  @NonNull
  public final FrameLayout arrowFrame8;

  @NonNull
  public final FrameLayout arrowFrame9;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final FrameLayout brandSettingsFrame;

  @NonNull
  public final TextView brandSettingsLabel;

  @NonNull
  public final RelativeLayout darkMode;

  @NonNull
  public final TextView darkModeLabel;

  /**
   * A switch-like row is held as a CheckBox here, so the view with this id in the layout must be a
   * CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox darkModeSwitch;

  @NonNull
  public final RelativeLayout feedbackFrame;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final TextView generalPreferencesLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final FrameLayout notificationSettingsFrame;

  @NonNull
  public final TextView notificationSettingsLabel;

  @NonNull
  public final FrameLayout otherSettingsFrame;

  @NonNull
  public final TextView otherSettingsLabel;

  @NonNull
  public final FrameLayout privacySettingsFrame;

  @NonNull
  public final TextView privacySettingsLabel;

  @NonNull
  public final FrameLayout publishingSettingsFrame;

  @NonNull
  public final TextView publishingSettingsLabel;

  @NonNull
  public final RelativeLayout reviewFrame;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final FrameLayout signoutFrame;

  @NonNull
  public final TextView signoutLabel;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final RelativeLayout tweetFrame;

  @NonNull
  public final TextView tweetLabel;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Arguments are matched by position, not by name. Many neighbouring parameters share a type
   * (TextView or FrameLayout), so swapping two of them at the call in bind still compiles but
   * binds a field to the wrong view. No checking happens here, because bind only calls this after
   * every lookup has returned non-null.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aboutFrame,
      @NonNull TextView aboutLabel, @NonNull FrameLayout arrowFrame, @NonNull FrameLayout arrowFrame11,
      @NonNull FrameLayout arrowFrame2, @NonNull FrameLayout arrowFrame3, @NonNull FrameLayout arrowFrame4,
      @NonNull FrameLayout arrowFrame5, @NonNull FrameLayout arrowFrame7, @NonNull FrameLayout arrowFrame8,
      @NonNull FrameLayout arrowFrame9, @NonNull FrameLayout backFrame, @NonNull FrameLayout brandSettingsFrame,
      @NonNull TextView brandSettingsLabel, @NonNull RelativeLayout darkMode, @NonNull TextView darkModeLabel,
      @NonNull CheckBox darkModeSwitch, @NonNull RelativeLayout feedbackFrame, @NonNull TextView feedbackLabel,
      @NonNull TextView generalPreferencesLabel, @NonNull TextView infoLabel,
      @NonNull FrameLayout notificationSettingsFrame, @NonNull TextView notificationSettingsLabel,
      @NonNull FrameLayout otherSettingsFrame, @NonNull TextView otherSettingsLabel,
      @NonNull FrameLayout privacySettingsFrame, @NonNull TextView privacySettingsLabel,
      @NonNull FrameLayout publishingSettingsFrame, @NonNull TextView publishingSettingsLabel,
      @NonNull RelativeLayout reviewFrame, @NonNull TextView reviewLabel, @NonNull TextView settingsTitle,
      @NonNull FrameLayout signoutFrame, @NonNull TextView signoutLabel, @NonNull RelativeLayout titleheader,
      @NonNull RelativeLayout tweetFrame, @NonNull TextView tweetLabel, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.aboutFrame = aboutFrame;
    this.aboutLabel = aboutLabel;
    this.arrowFrame = arrowFrame;
    this.arrowFrame11 = arrowFrame11;
    this.arrowFrame2 = arrowFrame2;
    this.arrowFrame3 = arrowFrame3;
    this.arrowFrame4 = arrowFrame4;
    this.arrowFrame5 = arrowFrame5;
    this.arrowFrame7 = arrowFrame7;
    this.arrowFrame8 = arrowFrame8;
    this.arrowFrame9 = arrowFrame9;
    this.backFrame = backFrame;
    this.brandSettingsFrame = brandSettingsFrame;
    this.brandSettingsLabel = brandSettingsLabel;
    this.darkMode = darkMode;
    this.darkModeLabel = darkModeLabel;
    this.darkModeSwitch = darkModeSwitch;
    this.feedbackFrame = feedbackFrame;
    this.feedbackLabel = feedbackLabel;
    this.generalPreferencesLabel = generalPreferencesLabel;
    this.infoLabel = infoLabel;
    this.notificationSettingsFrame = notificationSettingsFrame;
    this.notificationSettingsLabel = notificationSettingsLabel;
    this.otherSettingsFrame = otherSettingsFrame;
    this.otherSettingsLabel = otherSettingsLabel;
    this.privacySettingsFrame = privacySettingsFrame;
    this.privacySettingsLabel = privacySettingsLabel;
    this.publishingSettingsFrame = publishingSettingsFrame;
    this.publishingSettingsLabel = publishingSettingsLabel;
    this.reviewFrame = reviewFrame;
    this.reviewLabel = reviewLabel;
    this.settingsTitle = settingsTitle;
    this.signoutFrame = signoutFrame;
    this.signoutLabel = signoutLabel;
    this.titleheader = titleheader;
    this.tweetFrame = tweetFrame;
    this.tweetLabel = tweetLabel;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, even when attachToParent is true; parent is passed only
    // so the root gets layout parameters suited to it. Attaching separately below keeps root as
    // the layout's own root, which bind needs. With attach true, LayoutInflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any break skips the constructor call entirely and falls through to the exception code below,
    // so no partial binding can escape.
    missingId: {
      id = R.id.aboutFrame;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // If a view with the right id has a different widget type, the failure is a
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout aboutFrame = ViewBindings.findChildViewById(rootView, id);
      if (aboutFrame == null) {
        break missingId;
      }

      id = R.id.aboutLabel;
      TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabel == null) {
        break missingId;
      }

      id = R.id.arrowFrame;
      FrameLayout arrowFrame = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame == null) {
        break missingId;
      }

      // Lookups follow the string order of the names, so arrowFrame11 is checked before
      // arrowFrame2. If both arrowFrame3 and userName are absent, only arrowFrame3 is reported,
      // and userName is never searched.
      id = R.id.arrowFrame11;
      FrameLayout arrowFrame11 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame11 == null) {
        break missingId;
      }

      id = R.id.arrowFrame2;
      FrameLayout arrowFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame2 == null) {
        break missingId;
      }

      id = R.id.arrowFrame3;
      FrameLayout arrowFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame3 == null) {
        break missingId;
      }

      id = R.id.arrowFrame4;
      FrameLayout arrowFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame4 == null) {
        break missingId;
      }

      id = R.id.arrowFrame5;
      FrameLayout arrowFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame5 == null) {
        break missingId;
      }

      id = R.id.arrowFrame7;
      FrameLayout arrowFrame7 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame7 == null) {
        break missingId;
      }

      id = R.id.arrowFrame8;
      FrameLayout arrowFrame8 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame8 == null) {
        break missingId;
      }

      id = R.id.arrowFrame9;
      FrameLayout arrowFrame9 = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame9 == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.brandSettingsFrame;
      FrameLayout brandSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (brandSettingsFrame == null) {
        break missingId;
      }

      id = R.id.brandSettingsLabel;
      TextView brandSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandSettingsLabel == null) {
        break missingId;
      }

      id = R.id.darkMode;
      RelativeLayout darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.darkModeLabel;
      TextView darkModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLabel == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      // Same type rule as the field: a non-CheckBox view under this id fails with
      // ClassCastException at this assignment.
      CheckBox darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.feedbackFrame;
      RelativeLayout feedbackFrame = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFrame == null) {
        break missingId;
      }

      id = R.id.feedbackLabel;
      TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.generalPreferencesLabel;
      TextView generalPreferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalPreferencesLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.notificationSettingsFrame;
      FrameLayout notificationSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsFrame == null) {
        break missingId;
      }

      id = R.id.notificationSettingsLabel;
      TextView notificationSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsLabel == null) {
        break missingId;
      }

      id = R.id.otherSettingsFrame;
      FrameLayout otherSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingsFrame == null) {
        break missingId;
      }

      id = R.id.otherSettingsLabel;
      TextView otherSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingsLabel == null) {
        break missingId;
      }

      id = R.id.privacySettingsFrame;
      FrameLayout privacySettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsFrame == null) {
        break missingId;
      }

      id = R.id.privacySettingsLabel;
      TextView privacySettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsLabel == null) {
        break missingId;
      }

      id = R.id.publishingSettingsFrame;
      FrameLayout publishingSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (publishingSettingsFrame == null) {
        break missingId;
      }

      id = R.id.publishingSettingsLabel;
      TextView publishingSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishingSettingsLabel == null) {
        break missingId;
      }

      id = R.id.reviewFrame;
      RelativeLayout reviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (reviewFrame == null) {
        break missingId;
      }

      id = R.id.reviewLabel;
      TextView reviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabel == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.signoutFrame;
      FrameLayout signoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (signoutFrame == null) {
        break missingId;
      }

      id = R.id.signoutLabel;
      TextView signoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (signoutLabel == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.tweetFrame;
      RelativeLayout tweetFrame = ViewBindings.findChildViewById(rootView, id);
      if (tweetFrame == null) {
        break missingId;
      }

      id = R.id.tweetLabel;
      TextView tweetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tweetLabel == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all 39 lookups have succeeded. The cast assumes the layout's root is a
      // RelativeLayout, so a root of another type fails here with ClassCastException instead of
      // the missing-view message.
      return new ActivitySettingsBinding((RelativeLayout) rootView, aboutFrame, aboutLabel,
          arrowFrame, arrowFrame11, arrowFrame2, arrowFrame3, arrowFrame4, arrowFrame5, arrowFrame7,
          arrowFrame8, arrowFrame9, backFrame, brandSettingsFrame, brandSettingsLabel, darkMode,
          darkModeLabel, darkModeSwitch, feedbackFrame, feedbackLabel, generalPreferencesLabel,
          infoLabel, notificationSettingsFrame, notificationSettingsLabel, otherSettingsFrame,
          otherSettingsLabel, privacySettingsFrame, privacySettingsLabel, publishingSettingsFrame,
          publishingSettingsLabel, reviewFrame, reviewLabel, settingsTitle, signoutFrame,
          signoutLabel, titleheader, tweetFrame, tweetLabel, userImage, userName);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message ends in id/userName when userName was the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; it marks a @NonNull
    // field that could not be filled. Code that guards bind or inflate should expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
