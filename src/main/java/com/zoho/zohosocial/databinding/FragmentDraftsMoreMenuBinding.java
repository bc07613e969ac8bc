/*
 * Binds the drafts more-menu layout, a LinearLayout root with nine child views named in three
 * sets: delete, edit and edit-new. Each set has a FrameLayout, a TextView and an ImageView.
 * Instances come from inflate, which loads R.layout.fragment_drafts_more_menu and calls bind, or
 * from bind on an existing tree. bind resolves all nine IDs before constructing, so every public
 * field is non-null. If an ID is missing, it throws NullPointerException naming the first absent
 * one.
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

public final class FragmentDraftsMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The icon, text and frame of each set are separate fields. This class attaches no listeners, so
   * which of them reacts to input is decided by the code holding the binding.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView draftDelete;

  @NonNull
  public final FrameLayout draftDeleteFrame;

  @NonNull
  public final TextView draftEdit;

  @NonNull
  public final FrameLayout draftEditFrame;

  @NonNull
  public final TextView draftEditNew;

  @NonNull
  public final FrameLayout draftEditNewFrame;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView editNewIcon;

  /**
   * Private, so instances come only from bind after its null checks. The constructor only stores
   * what it is given.
   */
  private FragmentDraftsMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull TextView draftDelete,
      @NonNull FrameLayout draftDeleteFrame, @NonNull TextView draftEdit,
      @NonNull FrameLayout draftEditFrame, @NonNull TextView draftEditNew,
      @NonNull FrameLayout draftEditNewFrame, @NonNull ImageView editIcon,
      @NonNull ImageView editNewIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.draftDelete = draftDelete;
    this.draftDeleteFrame = draftDeleteFrame;
    this.draftEdit = draftEdit;
    this.draftEditFrame = draftEditFrame;
    this.draftEditNew = draftEditNew;
    this.draftEditNewFrame = draftEditNewFrame;
    this.editIcon = editIcon;
    this.editNewIcon = editNewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens in the next step,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drafts_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if draftEdit is absent, deleteIcon, draftDelete and
    // draftDeleteFrame are found first, id becomes R.id.draftEdit, and the break jumps past the
    // constructor to the message lookup below.
    missingId: {
      id = R.id.deleteIcon;
      // Returns null when no view below rootView has this ID. A view with the ID but a class other
      // than ImageView throws ClassCastException instead.
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.draftDelete;
      TextView draftDelete = ViewBindings.findChildViewById(rootView, id);
      if (draftDelete == null) {
        break missingId;
      }

      id = R.id.draftDeleteFrame;
      FrameLayout draftDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (draftDeleteFrame == null) {
        break missingId;
      }

      id = R.id.draftEdit;
      TextView draftEdit = ViewBindings.findChildViewById(rootView, id);
      if (draftEdit == null) {
        break missingId;
      }

      id = R.id.draftEditFrame;
      FrameLayout draftEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (draftEditFrame == null) {
        break missingId;
      }

      id = R.id.draftEditNew;
      TextView draftEditNew = ViewBindings.findChildViewById(rootView, id);
      if (draftEditNew == null) {
        break missingId;
      }

      id = R.id.draftEditNewFrame;
      FrameLayout draftEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (draftEditNewFrame == null) {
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

      // The root is cast to LinearLayout only here, after all nine lookups. A root of another type
      // throws ClassCastException at this point, not NullPointerException.
      return new FragmentDraftsMoreMenuBinding((LinearLayout) rootView, deleteIcon, draftDelete,
          draftDeleteFrame, draftEdit, draftEditFrame, draftEditNew, draftEditNewFrame, editIcon,
          editNewIcon);
    }
    // getResourceName gives the full name of the ID left in id, so the exception names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
