/*
 * Wraps one inflated fragment_facebook_more_menu_other layout so callers reach its twelve child
 * views through public final fields instead of repeated findViewById calls. Both inflate overloads
 * inflate the layout and then pass the root to bind. bind is the only caller of the private
 * constructor, so every instance holds all twelve views. bind resolves the IDs in a fixed order
 * and throws on the first one missing, naming it in the message.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentFacebookMoreMenuOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final TextView fbCopy;

  @NonNull
  public final FrameLayout fbCopyFrame;

  @NonNull
  public final TextView fbCopyURL;

  @NonNull
  public final FrameLayout fbCopyURLFrame;

  @NonNull
  public final TextView fbOpen;

  @NonNull
  public final FrameLayout fbOpenFrame;

  @NonNull
  public final TextView fbShare;

  @NonNull
  public final FrameLayout fbShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Private, so the only way in is bind, which has already checked each view for null.
   */
  private FragmentFacebookMoreMenuOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull TextView fbCopy,
      @NonNull FrameLayout fbCopyFrame, @NonNull TextView fbCopyURL,
      @NonNull FrameLayout fbCopyURLFrame, @NonNull TextView fbOpen,
      @NonNull FrameLayout fbOpenFrame, @NonNull TextView fbShare,
      @NonNull FrameLayout fbShareFrame, @NonNull ImageView openIcon,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.fbCopy = fbCopy;
    this.fbCopyFrame = fbCopyFrame;
    this.fbCopyURL = fbCopyURL;
    this.fbCopyURLFrame = fbCopyURLFrame;
    this.fbOpen = fbOpen;
    this.fbOpenFrame = fbOpenFrame;
    this.fbShare = fbShare;
    this.fbShareFrame = fbShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind; if inflate attached it, it is already a
    // child of that parent.
    return rootView;
  }

  @NonNull
  public static FragmentFacebookMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only turns the root's
    // layout_ attributes into layout params, and attaching is done by hand below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_facebook_more_menu_other, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching, so if an ID is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookMoreMenuOtherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in the order below. If several are missing only the first is reported, e.g.
    // copyIcon and shareIcon both absent gives copyIcon.
    missingId: {
      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copyURLIcon;
      ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyURLIcon == null) {
        break missingId;
      }

      id = R.id.fbCopy;
      TextView fbCopy = ViewBindings.findChildViewById(rootView, id);
      if (fbCopy == null) {
        break missingId;
      }

      id = R.id.fbCopyFrame;
      FrameLayout fbCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbCopyFrame == null) {
        break missingId;
      }

      id = R.id.fbCopyURL;
      TextView fbCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (fbCopyURL == null) {
        break missingId;
      }

      id = R.id.fbCopyURLFrame;
      FrameLayout fbCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.fbOpen;
      TextView fbOpen = ViewBindings.findChildViewById(rootView, id);
      if (fbOpen == null) {
        break missingId;
      }

      id = R.id.fbOpenFrame;
      FrameLayout fbOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbOpenFrame == null) {
        break missingId;
      }

      id = R.id.fbShare;
      TextView fbShare = ViewBindings.findChildViewById(rootView, id);
      if (fbShare == null) {
        break missingId;
      }

      id = R.id.fbShareFrame;
      FrameLayout fbShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbShareFrame == null) {
        break missingId;
      }

      id = R.id.openIcon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new FragmentFacebookMoreMenuOtherBinding((LinearLayout) rootView, copyIcon,
          copyURLIcon, fbCopy, fbCopyFrame, fbCopyURL, fbCopyURLFrame, fbOpen, fbOpenFrame, fbShare,
          fbShareFrame, openIcon, shareIcon);
    }
    // id still holds the value assigned just before the break. getResourceName turns it into the
    // package:id/entry form, so a missing fbShare is reported by name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
