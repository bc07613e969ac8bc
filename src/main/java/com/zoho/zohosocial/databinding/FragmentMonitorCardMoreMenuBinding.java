/*
 * Binds the three required views of the fragment_monitor_card_more_menu layout, under a
 * LinearLayout root, to final fields. inflate builds the tree without attaching it, adds it to the
 * parent only on request and hands it to bind. bind looks up each id in order and throws a
 * NullPointerException for the first one it cannot find.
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

public final class FragmentMonitorCardMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monitorCardDelete;

  @NonNull
  public final FrameLayout monitorCardDeleteFrame;

  @NonNull
  public final ImageView monitorCardDeleteIcon;

  private FragmentMonitorCardMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView monitorCardDelete, @NonNull FrameLayout monitorCardDeleteFrame,
      @NonNull ImageView monitorCardDeleteIcon) {
    this.rootView = rootView;
    this.monitorCardDelete = monitorCardDelete;
    this.monitorCardDeleteFrame = monitorCardDeleteFrame;
    this.monitorCardDeleteIcon = monitorCardDeleteIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorCardMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorCardMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout's root, which bind casts to
    // LinearLayout; a requested attachment needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_monitor_card_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the null checks, the root must be a LinearLayout and each found view must match its
   * declared class, or a ClassCastException is thrown.
   */
  @NonNull
  public static FragmentMonitorCardMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if monitorCardDeleteFrame is absent, monitorCardDelete is found, the second check
    // breaks out with id set to monitorCardDeleteFrame, and monitorCardDeleteIcon is never
    // searched for.
    missingId: {
      id = R.id.monitorCardDelete;
      TextView monitorCardDelete = ViewBindings.findChildViewById(rootView, id);
      if (monitorCardDelete == null) {
        break missingId;
      }

      id = R.id.monitorCardDeleteFrame;
      FrameLayout monitorCardDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (monitorCardDeleteFrame == null) {
        break missingId;
      }

      id = R.id.monitorCardDeleteIcon;
      ImageView monitorCardDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (monitorCardDeleteIcon == null) {
        break missingId;
      }

      return new FragmentMonitorCardMoreMenuBinding((LinearLayout) rootView, monitorCardDelete,
          monitorCardDeleteFrame, monitorCardDeleteIcon);
    }
    // Converts the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
