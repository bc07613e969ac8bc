/*
 * Binds R.layout.fragment_settings_instagram by inflating it and finding eleven required child
 * views under its LinearLayout root. Control goes from either inflate overload to bind, which
 * checks the ids in a fixed order and builds the object only when none is missing. Otherwise bind
 * throws with the name of the first missing id. The binding holds only references into that view
 * tree and has no other state.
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
 * Every field is final and non-null, because only bind creates an instance and it does so after
 * all lookups succeed.
 */
public final class FragmentSettingsInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commentsIcon;

  @NonNull
  public final TextView commentsLabel;

  @NonNull
  public final RelativeLayout igCommentsFrame;

  @NonNull
  public final RelativeLayout igMessagesFrame;

  @NonNull
  public final CustomCheckBox igMessagesSwitch;

  @NonNull
  public final CustomCheckBox igcommentsSwitch;

  @NonNull
  public final RelativeLayout inImageLayout;

  @NonNull
  public final ImageView inUserImage;

  @NonNull
  public final TextView inUserName;

  @NonNull
  public final FrameLayout messagesIcon;

  @NonNull
  public final TextView messagesLabel;

  /**
   * bind's final call passes the views in this parameter order, and both lists must be edited
   * together.
   */
  private FragmentSettingsInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentsIcon, @NonNull TextView commentsLabel,
      @NonNull RelativeLayout igCommentsFrame, @NonNull RelativeLayout igMessagesFrame,
      @NonNull CustomCheckBox igMessagesSwitch, @NonNull CustomCheckBox igcommentsSwitch,
      @NonNull RelativeLayout inImageLayout, @NonNull ImageView inUserImage,
      @NonNull TextView inUserName, @NonNull FrameLayout messagesIcon,
      @NonNull TextView messagesLabel) {
    this.rootView = rootView;
    this.commentsIcon = commentsIcon;
    this.commentsLabel = commentsLabel;
    this.igCommentsFrame = igCommentsFrame;
    this.igMessagesFrame = igMessagesFrame;
    this.igMessagesSwitch = igMessagesSwitch;
    this.igcommentsSwitch = igcommentsSwitch;
    this.inImageLayout = inImageLayout;
    this.inUserImage = inUserImage;
    this.inUserName = inUserName;
    this.messagesIcon = messagesIcon;
    this.messagesLabel = messagesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by inflate itself. parent only shapes the root's layout params, and
    // the addView call below does the attaching.
    View root = inflater.inflate(R.layout.fragment_settings_instagram, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsInstagramBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A missing view breaks out of this block with id naming it. Reaching the end of the block
    // means all eleven views were found.
    missingId: {
      // The earliest missing id in this order is the one reported. With both commentsIcon and
      // messagesLabel absent, the message names commentsIcon.
      id = R.id.commentsIcon;
      FrameLayout commentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsIcon == null) {
        break missingId;
      }

      id = R.id.commentsLabel;
      TextView commentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsLabel == null) {
        break missingId;
      }

      id = R.id.igCommentsFrame;
      RelativeLayout igCommentsFrame = ViewBindings.findChildViewById(rootView, id);
      if (igCommentsFrame == null) {
        break missingId;
      }

      id = R.id.igMessagesFrame;
      RelativeLayout igMessagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (igMessagesFrame == null) {
        break missingId;
      }

      id = R.id.igMessagesSwitch;
      CustomCheckBox igMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (igMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.igcommentsSwitch;
      CustomCheckBox igcommentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (igcommentsSwitch == null) {
        break missingId;
      }

      // inImageLayout, inUserImage and inUserName come from the underscore ids in_imageLayout,
      // in_userImage and in_userName.
      id = R.id.in_imageLayout;
      RelativeLayout inImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (inImageLayout == null) {
        break missingId;
      }

      id = R.id.in_userImage;
      ImageView inUserImage = ViewBindings.findChildViewById(rootView, id);
      if (inUserImage == null) {
        break missingId;
      }

      id = R.id.in_userName;
      TextView inUserName = ViewBindings.findChildViewById(rootView, id);
      if (inUserName == null) {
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

      // A root that is not a LinearLayout fails this cast with ClassCastException, after every
      // lookup has passed.
      return new FragmentSettingsInstagramBinding((LinearLayout) rootView, commentsIcon,
          commentsLabel, igCommentsFrame, igMessagesFrame, igMessagesSwitch, igcommentsSwitch,
          inImageLayout, inUserImage, inUserName, messagesIcon, messagesLabel);
    }
    // getResourceName converts the failing id constant into its package:id/name text, so the error
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
