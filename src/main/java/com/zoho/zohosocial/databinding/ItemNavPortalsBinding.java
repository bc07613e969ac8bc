/*
 * Binds a navigation portal item, giving typed, final references to two text views, a tick image
 * and the root. The inflate overloads create the view tree and pass it to bind. bind takes
 * portalFrame from the root itself and searches for three child ids in order. It throws a
 * NullPointerException naming the first id that is missing.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ItemNavPortalsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout portalFrame;

  @NonNull
  public final TextView portalName;

  @NonNull
  public final TextView portalPlan;

  @NonNull
  public final ImageView tick;

  private ItemNavPortalsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout portalFrame,
      @NonNull TextView portalName, @NonNull TextView portalPlan, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.portalFrame = portalFrame;
    this.portalName = portalName;
    this.portalPlan = portalPlan;
    this.tick = tick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavPortalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavPortalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root itself is returned. Attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nav_portals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavPortalsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException before any lookup.
      FrameLayout portalFrame = (FrameLayout) rootView;

      // The resource ids use underscore names while the fields use camel case, so the exception
      // message shows portal_name rather than portalName.
      id = R.id.portal_name;
      TextView portalName = ViewBindings.findChildViewById(rootView, id);
      if (portalName == null) {
        break missingId;
      }

      id = R.id.portal_plan;
      TextView portalPlan = ViewBindings.findChildViewById(rootView, id);
      if (portalPlan == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The root is passed as both rootView and portalFrame.
      return new ItemNavPortalsBinding((FrameLayout) rootView, portalFrame, portalName, portalPlan,
          tick);
    }
    // The name comes from the id set just before the failed lookup, for example portal_plan if
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
