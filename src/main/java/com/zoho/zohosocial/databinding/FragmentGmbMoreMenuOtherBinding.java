/*
 * Holds typed references to the views of the fragment_gmb_more_menu_other layout: a LinearLayout
 * root plus four ImageViews, four TextViews and four FrameLayouts. The inflate methods inflate the
 * layout and pass its root to bind, which finds each child by ID, throws at the first one absent,
 * and only then calls the private constructor. getRoot hands back the root given to bind.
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
 * A view binding for fragment_gmb_more_menu_other layout file.
 */
public final class FragmentGmbMoreMenuOtherBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field, set once in the constructor from a lookup bind has already checked for
   * null.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final TextView gmbCopy;

  @NonNull
  public final FrameLayout gmbCopyFrame;

  @NonNull
  public final TextView gmbCopyURL;

  @NonNull
  public final FrameLayout gmbCopyURLFrame;

  @NonNull
  public final TextView gmbOpen;

  @NonNull
  public final FrameLayout gmbOpenFrame;

  @NonNull
  public final TextView gmbShare;

  @NonNull
  public final FrameLayout gmbShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentGmbMoreMenuOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull TextView gmbCopy,
      @NonNull FrameLayout gmbCopyFrame, @NonNull TextView gmbCopyURL,
      @NonNull FrameLayout gmbCopyURLFrame, @NonNull TextView gmbOpen,
      @NonNull FrameLayout gmbOpenFrame, @NonNull TextView gmbShare,
      @NonNull FrameLayout gmbShareFrame, @NonNull ImageView openIcon,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.gmbCopy = gmbCopy;
    this.gmbCopyFrame = gmbCopyFrame;
    this.gmbCopyURL = gmbCopyURL;
    this.gmbCopyURLFrame = gmbCopyURLFrame;
    this.gmbOpen = gmbOpen;
    this.gmbOpenFrame = gmbOpenFrame;
    this.gmbShare = gmbShare;
    this.gmbShareFrame = gmbShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the root carries no parent LayoutParams.
   */
  @NonNull
  public static FragmentGmbMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGmbMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent; the parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_gmb_more_menu_other, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGmbMoreMenuOtherBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its ID.
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the view not found; if
    // gmbOpen were absent, seven lookups would run and the exception would name gmbOpen.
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

      id = R.id.gmbCopy;
      TextView gmbCopy = ViewBindings.findChildViewById(rootView, id);
      if (gmbCopy == null) {
        break missingId;
      }

      id = R.id.gmbCopyFrame;
      FrameLayout gmbCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbCopyFrame == null) {
        break missingId;
      }

      id = R.id.gmbCopyURL;
      TextView gmbCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (gmbCopyURL == null) {
        break missingId;
      }

      id = R.id.gmbCopyURLFrame;
      FrameLayout gmbCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.gmbOpen;
      TextView gmbOpen = ViewBindings.findChildViewById(rootView, id);
      if (gmbOpen == null) {
        break missingId;
      }

      id = R.id.gmbOpenFrame;
      FrameLayout gmbOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbOpenFrame == null) {
        break missingId;
      }

      id = R.id.gmbShare;
      TextView gmbShare = ViewBindings.findChildViewById(rootView, id);
      if (gmbShare == null) {
        break missingId;
      }

      id = R.id.gmbShareFrame;
      FrameLayout gmbShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbShareFrame == null) {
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

      // Runs only when all twelve lookups succeeded; the LinearLayout cast is the last check.
      return new FragmentGmbMoreMenuOtherBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          gmbCopy, gmbCopyFrame, gmbCopyURL, gmbCopyURLFrame, gmbOpen, gmbOpenFrame, gmbShare,
          gmbShareFrame, openIcon, shareIcon);
    }
    // The resource name, of the form package:id/entry, makes the message show the XML ID rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
