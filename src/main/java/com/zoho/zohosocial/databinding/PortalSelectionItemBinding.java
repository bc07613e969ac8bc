/*
 * Wraps portal_selection_item, a LinearLayout root reused as portalFrame that holds the required
 * views portalName, portalPlan and tick. inflate builds the layout, and bind checks the three
 * children in that order. If one is absent, bind throws with the resource name of the first
 * missing child.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PortalSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout portalFrame;

  @NonNull
  public final TextView portalName;

  @NonNull
  public final TextView portalPlan;

  @NonNull
  public final ImageView tick;

  private PortalSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout portalFrame, @NonNull TextView portalName,
      @NonNull TextView portalPlan, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.portalFrame = portalFrame;
    this.portalName = portalName;
    this.portalPlan = portalPlan;
    this.tick = tick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; the view is attached on
    // the next line when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.portal_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalSelectionItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // No id is set for the alias, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout portalFrame = (LinearLayout) rootView;

      id = R.id.portalName;
      TextView portalName = ViewBindings.findChildViewById(rootView, id);
      if (portalName == null) {
        break missingId;
      }

      id = R.id.portalPlan;
      TextView portalPlan = ViewBindings.findChildViewById(rootView, id);
      if (portalPlan == null) {
        break missingId;
      }

      // For example, if only tick is missing, both text views have already been found and id holds
      // R.id.tick when the block is left.
      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      return new PortalSelectionItemBinding((LinearLayout) rootView, portalFrame, portalName,
          portalPlan, tick);
    }
    // The resource name is resolved only on failure, so a successful bind never calls
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
