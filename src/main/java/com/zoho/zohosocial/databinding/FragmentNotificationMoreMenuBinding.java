/*
 * Binds the six views of the fragment_notification_more_menu layout, rooted in a LinearLayout, to
 * typed final fields: the delete group and the settings group each have a TextView, a FrameLayout
 * and an ImageView. Callers inflate through either overload or pass an existing view to bind.
 * Inflation never lets the inflater attach, adds the root to a parent only when asked and then
 * binds. bind throws if any of the six ids is not found below the root.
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

public final class FragmentNotificationMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final FrameLayout deleteFrame;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView openSettings;

  @NonNull
  public final FrameLayout openSettingsFrame;

  @NonNull
  public final ImageView settingsIcon;

  private FragmentNotificationMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delete, @NonNull FrameLayout deleteFrame, @NonNull ImageView deleteIcon,
      @NonNull TextView openSettings, @NonNull FrameLayout openSettingsFrame,
      @NonNull ImageView settingsIcon) {
    this.rootView = rootView;
    this.delete = delete;
    this.deleteFrame = deleteFrame;
    this.deleteIcon = deleteIcon;
    this.openSettings = openSettings;
    this.openSettingsFrame = openSettingsFrame;
    this.settingsIcon = settingsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast in bind, which is the same object the caller passed in or
    // inflated.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout parameters for
    // that parent and still return the inflated LinearLayout for bind.
    View root = inflater.inflate(R.layout.fragment_notification_more_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationMoreMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id last looked up.
    int id;
    // With lookups in this order, a layout lacking both deleteFrame and settingsIcon reports only
    // deleteFrame, because the block is left at the first null.
    missingId: {
      id = R.id.delete;
      // Only descendants of rootView are searched, so an id placed on the root itself would come
      // back null here.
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

      id = R.id.openSettings;
      TextView openSettings = ViewBindings.findChildViewById(rootView, id);
      if (openSettings == null) {
        break missingId;
      }

      id = R.id.openSettingsFrame;
      FrameLayout openSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsFrame == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all six
      // lookups have succeeded.
      return new FragmentNotificationMoreMenuBinding((LinearLayout) rootView, delete, deleteFrame,
          deleteIcon, openSettings, openSettingsFrame, settingsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
