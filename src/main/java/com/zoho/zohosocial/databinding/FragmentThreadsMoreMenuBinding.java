/*
 * Maps a more-menu layout, rooted at a LinearLayout, onto twenty-four typed fields: eight
 * ImageViews, eight TextViews and eight FrameLayouts. The inflate overloads create the view tree
 * and pass its root to bind, and bind can also take a root inflated elsewhere. bind looks the
 * children up in a fixed order and builds an instance through the private constructor only once
 * all twenty-four are found, so every public field is non-null. The first missing id instead ends
 * the search and is reported in a NullPointerException.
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

public final class FragmentThreadsMoreMenuBinding implements ViewBinding {
  /**
   * Top view of the layout, not looked up by id but cast from the view given to bind, and exposed
   * only via getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight ImageView fields from here through shareIcon are resolved first in bind, so when an
   * icon and a later view are both missing, the icon's id is the one reported.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * From here on, the TextView and FrameLayout fields follow the same order that bind uses to look
   * them up.
   */
  @NonNull
  public final TextView threadsCopy;

  @NonNull
  public final FrameLayout threadsCopyFrame;

  @NonNull
  public final TextView threadsCopyURL;

  @NonNull
  public final FrameLayout threadsCopyURLFrame;

  @NonNull
  public final TextView threadsDelete;

  @NonNull
  public final FrameLayout threadsDeleteFrame;

  @NonNull
  public final FrameLayout threadsEditFrame;

  @NonNull
  public final TextView threadsEditNew;

  @NonNull
  public final FrameLayout threadsEditNewFrame;

  @NonNull
  public final TextView threadsInsights;

  @NonNull
  public final FrameLayout threadsInsightsFrame;

  @NonNull
  public final TextView threadsOpen;

  @NonNull
  public final FrameLayout threadsOpenFrame;

  @NonNull
  public final TextView threadsShare;

  @NonNull
  public final FrameLayout threadsShareFrame;

  /**
   * Looked up last, so its id is reported only when all twenty-three other children were found.
   */
  @NonNull
  public final TextView tvMastodonEdit;

  /**
   * Only bind calls this, after every argument has passed its null check; the constructor just
   * stores them.
   */
  private FragmentThreadsMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView deleteIcon,
      @NonNull ImageView editIcon, @NonNull ImageView editNewIcon, @NonNull ImageView insightsIcon,
      @NonNull ImageView openIcon, @NonNull ImageView shareIcon, @NonNull TextView threadsCopy,
      @NonNull FrameLayout threadsCopyFrame, @NonNull TextView threadsCopyURL,
      @NonNull FrameLayout threadsCopyURLFrame, @NonNull TextView threadsDelete,
      @NonNull FrameLayout threadsDeleteFrame, @NonNull FrameLayout threadsEditFrame,
      @NonNull TextView threadsEditNew, @NonNull FrameLayout threadsEditNewFrame,
      @NonNull TextView threadsInsights, @NonNull FrameLayout threadsInsightsFrame,
      @NonNull TextView threadsOpen, @NonNull FrameLayout threadsOpenFrame,
      @NonNull TextView threadsShare, @NonNull FrameLayout threadsShareFrame,
      @NonNull TextView tvMastodonEdit) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.editNewIcon = editNewIcon;
    this.insightsIcon = insightsIcon;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
    this.threadsCopy = threadsCopy;
    this.threadsCopyFrame = threadsCopyFrame;
    this.threadsCopyURL = threadsCopyURL;
    this.threadsCopyURLFrame = threadsCopyURLFrame;
    this.threadsDelete = threadsDelete;
    this.threadsDeleteFrame = threadsDeleteFrame;
    this.threadsEditFrame = threadsEditFrame;
    this.threadsEditNew = threadsEditNew;
    this.threadsEditNewFrame = threadsEditNewFrame;
    this.threadsInsights = threadsInsights;
    this.threadsInsightsFrame = threadsInsightsFrame;
    this.threadsOpen = threadsOpen;
    this.threadsOpenFrame = threadsOpenFrame;
    this.threadsShare = threadsShare;
    this.threadsShareFrame = threadsShareFrame;
    this.tvMastodonEdit = tvMastodonEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast; nothing is inflated or looked up again.
    return rootView;
  }

  @NonNull
  public static FragmentThreadsMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreadsMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to shape layout params; with attachToRoot false the
    // returned view is the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_threads_more_menu, parent, false);
    // Adding is done by hand after inflation, so with attachToParent true the root ends up as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreadsMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets any failed check jump straight past the return to the error path
    // below, skipping all later lookups.
    missingId: {
      id = R.id.copyIcon;
      // findChildViewById returns null when the id is not found under the root, which is what each
      // null check tests for.
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copyURLIcon;
      ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyURLIcon == null) {
        break missingId;
      }

      // Worked case: if threadsDeleteFrame is absent, the thirteen lookups before it succeed, id
      // is left at R.id.threadsDeleteFrame, and the ten lookups after it never run.
      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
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

      id = R.id.threadsCopy;
      TextView threadsCopy = ViewBindings.findChildViewById(rootView, id);
      if (threadsCopy == null) {
        break missingId;
      }

      id = R.id.threadsCopyFrame;
      FrameLayout threadsCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsCopyFrame == null) {
        break missingId;
      }

      id = R.id.threadsCopyURL;
      TextView threadsCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (threadsCopyURL == null) {
        break missingId;
      }

      id = R.id.threadsCopyURLFrame;
      FrameLayout threadsCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.threadsDelete;
      TextView threadsDelete = ViewBindings.findChildViewById(rootView, id);
      if (threadsDelete == null) {
        break missingId;
      }

      id = R.id.threadsDeleteFrame;
      FrameLayout threadsDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsDeleteFrame == null) {
        break missingId;
      }

      id = R.id.threadsEditFrame;
      FrameLayout threadsEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsEditFrame == null) {
        break missingId;
      }

      id = R.id.threadsEditNew;
      TextView threadsEditNew = ViewBindings.findChildViewById(rootView, id);
      if (threadsEditNew == null) {
        break missingId;
      }

      id = R.id.threadsEditNewFrame;
      FrameLayout threadsEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsEditNewFrame == null) {
        break missingId;
      }

      id = R.id.threadsInsights;
      TextView threadsInsights = ViewBindings.findChildViewById(rootView, id);
      if (threadsInsights == null) {
        break missingId;
      }

      id = R.id.threadsInsightsFrame;
      FrameLayout threadsInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsInsightsFrame == null) {
        break missingId;
      }

      id = R.id.threadsOpen;
      TextView threadsOpen = ViewBindings.findChildViewById(rootView, id);
      if (threadsOpen == null) {
        break missingId;
      }

      id = R.id.threadsOpenFrame;
      FrameLayout threadsOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsOpenFrame == null) {
        break missingId;
      }

      id = R.id.threadsShare;
      TextView threadsShare = ViewBindings.findChildViewById(rootView, id);
      if (threadsShare == null) {
        break missingId;
      }

      id = R.id.threadsShareFrame;
      FrameLayout threadsShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (threadsShareFrame == null) {
        break missingId;
      }

      id = R.id.tvMastodonEdit;
      TextView tvMastodonEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMastodonEdit == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twenty-four lookups succeed, so a root of
      // another type surfaces as ClassCastException here rather than as a missing-view error.
      return new FragmentThreadsMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          deleteIcon, editIcon, editNewIcon, insightsIcon, openIcon, shareIcon, threadsCopy,
          threadsCopyFrame, threadsCopyURL, threadsCopyURLFrame, threadsDelete, threadsDeleteFrame,
          threadsEditFrame, threadsEditNew, threadsEditNewFrame, threadsInsights,
          threadsInsightsFrame, threadsOpen, threadsOpenFrame, threadsShare, threadsShareFrame,
          tvMastodonEdit);
    }
    // Reached only through a break, so id holds the failed view's id; its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
