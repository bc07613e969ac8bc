/*
 * Holds typed references to the twenty-one required child views of one layout, seven ImageViews,
 * seven TextViews and seven FrameLayouts, plus its LinearLayout root. Either inflate overload
 * builds the tree from the layout resource and passes it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind resolves all twenty-one IDs in a fixed order and throws on the first
 * one absent, so construction happens only with every view present and no field is ever null.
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

public final class FragmentTwitterMoreMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven icon fields are looked up first in bind, before any TextView or FrameLayout, so a
   * missing icon is the one reported even if later views are also absent.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Each TextView field is looked up directly before the FrameLayout of the same prefix, for
   * example twCopy and then twCopyFrame.
   */
  @NonNull
  public final TextView twCopy;

  @NonNull
  public final FrameLayout twCopyFrame;

  @NonNull
  public final TextView twCopyURL;

  @NonNull
  public final FrameLayout twCopyURLFrame;

  @NonNull
  public final TextView twDelete;

  @NonNull
  public final FrameLayout twDeleteFrame;

  @NonNull
  public final TextView twEditNew;

  @NonNull
  public final FrameLayout twEditNewFrame;

  @NonNull
  public final TextView twInsights;

  @NonNull
  public final FrameLayout twInsightsFrame;

  @NonNull
  public final TextView twOpen;

  @NonNull
  public final FrameLayout twOpenFrame;

  @NonNull
  public final TextView twShare;

  @NonNull
  public final FrameLayout twShareFrame;

  /**
   * Private, so bind is the only caller. Because seven parameters share each view type, two
   * same-typed arguments passed in swapped order would still compile and bind the wrong views, so
   * the argument list in bind must keep this exact order.
   */
  private FragmentTwitterMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView deleteIcon,
      @NonNull ImageView editNewIcon, @NonNull ImageView insightsIcon, @NonNull ImageView openIcon,
      @NonNull ImageView shareIcon, @NonNull TextView twCopy, @NonNull FrameLayout twCopyFrame,
      @NonNull TextView twCopyURL, @NonNull FrameLayout twCopyURLFrame,
      @NonNull TextView twDelete, @NonNull FrameLayout twDeleteFrame,
      @NonNull TextView twEditNew, @NonNull FrameLayout twEditNewFrame,
      @NonNull TextView twInsights, @NonNull FrameLayout twInsightsFrame, @NonNull TextView twOpen,
      @NonNull FrameLayout twOpenFrame, @NonNull TextView twShare,
      @NonNull FrameLayout twShareFrame) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.deleteIcon = deleteIcon;
    this.editNewIcon = editNewIcon;
    this.insightsIcon = insightsIcon;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
    this.twCopy = twCopy;
    this.twCopyFrame = twCopyFrame;
    this.twCopyURL = twCopyURL;
    this.twCopyURLFrame = twCopyURLFrame;
    this.twDelete = twDelete;
    this.twDeleteFrame = twDeleteFrame;
    this.twEditNew = twEditNew;
    this.twEditNewFrame = twEditNewFrame;
    this.twInsights = twInsights;
    this.twInsightsFrame = twInsightsFrame;
    this.twOpen = twOpen;
    this.twOpenFrame = twOpenFrame;
    this.twShare = twShare;
    this.twShareFrame = twShareFrame;
  }

  /**
   * Returns the root passed to the constructor, the same view every child field was searched
   * under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so no container is available to derive layout
   * params for the root.
   */
  @NonNull
  public static FragmentTwitterMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then attaches by hand with addView, while passing
    // parent still gives the root layout params suited to it; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_twitter_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking any required
    // ID throws here too.
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so a root view carrying one of
      // these IDs itself would not count as found.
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

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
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

      id = R.id.twCopy;
      TextView twCopy = ViewBindings.findChildViewById(rootView, id);
      if (twCopy == null) {
        break missingId;
      }

      id = R.id.twCopyFrame;
      FrameLayout twCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (twCopyFrame == null) {
        break missingId;
      }

      id = R.id.twCopyURL;
      TextView twCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (twCopyURL == null) {
        break missingId;
      }

      id = R.id.twCopyURLFrame;
      FrameLayout twCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (twCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.twDelete;
      TextView twDelete = ViewBindings.findChildViewById(rootView, id);
      if (twDelete == null) {
        break missingId;
      }

      id = R.id.twDeleteFrame;
      FrameLayout twDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (twDeleteFrame == null) {
        break missingId;
      }

      id = R.id.twEditNew;
      TextView twEditNew = ViewBindings.findChildViewById(rootView, id);
      if (twEditNew == null) {
        break missingId;
      }

      id = R.id.twEditNewFrame;
      FrameLayout twEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (twEditNewFrame == null) {
        break missingId;
      }

      id = R.id.twInsights;
      TextView twInsights = ViewBindings.findChildViewById(rootView, id);
      if (twInsights == null) {
        break missingId;
      }

      id = R.id.twInsightsFrame;
      FrameLayout twInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (twInsightsFrame == null) {
        break missingId;
      }

      id = R.id.twOpen;
      TextView twOpen = ViewBindings.findChildViewById(rootView, id);
      if (twOpen == null) {
        break missingId;
      }

      id = R.id.twOpenFrame;
      FrameLayout twOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (twOpenFrame == null) {
        break missingId;
      }

      id = R.id.twShare;
      TextView twShare = ViewBindings.findChildViewById(rootView, id);
      if (twShare == null) {
        break missingId;
      }

      // This is the last lookup, and falling through it means all twenty-one views are present.
      id = R.id.twShareFrame;
      FrameLayout twShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (twShareFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentTwitterMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          deleteIcon, editNewIcon, insightsIcon, openIcon, shareIcon, twCopy, twCopyFrame,
          twCopyURL, twCopyURLFrame, twDelete, twDeleteFrame, twEditNew, twEditNewFrame, twInsights,
          twInsightsFrame, twOpen, twOpenFrame, twShare, twShareFrame);
    }
    // id holds the last value assigned, which is the ID whose lookup returned null; for example,
    // if every icon is found but twCopy is not, the message names it in the form
    // package:id/twCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
