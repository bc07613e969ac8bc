/*
 * Holds typed references to the views of one settings layout: a user image inside an image
 * container, a user-name text, and one messages row made of a frame, an icon, a label and a
 * CustomCheckBox switch. Callers either inflate the layout through one of the two inflate
 * overloads, which both finish in bind, or call bind directly on a tree that is already inflated.
 * bind looks up every required id before construction, so an instance exists only when all seven
 * child views were found and the root is a LinearLayout.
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
public final class FragmentSettingsLinkedinpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout inImageLayout;

  @NonNull
  public final ImageView inUserImage;

  @NonNull
  public final TextView linkedInPageUserName;

  @NonNull
  public final RelativeLayout lnMessagesFrame;

  @NonNull
  public final CustomCheckBox lnMessagesSwitch;

  @NonNull
  public final FrameLayout messagesIcon;

  @NonNull
  public final TextView messagesLabel;

  private FragmentSettingsLinkedinpageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout inImageLayout, @NonNull ImageView inUserImage,
      @NonNull TextView linkedInPageUserName, @NonNull RelativeLayout lnMessagesFrame,
      @NonNull CustomCheckBox lnMessagesSwitch, @NonNull FrameLayout messagesIcon,
      @NonNull TextView messagesLabel) {
    this.rootView = rootView;
    this.inImageLayout = inImageLayout;
    this.inUserImage = inUserImage;
    this.linkedInPageUserName = linkedInPageUserName;
    this.lnMessagesFrame = lnMessagesFrame;
    this.lnMessagesSwitch = lnMessagesSwitch;
    this.messagesIcon = messagesIcon;
    this.messagesLabel = messagesLabel;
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
  public static FragmentSettingsLinkedinpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLinkedinpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true the inflater would return the parent instead of
    // the layout's own top view; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_settings_linkedinpage, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLinkedinpageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Ids are checked in a fixed order and the first one not found ends the search; if both
      // in_userImage and messagesLabel were absent, the exception would name in_userImage.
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

      id = R.id.linkedInPageUserName;
      TextView linkedInPageUserName = ViewBindings.findChildViewById(rootView, id);
      if (linkedInPageUserName == null) {
        break missingId;
      }

      id = R.id.lnMessagesFrame;
      RelativeLayout lnMessagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnMessagesFrame == null) {
        break missingId;
      }

      id = R.id.lnMessagesSwitch;
      CustomCheckBox lnMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lnMessagesSwitch == null) {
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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new FragmentSettingsLinkedinpageBinding((LinearLayout) rootView, inImageLayout,
          inUserImage, linkedInPageUserName, lnMessagesFrame, lnMessagesSwitch, messagesIcon,
          messagesLabel);
    }
    // getResourceName turns the int id into its readable package:type/entry form so the exception
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
