/*
 * Holds typed references to the eighteen required child views of one layout, six each of
 * ImageView, TextView and FrameLayout, plus its LinearLayout root. The inflate overloads build
 * that layout and pass the tree to bind, which can also wrap a tree built elsewhere. bind checks
 * every ID in a fixed order and constructs the binding only when all are found; otherwise it
 * throws, naming the first one missing.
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

public final class FragmentTwitterMoreMenuOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blockIcon;

  /**
   * copyIcon, copyURLIcon, openIcon, shareIcon and the matching tw fields share names with
   * FragmentTwitterMoreMenuBinding, and because R.id constants are app-wide those lookups use the
   * same IDs; they resolve to distinct views only because each search is confined to its own root.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  /**
   * frmTwBlock and frmTwReport use a frmTw prefix rather than the Frame suffix the other four
   * frames use, and bind looks them up right after the first three icons.
   */
  @NonNull
  public final FrameLayout frmTwBlock;

  @NonNull
  public final FrameLayout frmTwReport;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView twBlock;

  @NonNull
  public final TextView twCopy;

  @NonNull
  public final FrameLayout twCopyFrame;

  @NonNull
  public final TextView twCopyURL;

  @NonNull
  public final FrameLayout twCopyURLFrame;

  @NonNull
  public final TextView twOpen;

  @NonNull
  public final FrameLayout twOpenFrame;

  @NonNull
  public final TextView twReport;

  @NonNull
  public final TextView twShare;

  @NonNull
  public final FrameLayout twShareFrame;

  /**
   * Private, so bind is the only caller; with six parameters of each view type, arguments swapped
   * within a type would still compile, so bind must pass them in exactly this order.
   */
  private FragmentTwitterMoreMenuOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blockIcon, @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon,
      @NonNull FrameLayout frmTwBlock, @NonNull FrameLayout frmTwReport,
      @NonNull ImageView openIcon, @NonNull ImageView reportIcon, @NonNull ImageView shareIcon,
      @NonNull TextView twBlock, @NonNull TextView twCopy, @NonNull FrameLayout twCopyFrame,
      @NonNull TextView twCopyURL, @NonNull FrameLayout twCopyURLFrame,
      @NonNull TextView twOpen, @NonNull FrameLayout twOpenFrame,
      @NonNull TextView twReport, @NonNull TextView twShare,
      @NonNull FrameLayout twShareFrame) {
    this.rootView = rootView;
    this.blockIcon = blockIcon;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.frmTwBlock = frmTwBlock;
    this.frmTwReport = frmTwReport;
    this.openIcon = openIcon;
    this.reportIcon = reportIcon;
    this.shareIcon = shareIcon;
    this.twBlock = twBlock;
    this.twCopy = twCopy;
    this.twCopyFrame = twCopyFrame;
    this.twCopyURL = twCopyURL;
    this.twCopyURLFrame = twCopyURLFrame;
    this.twOpen = twOpen;
    this.twOpenFrame = twOpenFrame;
    this.twReport = twReport;
    this.twShare = twShare;
    this.twShareFrame = twShareFrame;
  }

  /**
   * Returns the root passed to the constructor, the view under which all child fields were found.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentTwitterMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterMoreMenuOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, happens through addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_twitter_more_menu_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterMoreMenuOtherBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the one reported is
      // whichever comes first, blockIcon before all others.
      id = R.id.blockIcon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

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

      id = R.id.frmTwBlock;
      FrameLayout frmTwBlock = ViewBindings.findChildViewById(rootView, id);
      if (frmTwBlock == null) {
        break missingId;
      }

      id = R.id.frmTwReport;
      FrameLayout frmTwReport = ViewBindings.findChildViewById(rootView, id);
      if (frmTwReport == null) {
        break missingId;
      }

      id = R.id.openIcon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.reportIcon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.twBlock;
      TextView twBlock = ViewBindings.findChildViewById(rootView, id);
      if (twBlock == null) {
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

      // twReport is checked after twOpenFrame and before twShare, following field order rather
      // than sitting next to frmTwReport.
      id = R.id.twReport;
      TextView twReport = ViewBindings.findChildViewById(rootView, id);
      if (twReport == null) {
        break missingId;
      }

      id = R.id.twShare;
      TextView twShare = ViewBindings.findChildViewById(rootView, id);
      if (twShare == null) {
        break missingId;
      }

      id = R.id.twShareFrame;
      FrameLayout twShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (twShareFrame == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentTwitterMoreMenuOtherBinding((LinearLayout) rootView, blockIcon, copyIcon,
          copyURLIcon, frmTwBlock, frmTwReport, openIcon, reportIcon, shareIcon, twBlock, twCopy,
          twCopyFrame, twCopyURL, twCopyURLFrame, twOpen, twOpenFrame, twReport, twShare,
          twShareFrame);
    }
    // id was assigned just before the failed lookup, and getResourceName turns it into the full
    // resource name; for a missing twShare the message ends with package:id/twShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
