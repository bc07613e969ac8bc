/*
 * Holds typed references to the views of a settings layout that has a header (user image inside an
 * image container, plus a user-name text) and five option rows: messages, likes, mentions, reply
 * and retweets. Each row has four parts, a RelativeLayout frame, a FrameLayout icon, a TextView
 * label and a CustomCheckBox switch, so the header and rows give twenty-three child views. The two
 * inflate overloads both end in bind, and bind can also be called directly on a tree that is
 * already inflated. bind looks up every required id before construction, so an instance exists
 * only when the whole layout matched.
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
 * Every field is final and set once by the private constructor, which only bind calls, so the
 * references never change after binding.
 */
public final class FragmentSettingsTwitterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon and label fields for the five rows are declared in pairs, in alphabetical order of their
   * ids rather than in the order the rows appear.
   */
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

  @NonNull
  public final FrameLayout retweetsIcon;

  @NonNull
  public final TextView retweetsLabel;

  /**
   * The frame fields group each row's icon, label and switch; twImageLayout is the header
   * container that holds twUserImage.
   */
  @NonNull
  public final RelativeLayout twImageLayout;

  @NonNull
  public final RelativeLayout twLikesFrame;

  @NonNull
  public final RelativeLayout twMentionsFrame;

  @NonNull
  public final RelativeLayout twMessagesFrame;

  /**
   * The messages switch is spelled twMessagesSwitch while the other four switches use a lowercase
   * second word, as in twlikesSwitch; both spellings must match their ids exactly.
   */
  @NonNull
  public final CustomCheckBox twMessagesSwitch;

  @NonNull
  public final RelativeLayout twReplyFrame;

  @NonNull
  public final RelativeLayout twRetweetsFrame;

  @NonNull
  public final ImageView twUserImage;

  @NonNull
  public final TextView twUserName;

  @NonNull
  public final CustomCheckBox twlikesSwitch;

  @NonNull
  public final CustomCheckBox twmentionsSwitch;

  @NonNull
  public final CustomCheckBox twreplySwitch;

  @NonNull
  public final CustomCheckBox twretweetsSwitch;

  /**
   * Parameters follow the same order as the lookups in bind, and the call there passes them
   * positionally, so adding or reordering a view means changing the field list, this signature and
   * that call together.
   */
  private FragmentSettingsTwitterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout likesIcon,
      @NonNull TextView likesLabel, @NonNull FrameLayout mentionsIcon, @NonNull TextView mentionsLabel,
      @NonNull FrameLayout messagesIcon, @NonNull TextView messagesLabel,
      @NonNull FrameLayout replyIcon, @NonNull TextView replyLabel, @NonNull FrameLayout retweetsIcon,
      @NonNull TextView retweetsLabel, @NonNull RelativeLayout twImageLayout,
      @NonNull RelativeLayout twLikesFrame, @NonNull RelativeLayout twMentionsFrame,
      @NonNull RelativeLayout twMessagesFrame, @NonNull CustomCheckBox twMessagesSwitch,
      @NonNull RelativeLayout twReplyFrame, @NonNull RelativeLayout twRetweetsFrame,
      @NonNull ImageView twUserImage, @NonNull TextView twUserName,
      @NonNull CustomCheckBox twlikesSwitch, @NonNull CustomCheckBox twmentionsSwitch,
      @NonNull CustomCheckBox twreplySwitch, @NonNull CustomCheckBox twretweetsSwitch) {
    this.rootView = rootView;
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
    this.twImageLayout = twImageLayout;
    this.twLikesFrame = twLikesFrame;
    this.twMentionsFrame = twMentionsFrame;
    this.twMessagesFrame = twMessagesFrame;
    this.twMessagesSwitch = twMessagesSwitch;
    this.twReplyFrame = twReplyFrame;
    this.twRetweetsFrame = twRetweetsFrame;
    this.twUserImage = twUserImage;
    this.twUserName = twUserName;
    this.twlikesSwitch = twlikesSwitch;
    this.twmentionsSwitch = twmentionsSwitch;
    this.twreplySwitch = twreplySwitch;
    this.twretweetsSwitch = twretweetsSwitch;
  }

  /**
   * Returns the top-level view that bind received and cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true the inflater would return the parent instead of
    // the layout's own top view; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_settings_twitter, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsTwitterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Ids are checked in a fixed order and the first one not found ends the search; if both
      // likesIcon and twUserName were absent, the exception would name likesIcon because it is
      // checked first.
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

      // Some ids use an underscore, such as tw_imageLayout, while the matching field is camel
      // case; the lookup uses the id as it is spelled in the layout resource.
      id = R.id.tw_imageLayout;
      RelativeLayout twImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (twImageLayout == null) {
        break missingId;
      }

      id = R.id.twLikesFrame;
      RelativeLayout twLikesFrame = ViewBindings.findChildViewById(rootView, id);
      if (twLikesFrame == null) {
        break missingId;
      }

      id = R.id.twMentionsFrame;
      RelativeLayout twMentionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (twMentionsFrame == null) {
        break missingId;
      }

      id = R.id.twMessagesFrame;
      RelativeLayout twMessagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (twMessagesFrame == null) {
        break missingId;
      }

      // Each lookup is typed by the variable it is assigned to, so a view whose id matches but
      // whose class does not fit the declared type fails with a ClassCastException rather than a
      // null.
      id = R.id.twMessagesSwitch;
      CustomCheckBox twMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.twReplyFrame;
      RelativeLayout twReplyFrame = ViewBindings.findChildViewById(rootView, id);
      if (twReplyFrame == null) {
        break missingId;
      }

      id = R.id.twRetweetsFrame;
      RelativeLayout twRetweetsFrame = ViewBindings.findChildViewById(rootView, id);
      if (twRetweetsFrame == null) {
        break missingId;
      }

      id = R.id.tw_userImage;
      ImageView twUserImage = ViewBindings.findChildViewById(rootView, id);
      if (twUserImage == null) {
        break missingId;
      }

      id = R.id.tw_userName;
      TextView twUserName = ViewBindings.findChildViewById(rootView, id);
      if (twUserName == null) {
        break missingId;
      }

      id = R.id.twlikesSwitch;
      CustomCheckBox twlikesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twlikesSwitch == null) {
        break missingId;
      }

      id = R.id.twmentionsSwitch;
      CustomCheckBox twmentionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twmentionsSwitch == null) {
        break missingId;
      }

      id = R.id.twreplySwitch;
      CustomCheckBox twreplySwitch = ViewBindings.findChildViewById(rootView, id);
      if (twreplySwitch == null) {
        break missingId;
      }

      id = R.id.twretweetsSwitch;
      CustomCheckBox twretweetsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twretweetsSwitch == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the cast throws ClassCastException if
      // the view passed in is not a LinearLayout.
      return new FragmentSettingsTwitterBinding((LinearLayout) rootView, likesIcon, likesLabel,
          mentionsIcon, mentionsLabel, messagesIcon, messagesLabel, replyIcon, replyLabel,
          retweetsIcon, retweetsLabel, twImageLayout, twLikesFrame, twMentionsFrame,
          twMessagesFrame, twMessagesSwitch, twReplyFrame, twRetweetsFrame, twUserImage, twUserName,
          twlikesSwitch, twmentionsSwitch, twreplySwitch, twretweetsSwitch);
    }
    // getResourceName turns the int id into its readable package:type/entry form so the exception
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
