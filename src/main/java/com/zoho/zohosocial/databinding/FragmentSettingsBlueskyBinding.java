/*
 * Wraps one inflated settings layout and gives direct, typed access to twenty-seven of its child
 * views. The inflate overloads create the view tree from R.layout.fragment_settings_bluesky and
 * pass its root to bind. bind looks up every required id under that root in a fixed order and
 * calls the private constructor only when all of them are found. If any lookup fails, bind throws
 * an exception that names the first missing id, so callers either get a complete binding or none.
 * The instance keeps no other state: each field is a reference into the same live view tree that
 * getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

/**
 * Holds the views of R.layout.fragment_settings_bluesky: six frm* layouts, six icons, six
 * labels, six CustomCheckBox switches, plus the user image, user name and image layout. Each
 * field is set once and is non-null, because bind constructs the object only after all
 * twenty-seven lookups succeed.
 */
public final class FragmentSettingsBlueskyBinding implements ViewBinding {
  /**
   * This is the same View object that was passed to bind, cast to LinearLayout, and getRoot is the
   * only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout followIcon;

  @NonNull
  public final TextView followLabel;

  @NonNull
  public final RelativeLayout frmFollow;

  @NonNull
  public final RelativeLayout frmLikes;

  @NonNull
  public final RelativeLayout frmMentions;

  @NonNull
  public final RelativeLayout frmMessages;

  @NonNull
  public final RelativeLayout frmReply;

  @NonNull
  public final RelativeLayout frmReposts;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final FrameLayout likesIcon;

  @NonNull
  public final TextView likesLabel;

  @NonNull
  public final FrameLayout mentionsIcon;

  @NonNull
  public final TextView mentionsLabel;

  @NonNull
  public final FrameLayout messagesIcon;

  @NonNull
  public final TextView messagesLabel;

  @NonNull
  public final FrameLayout replyIcon;

  @NonNull
  public final TextView replyLabel;

  /**
   * These two fields are found by the ids retweetsIcon and retweetsLabel, while the frame and
   * switch fields use the spelling Reposts, so searching the ids for one spelling will miss the
   * other.
   */
  @NonNull
  public final FrameLayout retweetsIcon;

  @NonNull
  public final TextView retweetsLabel;

  @NonNull
  public final CustomCheckBox switchFollow;

  @NonNull
  public final CustomCheckBox switchLikes;

  @NonNull
  public final CustomCheckBox switchMentions;

  @NonNull
  public final CustomCheckBox switchMessages;

  @NonNull
  public final CustomCheckBox switchReply;

  @NonNull
  public final CustomCheckBox switchReposts;

  @NonNull
  public final TextView tvUserName;

