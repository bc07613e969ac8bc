/*
 * Binds the views of a location item layout whose LinearLayout root also serves as locationFrame.
 * inflate builds the tree and hands its root to bind, which looks up three child ids in order and
 * throws with the name of the first absent one.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationFrame;

  @NonNull
  public final FrameLayout navIconFrame;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  private LocationItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout locationFrame,
      @NonNull FrameLayout navIconFrame, @NonNull TextView txtAddress, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.locationFrame = locationFrame;
    this.navIconFrame = navIconFrame;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind rather than parent.
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id is needed here because the root cannot be missing; a root that is not a LinearLayout
      // fails with ClassCastException before any lookup.
      LinearLayout locationFrame = (LinearLayout) rootView;

      id = R.id.navIconFrame;
      FrameLayout navIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (navIconFrame == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new LocationItemBinding((LinearLayout) rootView, locationFrame, navIconFrame,
          txtAddress, txtName);
    }
    // id holds the first lookup that returned null, e.g. txtAddress when it is absent, even if
    // txtName is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
