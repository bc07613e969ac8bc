/*
 * Binds the twelve child views of R.layout.fragment_instagram_more_menu_other to typed, non-null
 * fields. Both inflate overloads end in bind, which checks every id in a fixed order before the
 * private constructor runs. The ids are a subset of those in FragmentInstagramMoreMenuBinding,
 * without editNewIcon, inEditNew, inEditNewFrame, inInsights, inInsightsFrame and insightsIcon. A
 * missing view stops binding with a NullPointerException that names it, and getRoot returns the
 * LinearLayout that bind was given.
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

public final class FragmentInstagramMoreMenuOtherBinding implements ViewBinding {
  /**
   * Cast from the argument of bind, so this layout's root must be a LinearLayout or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final TextView inCopy;

  @NonNull
  public final FrameLayout inCopyFrame;

  @NonNull
  public final TextView inCopyURL;

  @NonNull
  public final FrameLayout inCopyURLFrame;

  @NonNull
  public final TextView inOpen;

  @NonNull
  public final FrameLayout inOpenFrame;

  @NonNull
  public final TextView inShare;

  @NonNull
  public final FrameLayout inShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references without
   * checking them.
   */
  private FragmentInstagramMoreMenuOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull TextView inCopy,
      @NonNull FrameLayout inCopyFrame, @NonNull TextView inCopyURL,
      @NonNull FrameLayout inCopyURLFrame, @NonNull TextView inOpen,
      @NonNull FrameLayout inOpenFrame, @NonNull TextView inShare,
      @NonNull FrameLayout inShareFrame, @NonNull ImageView openIcon, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.inCopy = inCopy;
    this.inCopyFrame = inCopyFrame;
    this.inCopyURL = inCopyURL;
    this.inCopyURLFrame = inCopyURLFrame;
    this.inOpen = inOpen;
    this.inOpenFrame = inOpenFrame;
    this.inShare = inShare;
    this.inShareFrame = inShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent;
    // attaching, when requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instagram_more_menu_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramMoreMenuOtherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the remaining lookups and the return, so only a complete
    // set of twelve found views reaches the constructor.
    missingId: {
      id = R.id.copyIcon;
      // Yields null when no view under rootView has this id; a view of another class under the id
      // fails the ImageView cast with ClassCastException instead.
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copyURLIcon;
      ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyURLIcon == null) {
        break missingId;
      }

      id = R.id.inCopy;
      TextView inCopy = ViewBindings.findChildViewById(rootView, id);
      if (inCopy == null) {
        break missingId;
      }

      id = R.id.inCopyFrame;
      FrameLayout inCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (inCopyFrame == null) {
        break missingId;
      }

      id = R.id.inCopyURL;
      TextView inCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (inCopyURL == null) {
        break missingId;
      }

      id = R.id.inCopyURLFrame;
      FrameLayout inCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (inCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.inOpen;
      TextView inOpen = ViewBindings.findChildViewById(rootView, id);
      if (inOpen == null) {
        break missingId;
      }

      id = R.id.inOpenFrame;
      FrameLayout inOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (inOpenFrame == null) {
        break missingId;
      }

      id = R.id.inShare;
      TextView inShare = ViewBindings.findChildViewById(rootView, id);
      if (inShare == null) {
        break missingId;
      }

      id = R.id.inShareFrame;
      FrameLayout inShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (inShareFrame == null) {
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

      return new FragmentInstagramMoreMenuOtherBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          inCopy, inCopyFrame, inCopyURL, inCopyURLFrame, inOpen, inOpenFrame, inShare, inShareFrame,
          openIcon, shareIcon);
    }
    // id still holds the lookup that broke out: if inCopy, the third lookup, is the first absent
    // view, the message names it even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
