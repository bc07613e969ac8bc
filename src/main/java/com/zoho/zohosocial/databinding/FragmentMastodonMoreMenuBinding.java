/*
 * Holds typed references to the views of the fragment_mastodon_more_menu layout, so callers reach
 * each icon, label and frame through a field instead of repeated lookups. Both inflate methods
 * build the view tree and hand it to bind, and bind is the one place that calls the private
 * constructor, so every instance passes the same checks. bind looks the ids up one by one in a
 * fixed order and gives up at the first that is absent, naming it in a NullPointerException. An
 * instance keeps no state beyond these final view references.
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

public final class FragmentMastodonMoreMenuBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, exposed only through getRoot; it is the same object that
   * was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and is non-null after bind
   * returns, because bind refuses to build an instance while any of these views is missing.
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
  public final TextView mastodonCopy;

  @NonNull
  public final FrameLayout mastodonCopyFrame;

  @NonNull
  public final TextView mastodonCopyURL;

  @NonNull
  public final FrameLayout mastodonCopyURLFrame;

  @NonNull
  public final TextView mastodonDelete;

  @NonNull
  public final FrameLayout mastodonDeleteFrame;

  @NonNull
  public final FrameLayout mastodonEditFrame;

  @NonNull
  public final TextView mastodonEditNew;

  @NonNull
  public final FrameLayout mastodonEditNewFrame;

  @NonNull
  public final TextView mastodonInsights;

  @NonNull
  public final FrameLayout mastodonInsightsFrame;

  @NonNull
  public final TextView mastodonOpen;

  @NonNull
  public final FrameLayout mastodonOpenFrame;

  @NonNull
  public final TextView mastodonShare;

  @NonNull
  public final FrameLayout mastodonShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView tvMastodonEdit;

  /**
   * Only stores the references, since every lookup and null check has already happened in bind.
   */
  private FragmentMastodonMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView deleteIcon,
      @NonNull ImageView editIcon, @NonNull ImageView editNewIcon, @NonNull ImageView insightsIcon,
      @NonNull TextView mastodonCopy, @NonNull FrameLayout mastodonCopyFrame,
      @NonNull TextView mastodonCopyURL, @NonNull FrameLayout mastodonCopyURLFrame,
      @NonNull TextView mastodonDelete, @NonNull FrameLayout mastodonDeleteFrame,
      @NonNull FrameLayout mastodonEditFrame, @NonNull TextView mastodonEditNew,
      @NonNull FrameLayout mastodonEditNewFrame, @NonNull TextView mastodonInsights,
      @NonNull FrameLayout mastodonInsightsFrame, @NonNull TextView mastodonOpen,
      @NonNull FrameLayout mastodonOpenFrame, @NonNull TextView mastodonShare,
      @NonNull FrameLayout mastodonShareFrame, @NonNull ImageView openIcon,
      @NonNull ImageView shareIcon, @NonNull TextView tvMastodonEdit) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.editNewIcon = editNewIcon;
    this.insightsIcon = insightsIcon;
    this.mastodonCopy = mastodonCopy;
    this.mastodonCopyFrame = mastodonCopyFrame;
    this.mastodonCopyURL = mastodonCopyURL;
    this.mastodonCopyURLFrame = mastodonCopyURLFrame;
    this.mastodonDelete = mastodonDelete;
    this.mastodonDeleteFrame = mastodonDeleteFrame;
    this.mastodonEditFrame = mastodonEditFrame;
    this.mastodonEditNew = mastodonEditNew;
    this.mastodonEditNewFrame = mastodonEditNewFrame;
    this.mastodonInsights = mastodonInsights;
    this.mastodonInsightsFrame = mastodonInsightsFrame;
    this.mastodonOpen = mastodonOpen;
    this.mastodonOpenFrame = mastodonOpenFrame;
    this.mastodonShare = mastodonShare;
    this.mastodonShareFrame = mastodonShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
    this.tvMastodonEdit = tvMastodonEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no parent from which to create
   * layout params for the root, and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentMastodonMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build the root's layout params even when nothing is attached, and a
   * parent is required whenever attachToParent is true, because it is then used for addView.
   */
  @NonNull
  public static FragmentMastodonMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, so the inflater returns the layout's
    // own root rather than the parent, which bind needs for its cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_mastodon_more_menu, parent, false);
    // Adding after inflation keeps root pointing at the layout's root; addView places it after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so when a required view is missing the exception comes after the
    // tree has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as well, but its root must be a LinearLayout or the cast
   * before the constructor throws ClassCastException.
   */
  @NonNull
  public static FragmentMastodonMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; only a full run of successful lookups reaches the return inside
    // it.
    missingId: {
      id = R.id.copyIcon;
      // findChildViewById searches the children of rootView, not rootView itself, and its result
      // is cast to the declared type, so a view with this id but of another class fails with
      // ClassCastException instead of being reported as missing.
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so when several views are absent only the first checked is
      // named; with both deleteIcon and shareIcon gone, the message names deleteIcon.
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

      id = R.id.mastodonCopy;
      TextView mastodonCopy = ViewBindings.findChildViewById(rootView, id);
      if (mastodonCopy == null) {
        break missingId;
      }

      id = R.id.mastodonCopyFrame;
      FrameLayout mastodonCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonCopyFrame == null) {
        break missingId;
      }

      id = R.id.mastodonCopyURL;
      TextView mastodonCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (mastodonCopyURL == null) {
        break missingId;
      }

      id = R.id.mastodonCopyURLFrame;
      FrameLayout mastodonCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.mastodonDelete;
      TextView mastodonDelete = ViewBindings.findChildViewById(rootView, id);
      if (mastodonDelete == null) {
        break missingId;
      }

      id = R.id.mastodonDeleteFrame;
      FrameLayout mastodonDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonDeleteFrame == null) {
        break missingId;
      }

      id = R.id.mastodonEditFrame;
      FrameLayout mastodonEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonEditFrame == null) {
        break missingId;
      }

      id = R.id.mastodonEditNew;
      TextView mastodonEditNew = ViewBindings.findChildViewById(rootView, id);
      if (mastodonEditNew == null) {
        break missingId;
      }

      id = R.id.mastodonEditNewFrame;
      FrameLayout mastodonEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonEditNewFrame == null) {
        break missingId;
      }

      id = R.id.mastodonInsights;
      TextView mastodonInsights = ViewBindings.findChildViewById(rootView, id);
      if (mastodonInsights == null) {
        break missingId;
      }

      id = R.id.mastodonInsightsFrame;
      FrameLayout mastodonInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonInsightsFrame == null) {
        break missingId;
      }

      id = R.id.mastodonOpen;
      TextView mastodonOpen = ViewBindings.findChildViewById(rootView, id);
      if (mastodonOpen == null) {
        break missingId;
      }

      id = R.id.mastodonOpenFrame;
      FrameLayout mastodonOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonOpenFrame == null) {
        break missingId;
      }

      id = R.id.mastodonShare;
      TextView mastodonShare = ViewBindings.findChildViewById(rootView, id);
      if (mastodonShare == null) {
        break missingId;
      }

      id = R.id.mastodonShareFrame;
      FrameLayout mastodonShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (mastodonShareFrame == null) {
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

      id = R.id.tvMastodonEdit;
      TextView tvMastodonEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMastodonEdit == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeeded.
      return new FragmentMastodonMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          deleteIcon, editIcon, editNewIcon, insightsIcon, mastodonCopy, mastodonCopyFrame,
          mastodonCopyURL, mastodonCopyURLFrame, mastodonDelete, mastodonDeleteFrame,
          mastodonEditFrame, mastodonEditNew, mastodonEditNewFrame, mastodonInsights,
          mastodonInsightsFrame, mastodonOpen, mastodonOpenFrame, mastodonShare, mastodonShareFrame,
          openIcon, shareIcon, tvMastodonEdit);
    }
    // Turns the failed numeric id into its full package:type/entry resource name, so a missing
    // copyURLIcon shows up as "<package>:id/copyURLIcon" rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