  /**
   * This field is filled from R.id.tw_imageLayout, the only id in this class with an underscore,
   * so the field name and the id text differ.
   */
  @NonNull
  public final RelativeLayout twImageLayout;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so there are
   * no null checks here. The parameter order must match the argument list of bind's return
   * statement, and both must change together when a view is added.
   */
  private FragmentSettingsBlueskyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout followIcon, @NonNull TextView followLabel,
      @NonNull RelativeLayout frmFollow, @NonNull RelativeLayout frmLikes,
      @NonNull RelativeLayout frmMentions, @NonNull RelativeLayout frmMessages,
      @NonNull RelativeLayout frmReply, @NonNull RelativeLayout frmReposts,
      @NonNull ImageView ivUserImage, @NonNull FrameLayout likesIcon,
      @NonNull TextView likesLabel, @NonNull FrameLayout mentionsIcon,
      @NonNull TextView mentionsLabel, @NonNull FrameLayout messagesIcon,
      @NonNull TextView messagesLabel, @NonNull FrameLayout replyIcon,
      @NonNull TextView replyLabel, @NonNull FrameLayout retweetsIcon,
      @NonNull TextView retweetsLabel, @NonNull CustomCheckBox switchFollow,
      @NonNull CustomCheckBox switchLikes, @NonNull CustomCheckBox switchMentions,
      @NonNull CustomCheckBox switchMessages, @NonNull CustomCheckBox switchReply,
      @NonNull CustomCheckBox switchReposts, @NonNull TextView tvUserName,
      @NonNull RelativeLayout twImageLayout) {
    // These are plain reference stores with no copying, so later changes made through the fields
    // act on the views that are on screen.
    this.rootView = rootView;
    this.followIcon = followIcon;
    this.followLabel = followLabel;
    this.frmFollow = frmFollow;
    this.frmLikes = frmLikes;
    this.frmMentions = frmMentions;
    this.frmMessages = frmMessages;
    this.frmReply = frmReply;
    this.frmReposts = frmReposts;
    this.ivUserImage = ivUserImage;
    this.likesIcon = likesIcon;
    this.likesLabel = likesLabel;
    this.mentionsIcon = mentionsIcon;
    this.mentionsLabel = mentionsLabel;
    this.messagesIcon = messagesIcon;
    this.messagesLabel = messagesLabel;
    this.replyIcon = replyIcon;
    this.replyLabel = replyLabel;
    this.retweetsIcon = retweetsIcon;
    this.retweetsLabel = retweetsLabel;
    this.switchFollow = switchFollow;
    this.switchLikes = switchLikes;
    this.switchMentions = switchMentions;
    this.switchMessages = switchMessages;
    this.switchReply = switchReply;
    this.switchReposts = switchReposts;
    this.tvUserName = tvUserName;
    this.twImageLayout = twImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // For a binding built through inflate, this is the freshly inflated layout root, never the
    // parent, even when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBlueskyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout params for the root from its XML
    // layout attributes, so the caller's container decides them when the root is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBlueskyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent is passed only
    // so the root gets layout params of the right type, and attaching happens in the addView call
    // below. With true, inflate would return parent, and bind would then search parent instead of
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_settings_bluesky, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException after inflation.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBlueskyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block replaces twenty-seven nested ifs. Each null result breaks out with id
    // still naming the missing view, and the return at the end is the only successful exit.
    missingId: {
      // The order of these lookups decides which id the error reports. If both followIcon and
      // tvUserName are absent, the first check breaks out and the message names followIcon.
      id = R.id.followIcon;
      // findChildViewById searches under rootView by id and returns null when nothing matches. The
      // generic result is cast to the declared type, so a view with this id of another class fails
      // with ClassCastException rather than a null.
      FrameLayout followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.followLabel;
      TextView followLabel = ViewBindings.findChildViewById(rootView, id);
      if (followLabel == null) {
        break missingId;
      }

      id = R.id.frmFollow;
      RelativeLayout frmFollow = ViewBindings.findChildViewById(rootView, id);
      if (frmFollow == null) {
        break missingId;
      }

      id = R.id.frmLikes;
      RelativeLayout frmLikes = ViewBindings.findChildViewById(rootView, id);
      if (frmLikes == null) {
        break missingId;
      }

      id = R.id.frmMentions;
      RelativeLayout frmMentions = ViewBindings.findChildViewById(rootView, id);
      if (frmMentions == null) {
        break missingId;
      }

      id = R.id.frmMessages;
      RelativeLayout frmMessages = ViewBindings.findChildViewById(rootView, id);
      if (frmMessages == null) {
        break missingId;
      }

      id = R.id.frmReply;
      RelativeLayout frmReply = ViewBindings.findChildViewById(rootView, id);
      if (frmReply == null) {
        break missingId;
      }

      id = R.id.frmReposts;
      RelativeLayout frmReposts = ViewBindings.findChildViewById(rootView, id);
      if (frmReposts == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.likesIcon;
      FrameLayout likesIcon = ViewBindings.findChildViewById(rootView, id);
      if (likesIcon == null) {
        break missingId;
      }

      id = R.id.likesLabel;
      TextView likesLabel = ViewBindings.findChildViewById(rootView, id);
      if (likesLabel == null) {
        break missingId;
      }

      id = R.id.mentionsIcon;
      FrameLayout mentionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mentionsIcon == null) {
        break missingId;
      }

      id = R.id.mentionsLabel;
      TextView mentionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (mentionsLabel == null) {
        break missingId;
      }

      id = R.id.messagesIcon;
      FrameLayout messagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesIcon == null) {
        break missingId;
      }

      id = R.id.messagesLabel;
      TextView messagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (messagesLabel == null) {
        break missingId;
      }

      id = R.id.replyIcon;
      FrameLayout replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.replyLabel;
      TextView replyLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyLabel == null) {
        break missingId;
      }

      id = R.id.retweetsIcon;
      FrameLayout retweetsIcon = ViewBindings.findChildViewById(rootView, id);
      if (retweetsIcon == null) {
        break missingId;
      }

      id = R.id.retweetsLabel;
      TextView retweetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (retweetsLabel == null) {
        break missingId;
      }

      // A view with this id must be a CustomCheckBox or a subclass of it. A plain CheckBox or
      // Switch with the same id fails the cast instead of being reported as missing.
      id = R.id.switchFollow;
      CustomCheckBox switchFollow = ViewBindings.findChildViewById(rootView, id);
      if (switchFollow == null) {
        break missingId;
      }

      id = R.id.switchLikes;
      CustomCheckBox switchLikes = ViewBindings.findChildViewById(rootView, id);
      if (switchLikes == null) {
        break missingId;
      }

      id = R.id.switchMentions;
      CustomCheckBox switchMentions = ViewBindings.findChildViewById(rootView, id);
      if (switchMentions == null) {
        break missingId;
      }

      id = R.id.switchMessages;
      CustomCheckBox switchMessages = ViewBindings.findChildViewById(rootView, id);
      if (switchMessages == null) {
        break missingId;
      }

      id = R.id.switchReply;
      CustomCheckBox switchReply = ViewBindings.findChildViewById(rootView, id);
      if (switchReply == null) {
        break missingId;
      }

      id = R.id.switchReposts;
      CustomCheckBox switchReposts = ViewBindings.findChildViewById(rootView, id);
      if (switchReposts == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tw_imageLayout;
      RelativeLayout twImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (twImageLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException here,
      // even though all twenty-seven lookups succeeded.
      return new FragmentSettingsBlueskyBinding((LinearLayout) rootView, followIcon, followLabel,
          frmFollow, frmLikes, frmMentions, frmMessages, frmReply, frmReposts, ivUserImage,
          likesIcon, likesLabel, mentionsIcon, mentionsLabel, messagesIcon, messagesLabel,
          replyIcon, replyLabel, retweetsIcon, retweetsLabel, switchFollow, switchLikes,
          switchMentions, switchMessages, switchReply, switchReposts, tvUserName, twImageLayout);
    }
    // getResourceName gives the "package:id/name" form, e.g. "...:id/followIcon" when the first
    // lookup fails. The message therefore names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through both inflate overloads unchanged, and no
    // binding exists for the views that were found before the failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
