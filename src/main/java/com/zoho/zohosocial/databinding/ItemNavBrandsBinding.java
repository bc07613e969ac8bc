/*
 * Binds a navigation brand item, giving typed, final references to its image, name, header, tick
 * and network views plus the root. The inflate overloads create the view tree and hand it to bind.
 * bind takes brandframe from the root itself and searches for the other seven ids in a fixed
 * order. The first id that is not found raises a NullPointerException naming it.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ItemNavBrandsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout brandframe;

  @NonNull
  public final ImageView brandimage;

  @NonNull
  public final TextView brandname;

  /**
   * A ConstraintLayout Flow helper. bind finds it by id like any other view, so the layout must
   * declare it under this id.
   */
  @NonNull
  public final Flow flowNetwork;

  @NonNull
  public final ConstraintLayout flowNetworkContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final RelativeLayout tickFrame;

  private ItemNavBrandsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout brandframe,
      @NonNull ImageView brandimage, @NonNull TextView brandname, @NonNull Flow flowNetwork,
      @NonNull ConstraintLayout flowNetworkContainer, @NonNull RelativeLayout header,
      @NonNull ImageView tick, @NonNull RelativeLayout tickFrame) {
    this.rootView = rootView;
    this.brandframe = brandframe;
    this.brandimage = brandimage;
    this.brandname = brandname;
    this.flowNetwork = flowNetwork;
    this.flowNetworkContainer = flowNetworkContainer;
    this.header = header;
    this.tick = tick;
    this.tickFrame = tickFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root itself is returned. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_nav_brands, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavBrandsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any id lookup.
      FrameLayout brandframe = (FrameLayout) rootView;

      id = R.id.brandimage;
      ImageView brandimage = ViewBindings.findChildViewById(rootView, id);
      if (brandimage == null) {
        break missingId;
      }

      id = R.id.brandname;
      TextView brandname = ViewBindings.findChildViewById(rootView, id);
      if (brandname == null) {
        break missingId;
      }

      // Example: if flowNetwork is absent, id becomes R.id.flowNetwork and the search breaks, so
      // flowNetworkContainer, header, tick and tickFrame are never searched.
      id = R.id.flowNetwork;
      Flow flowNetwork = ViewBindings.findChildViewById(rootView, id);
      if (flowNetwork == null) {
        break missingId;
      }

      id = R.id.flowNetworkContainer;
      ConstraintLayout flowNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowNetworkContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.tickFrame;
      RelativeLayout tickFrame = ViewBindings.findChildViewById(rootView, id);
      if (tickFrame == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as brandframe, so both fields refer to one view.
      return new ItemNavBrandsBinding((FrameLayout) rootView, brandframe, brandimage, brandname,
          flowNetwork, flowNetworkContainer, header, tick, tickFrame);
    }
    // Converts the id left by the break into its resource name, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
