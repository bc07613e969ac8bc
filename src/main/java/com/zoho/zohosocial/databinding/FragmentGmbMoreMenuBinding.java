/*
 * Holds typed references to the views of the fragment_gmb_more_menu layout: a LinearLayout root
 * plus seven ImageViews, seven TextViews and seven FrameLayouts. Callers either use an inflate
 * method, which hands the new root to bind, or call bind on a view they inflated themselves. bind
 * finds every child by ID and fails at the first absent one. Only when all lookups succeed does it
 * call the private constructor, so a built instance never holds a null view reference.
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
 * A view binding for fragment_gmb_more_menu layout file.
 */
public final class FragmentGmbMoreMenuBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to LinearLayout, so
   * the layout's top element must be one or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView gmbCopy;

  @NonNull
  public final FrameLayout gmbCopyFrame;

  @NonNull
  public final TextView gmbCopyURL;

  @NonNull
  public final FrameLayout gmbCopyURLFrame;

  @NonNull
  public final TextView gmbDelete;

  @NonNull
  public final FrameLayout gmbDeleteFrame;

  @NonNull
  public final TextView gmbEdit;

  @NonNull
  public final FrameLayout gmbEditFrame;

  @NonNull
  public final TextView gmbEditNew;

  @NonNull
  public final FrameLayout gmbEditNewFrame;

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
   * Private so that bind is the only way to build an instance; arguments are stored as given, with
   * no further checks.
   */
  private FragmentGmbMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyIcon,
      @NonNull ImageView copyURLIcon, @NonNull ImageView deleteIcon, @NonNull ImageView editIcon,
      @NonNull ImageView editNewIcon, @NonNull TextView gmbCopy, @NonNull FrameLayout gmbCopyFrame,
      @NonNull TextView gmbCopyURL, @NonNull FrameLayout gmbCopyURLFrame,
      @NonNull TextView gmbDelete, @NonNull FrameLayout gmbDeleteFrame, @NonNull TextView gmbEdit,
      @NonNull FrameLayout gmbEditFrame, @NonNull TextView gmbEditNew,
      @NonNull FrameLayout gmbEditNewFrame, @NonNull TextView gmbOpen,
      @NonNull FrameLayout gmbOpenFrame, @NonNull TextView gmbShare,
      @NonNull FrameLayout gmbShareFrame, @NonNull ImageView openIcon,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.editNewIcon = editNewIcon;
    this.gmbCopy = gmbCopy;
    this.gmbCopyFrame = gmbCopyFrame;
    this.gmbCopyURL = gmbCopyURL;
    this.gmbCopyURLFrame = gmbCopyURLFrame;
    this.gmbDelete = gmbDelete;
    this.gmbDeleteFrame = gmbDeleteFrame;
    this.gmbEdit = gmbEdit;
    this.gmbEditFrame = gmbEditFrame;
    this.gmbEditNew = gmbEditNew;
    this.gmbEditNewFrame = gmbEditNewFrame;
    this.gmbOpen = gmbOpen;
    this.gmbOpenFrame = gmbOpenFrame;
    this.gmbShare = gmbShare;
    this.gmbShareFrame = gmbShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent
   * and the caller must supply them when adding it.
   */
  @NonNull
  public static FragmentGmbMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGmbMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root rather
    // than the parent, which bind needs; the parent is still passed so the root's layout
    // attributes become LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_gmb_more_menu, parent, false);
    // Attaching is done by hand instead; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGmbMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found; for
    // example, if deleteIcon is absent the third lookup returns null, id stays R.id.deleteIcon and
    // the message names deleteIcon, even if later views are missing too.
    missingId: {
      id = R.id.copyIcon;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when nothing matches.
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

      id = R.id.gmbDelete;
      TextView gmbDelete = ViewBindings.findChildViewById(rootView, id);
      if (gmbDelete == null) {
        break missingId;
      }

      id = R.id.gmbDeleteFrame;
      FrameLayout gmbDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbDeleteFrame == null) {
        break missingId;
      }

      id = R.id.gmbEdit;
      TextView gmbEdit = ViewBindings.findChildViewById(rootView, id);
      if (gmbEdit == null) {
        break missingId;
      }

      id = R.id.gmbEditFrame;
      FrameLayout gmbEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbEditFrame == null) {
        break missingId;
      }

      id = R.id.gmbEditNew;
      TextView gmbEditNew = ViewBindings.findChildViewById(rootView, id);
      if (gmbEditNew == null) {
        break missingId;
      }

      id = R.id.gmbEditNewFrame;
      FrameLayout gmbEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbEditNewFrame == null) {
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

      // Reached only after all twenty-one lookups succeed; the cast comes last, so a root of the
      // wrong type surfaces as ClassCastException rather than as a missing view.
      return new FragmentGmbMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          deleteIcon, editIcon, editNewIcon, gmbCopy, gmbCopyFrame, gmbCopyURL, gmbCopyURLFrame,
          gmbDelete, gmbDeleteFrame, gmbEdit, gmbEditFrame, gmbEditNew, gmbEditNewFrame, gmbOpen,
          gmbOpenFrame, gmbShare, gmbShareFrame, openIcon, shareIcon);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message shows the view's XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
