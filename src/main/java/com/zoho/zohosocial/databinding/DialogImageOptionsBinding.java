/*
 * Gives typed, non-null handles to the six views of R.layout.dialog_image_options under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up every child by id and only
 * then calls the private constructor, so an instance exists only once all six views were found.
 * The fields are final and set once, so they keep pointing into the one view tree that getRoot
 * returns.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogImageOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView save;

  @NonNull
  public final RelativeLayout saveFrame;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView share;

  @NonNull
  public final RelativeLayout shareFrame;

  @NonNull
  public final ImageView shareIcon;

  private DialogImageOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView save,
      @NonNull RelativeLayout saveFrame, @NonNull ImageView saveIcon, @NonNull TextView share,
      @NonNull RelativeLayout shareFrame, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.save = save;
    this.saveFrame = saveFrame;
    this.saveIcon = saveIcon;
    this.share = share;
    this.shareFrame = shareFrame;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent to build its layout parameters
    // from and this code never attaches it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot forced to false so the returned View is the layout's own root,
    // not the parent, which bind needs for its LinearLayout cast; a non-null parent still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.dialog_image_options, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here; the one-argument overload passes
      // false, so its null parent never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveFrame;
      RelativeLayout saveFrame = ViewBindings.findChildViewById(rootView, id);
      if (saveFrame == null) {
        break missingId;
      }

      id = R.id.saveIcon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareFrame;
      RelativeLayout shareFrame = ViewBindings.findChildViewById(rootView, id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogImageOptionsBinding((LinearLayout) rootView, save, saveFrame, saveIcon,
          share, shareFrame, shareIcon);
    }
    // id still holds the last id tried, so if save is found but saveFrame is not, the message
    // names the saveFrame resource and share and the rest are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
