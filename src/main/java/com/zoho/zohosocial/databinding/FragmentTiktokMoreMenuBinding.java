/*
 * Maps a more-menu layout, rooted at a LinearLayout, onto eighteen typed fields: six ImageViews,
 * six TextViews and six FrameLayouts. Either inflate overload builds the tree and hands its root
 * to bind, which can also be called directly on a root inflated elsewhere. bind resolves the
 * children by id in a fixed order and only creates an instance once all eighteen are present. A
 * missing one aborts with a NullPointerException carrying that view's resource name.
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

public final class FragmentTiktokMoreMenuBinding implements ViewBinding {
  /**
   * Top view of the layout, taken by casting the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six icon fields come first in bind's lookup order, ahead of every TextView and
   * FrameLayout.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * From tiktokCopy on, the fields alternate TextView and FrameLayout in the order bind looks them
   * up.
   */
  @NonNull
  public final TextView tiktokCopy;

  @NonNull
  public final FrameLayout tiktokCopyFrame;

  @NonNull
  public final TextView tiktokCopyURL;

  @NonNull
  public final FrameLayout tiktokCopyURLFrame;

  @NonNull
  public final TextView tiktokEditNew;

  @NonNull
  public final FrameLayout tiktokEditNewFrame;

  @NonNull
  public final TextView tiktokInsights;

  @NonNull
  public final FrameLayout tiktokInsightsFrame;

  @NonNull
  public final TextView tiktokOpen;

  @NonNull
  public final FrameLayout tiktokOpenFrame;

  @NonNull
  public final TextView tiktokShare;

  /**
   * Last to be resolved, so its id is reported only if all seventeen other views exist.
   */
  @NonNull
  public final FrameLayout tiktokShareFrame;

  /**
   * Private and unchecked: bind has already shown each argument to be non-null before calling it.
   */
  private FragmentTiktokMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView editNewIcon,
      @NonNull ImageView insightsIcon, @NonNull ImageView openIcon, @NonNull ImageView shareIcon,
      @NonNull TextView tiktokCopy, @NonNull FrameLayout tiktokCopyFrame,
      @NonNull TextView tiktokCopyURL, @NonNull FrameLayout tiktokCopyURLFrame,
      @NonNull TextView tiktokEditNew, @NonNull FrameLayout tiktokEditNewFrame,
      @NonNull TextView tiktokInsights, @NonNull FrameLayout tiktokInsightsFrame,
      @NonNull TextView tiktokOpen, @NonNull FrameLayout tiktokOpenFrame,
      @NonNull TextView tiktokShare, @NonNull FrameLayout tiktokShareFrame) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.editNewIcon = editNewIcon;
    this.insightsIcon = insightsIcon;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
    this.tiktokCopy = tiktokCopy;
    this.tiktokCopyFrame = tiktokCopyFrame;
    this.tiktokCopyURL = tiktokCopyURL;
    this.tiktokCopyURLFrame = tiktokCopyURLFrame;
    this.tiktokEditNew = tiktokEditNew;
    this.tiktokEditNewFrame = tiktokEditNewFrame;
    this.tiktokInsights = tiktokInsights;
    this.tiktokInsightsFrame = tiktokInsightsFrame;
    this.tiktokOpen = tiktokOpen;
    this.tiktokOpenFrame = tiktokOpenFrame;
    this.tiktokShare = tiktokShare;
    this.tiktokShareFrame = tiktokShareFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same instance bind received; no lookup or inflation happens on this call.
    return rootView;
  }

  @NonNull
  public static FragmentTiktokMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container to derive layout params from, and the returned root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiktokMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachToRoot false makes the inflater return the
    // layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_tiktok_more_menu, parent, false);
    if (attachToParent) {
      // When attaching is asked for, the root is appended as the parent's last child after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiktokMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // A failed check breaks out of this block, skipping the remaining lookups and the return.
    missingId: {
      // Worked case: if tiktokOpen is absent, the fourteen lookups before it succeed, id is left
      // at R.id.tiktokOpen, and the last three never run.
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

      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.insightsIcon;
      ImageView insightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (insightsIcon == null) {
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

      id = R.id.tiktokCopy;
      TextView tiktokCopy = ViewBindings.findChildViewById(rootView, id);
      if (tiktokCopy == null) {
        break missingId;
      }

      id = R.id.tiktokCopyFrame;
      FrameLayout tiktokCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (tiktokCopyFrame == null) {
        break missingId;
      }

      id = R.id.tiktokCopyURL;
      TextView tiktokCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (tiktokCopyURL == null) {
        break missingId;
      }

      id = R.id.tiktokCopyURLFrame;
      FrameLayout tiktokCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (tiktokCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.tiktokEditNew;
      TextView tiktokEditNew = ViewBindings.findChildViewById(rootView, id);
      if (tiktokEditNew == null) {
        break missingId;
      }

      id = R.id.tiktokEditNewFrame;
      FrameLayout tiktokEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (tiktokEditNewFrame == null) {
        break missingId;
      }

      id = R.id.tiktokInsights;
      TextView tiktokInsights = ViewBindings.findChildViewById(rootView, id);
      if (tiktokInsights == null) {
        break missingId;
      }

      id = R.id.tiktokInsightsFrame;
      FrameLayout tiktokInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (tiktokInsightsFrame == null) {
        break missingId;
      }

      id = R.id.tiktokOpen;
      TextView tiktokOpen = ViewBindings.findChildViewById(rootView, id);
      if (tiktokOpen == null) {
        break missingId;
      }

      id = R.id.tiktokOpenFrame;
      FrameLayout tiktokOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (tiktokOpenFrame == null) {
        break missingId;
      }

      id = R.id.tiktokShare;
      TextView tiktokShare = ViewBindings.findChildViewById(rootView, id);
      if (tiktokShare == null) {
        break missingId;
      }

      id = R.id.tiktokShareFrame;
      FrameLayout tiktokShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (tiktokShareFrame == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only once all eighteen views were found, so a root of
      // another type throws ClassCastException here.
      return new FragmentTiktokMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          editNewIcon, insightsIcon, openIcon, shareIcon, tiktokCopy, tiktokCopyFrame, tiktokCopyURL,
          tiktokCopyURLFrame, tiktokEditNew, tiktokEditNewFrame, tiktokInsights,
          tiktokInsightsFrame, tiktokOpen, tiktokOpenFrame, tiktokShare, tiktokShareFrame);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
