/*
 * Holds typed references to the views of the fragment_hashtag_group_options layout: a LinearLayout
 * root plus two TextViews, two FrameLayouts and two ImageViews. inflate passes the new root to
 * bind, which finds each child by ID and throws at the first absent one before calling the private
 * constructor.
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
 * A view binding for fragment_hashtag_group_options layout file.
 */
public final class FragmentHashtagGroupOptionsBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final FrameLayout deleteFrame;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView edit;

  @NonNull
  public final FrameLayout editFrame;

  @NonNull
  public final ImageView editIcon;

  /**
   * Private, so only bind creates instances, and only once all six views were found.
   */
  private FragmentHashtagGroupOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delete, @NonNull FrameLayout deleteFrame, @NonNull ImageView deleteIcon,
      @NonNull TextView edit, @NonNull FrameLayout editFrame, @NonNull ImageView editIcon) {
    this.rootView = rootView;
    this.delete = delete;
    this.deleteFrame = deleteFrame;
    this.deleteIcon = deleteIcon;
    this.edit = edit;
    this.editFrame = editFrame;
    this.editIcon = editIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHashtagGroupOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHashtagGroupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_hashtag_group_options, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHashtagGroupOptionsBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so on a break it names the missing view; if only editFrame
    // were absent, the fifth lookup fails and the message names editFrame.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteFrame;
      FrameLayout deleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (deleteFrame == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editFrame;
      FrameLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed.
      return new FragmentHashtagGroupOptionsBinding((LinearLayout) rootView, delete, deleteFrame,
          deleteIcon, edit, editFrame, editIcon);
    }
    // getResourceName gives package:id/entry, so the message shows the XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
