/*
 * Holds typed references to the identified views of one profile-info layout whose root is a
 * LinearLayout. Either inflate overload inflates the layout without attaching it, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each of the 30 child views by ID in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException naming that
 * ID; only when all are found does it call the private constructor. Every field is final and set
 * once, so each inflated view tree needs its own binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Instances exist only through bind, which ensures that every public field refers to a view found
 * under the root, so none of them is null.
 */
public final class FragmentProfileInfoTwitterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final RelativeLayout followLayout;

  /**
   * Each count has a separate Frame and Label field; bind looks them up independently by ID, so it
   * does not check that a label or count sits inside its frame.
   */
  @NonNull
  public final TextView followersCount;

  @NonNull
  public final RelativeLayout followersCountFrame;

  @NonNull
  public final TextView followersCountLabel;

  @NonNull
  public final TextView followingButton;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final RelativeLayout followingCountFrame;

  @NonNull
  public final TextView followingCountLabel;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout joinedDateFrame;

  @NonNull
  public final TextView joinedDateText;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final RelativeLayout likesCountFrame;

  @NonNull
  public final TextView likesCountLabel;

  @NonNull
  public final LinearLayout locationFrame;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView messageButton;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final LinearLayout profileInfoFrame;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final TextView tweetCount;

  @NonNull
  public final RelativeLayout tweetCountFrame;

  @NonNull
  public final TextView tweetCountLabel;

  /**
   * userImage and verifiedIcon are the only ImageView fields; bind casts whatever view carries
   * their IDs to ImageView.
   */
  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final LinearLayout websiteFrame;

  @NonNull
  public final TextView websiteText;

  /**
   * Only stores references; it performs no checks of its own and relies on bind having rejected
   * null views before calling it, which is why it is private.
   */
  private FragmentProfileInfoTwitterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView followButton,
      @NonNull RelativeLayout followLayout, @NonNull TextView followersCount,
      @NonNull RelativeLayout followersCountFrame, @NonNull TextView followersCountLabel,
      @NonNull TextView followingButton, @NonNull TextView followingCount,
      @NonNull RelativeLayout followingCountFrame, @NonNull TextView followingCountLabel,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout joinedDateFrame,
      @NonNull TextView joinedDateText, @NonNull TextView likesCount,
      @NonNull RelativeLayout likesCountFrame, @NonNull TextView likesCountLabel,
      @NonNull LinearLayout locationFrame, @NonNull TextView locationText,
      @NonNull TextView messageButton, @NonNull RelativeLayout messageLayout,
      @NonNull LinearLayout profileInfoFrame, @NonNull TextView screenName,
      @NonNull TextView tweetCount, @NonNull RelativeLayout tweetCountFrame,
      @NonNull TextView tweetCountLabel, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull ImageView verifiedIcon,
      @NonNull LinearLayout websiteFrame, @NonNull TextView websiteText) {
    this.rootView = rootView;
    this.description = description;
    this.followButton = followButton;
    this.followLayout = followLayout;
    this.followersCount = followersCount;
    this.followersCountFrame = followersCountFrame;
    this.followersCountLabel = followersCountLabel;
    this.followingButton = followingButton;
    this.followingCount = followingCount;
    this.followingCountFrame = followingCountFrame;
    this.followingCountLabel = followingCountLabel;
    this.imageLayout = imageLayout;
    this.joinedDateFrame = joinedDateFrame;
    this.joinedDateText = joinedDateText;
    this.likesCount = likesCount;
    this.likesCountFrame = likesCountFrame;
    this.likesCountLabel = likesCountLabel;
    this.locationFrame = locationFrame;
    this.locationText = locationText;
    this.messageButton = messageButton;
    this.messageLayout = messageLayout;
    this.profileInfoFrame = profileInfoFrame;
    this.screenName = screenName;
    this.tweetCount = tweetCount;
    this.tweetCountFrame = tweetCountFrame;
    this.tweetCountLabel = tweetCountLabel;
    this.userImage = userImage;
    this.userName = userName;
    this.verifiedIcon = verifiedIcon;
    this.websiteFrame = websiteFrame;
    this.websiteText = websiteText;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is inflated without a parent, so LayoutInflater cannot
   * build layout params from the root's layout_ attributes; use the three-argument form when a
   * parent is known.
   */
  @NonNull
  public static FragmentProfileInfoTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout's own root; with
    // true, LayoutInflater would return the parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_profile_info_twitter, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; a
    // non-null parent with false still supplies layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view tree whose root is a LinearLayout holding every ID below; otherwise it fails
   * rather than return a partial binding.
   */
  @NonNull
  public static FragmentProfileInfoTwitterBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    missingId: {
      // Lookups run in field-name order, so the error names the first absent ID in that order: if
      // both locationText and websiteText are missing, the message names locationText. A view that
      // has the ID but another class fails here with ClassCastException, not with the missing-view
      // error, because the generic result is cast on assignment.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.followButton;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followLayout;
      RelativeLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followersCount;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.followersCountFrame;
      RelativeLayout followersCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (followersCountFrame == null) {
        break missingId;
      }

      id = R.id.followersCountLabel;
      TextView followersCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (followersCountLabel == null) {
        break missingId;
      }

      id = R.id.followingButton;
      TextView followingButton = ViewBindings.findChildViewById(rootView, id);
      if (followingButton == null) {
        break missingId;
      }

      id = R.id.followingCount;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingCountFrame;
      RelativeLayout followingCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (followingCountFrame == null) {
        break missingId;
      }

      id = R.id.followingCountLabel;
      TextView followingCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (followingCountLabel == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // Frames are required just like text views: a frame hidden at runtime is still found by ID,
      // but one removed from the layout makes bind throw.
      id = R.id.joinedDateFrame;
      LinearLayout joinedDateFrame = ViewBindings.findChildViewById(rootView, id);
      if (joinedDateFrame == null) {
        break missingId;
      }

      id = R.id.joinedDateText;
      TextView joinedDateText = ViewBindings.findChildViewById(rootView, id);
      if (joinedDateText == null) {
        break missingId;
      }

      id = R.id.likesCount;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.likesCountFrame;
      RelativeLayout likesCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (likesCountFrame == null) {
        break missingId;
      }

      id = R.id.likesCountLabel;
      TextView likesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (likesCountLabel == null) {
        break missingId;
      }

      id = R.id.locationFrame;
      LinearLayout locationFrame = ViewBindings.findChildViewById(rootView, id);
      if (locationFrame == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.messageButton;
      TextView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.profileInfoFrame;
      LinearLayout profileInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoFrame == null) {
        break missingId;
      }

      id = R.id.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = R.id.tweetCount;
      TextView tweetCount = ViewBindings.findChildViewById(rootView, id);
      if (tweetCount == null) {
        break missingId;
      }

      id = R.id.tweetCountFrame;
      RelativeLayout tweetCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (tweetCountFrame == null) {
        break missingId;
      }

      id = R.id.tweetCountLabel;
      TextView tweetCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tweetCountLabel == null) {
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

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.websiteFrame;
      LinearLayout websiteFrame = ViewBindings.findChildViewById(rootView, id);
      if (websiteFrame == null) {
        break missingId;
      }

      id = R.id.websiteText;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 30 lookups succeed, so a root of another
      // type passes the ID checks and then fails here with ClassCastException.
      return new FragmentProfileInfoTwitterBinding((LinearLayout) rootView, description,
          followButton, followLayout, followersCount, followersCountFrame, followersCountLabel,
          followingButton, followingCount, followingCountFrame, followingCountLabel, imageLayout,
          joinedDateFrame, joinedDateText, likesCount, likesCountFrame, likesCountLabel,
          locationFrame, locationText, messageButton, messageLayout, profileInfoFrame, screenName,
          tweetCount, tweetCountFrame, tweetCountLabel, userImage, userName, verifiedIcon,
          websiteFrame, websiteText);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the return type
    // @NonNull; callers that bind a layout lacking one of these IDs must expect it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
