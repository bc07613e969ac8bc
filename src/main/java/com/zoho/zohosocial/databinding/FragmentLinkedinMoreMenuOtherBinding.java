/*
 * Binds the fragment_linkedin_more_menu_other layout: a LinearLayout root and twelve views in four
 * name groups (copy, copyURL, open, share), each with an ImageView, a TextView and a FrameLayout.
 * These are the groups of FragmentLinkedinMoreMenuBinding without editNew and insights. inflate
 * builds the view tree and passes it to bind, which looks up every child by ID in alphabetical
 * order. bind then either returns a binding whose public fields are all non-null or throws with
 * the first missing ID's resource name.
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

/**
 * View binding for the fragment_linkedin_more_menu_other layout.
 */
public final class FragmentLinkedinMoreMenuOtherBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final TextView lnCopy;

  @NonNull
  public final FrameLayout lnCopyFrame;

  @NonNull
  public final TextView lnCopyURL;

  @NonNull
  public final FrameLayout lnCopyURLFrame;

  @NonNull
  public final TextView lnOpen;

  @NonNull
  public final FrameLayout lnOpenFrame;

  @NonNull
  public final TextView lnShare;

  @NonNull
  public final FrameLayout lnShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Argument order must match the call at the end of bind; ImageView, TextView and FrameLayout
   * parameters repeat, so a misordered call still compiles.
   */
  private FragmentLinkedinMoreMenuOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull TextView lnCopy,
      @NonNull FrameLayout lnCopyFrame, @NonNull TextView lnCopyURL,
      @NonNull FrameLayout lnCopyURLFrame, @NonNull TextView lnOpen,
      @NonNull FrameLayout lnOpenFrame, @NonNull TextView lnShare,
      @NonNull FrameLayout lnShareFrame, @NonNull ImageView openIcon,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.lnCopy = lnCopy;
    this.lnCopyFrame = lnCopyFrame;
    this.lnCopyURL = lnCopyURL;
    this.lnCopyURLFrame = lnCopyURLFrame;
    this.lnOpen = lnOpen;
    this.lnOpenFrame = lnOpenFrame;
    this.lnShare = lnShare;
    this.lnShareFrame = lnShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkedinMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither parented nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkedinMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root, not parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_linkedin_more_menu_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkedinMoreMenuOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks here with id already set to the ID just tried, skipping the
    // return; for example, if lnOpen is missing, id equals R.id.lnOpen when the throw runs, and
    // lnOpenFrame and later IDs are never checked.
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

      id = R.id.lnCopy;
      TextView lnCopy = ViewBindings.findChildViewById(rootView, id);
      if (lnCopy == null) {
        break missingId;
      }

      id = R.id.lnCopyFrame;
      FrameLayout lnCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnCopyFrame == null) {
        break missingId;
      }

      id = R.id.lnCopyURL;
      TextView lnCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (lnCopyURL == null) {
        break missingId;
      }

      id = R.id.lnCopyURLFrame;
      FrameLayout lnCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.lnOpen;
      TextView lnOpen = ViewBindings.findChildViewById(rootView, id);
      if (lnOpen == null) {
        break missingId;
      }

      id = R.id.lnOpenFrame;
      FrameLayout lnOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnOpenFrame == null) {
        break missingId;
      }

      id = R.id.lnShare;
      TextView lnShare = ViewBindings.findChildViewById(rootView, id);
      if (lnShare == null) {
        break missingId;
      }

      id = R.id.lnShareFrame;
      FrameLayout lnShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnShareFrame == null) {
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

      // Reached only once all twelve lookups have found a view; a non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentLinkedinMoreMenuOtherBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          lnCopy, lnCopyFrame, lnCopyURL, lnCopyURLFrame, lnOpen, lnOpenFrame, lnShare, lnShareFrame,
          openIcon, shareIcon);
    }
    // The message carries the resource name from getResourceName rather than the numeric ID, and
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
