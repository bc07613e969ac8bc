/*
 * Holds typed references to the views of the brand_switch_item layout, whose root is a
 * FrameLayout. Both inflate overloads pass the inflated root to bind. bind uses the root itself as
 * brandframe and looks up five children by id, throwing NullPointerException that names the first
 * absent one; otherwise it builds the instance through the private constructor.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class BrandSwitchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind sets both from the one root view.
   */
  @NonNull
  public final FrameLayout brandframe;

  @NonNull
  public final ImageView brandimage;

  @NonNull
  public final TextView brandname;

  @NonNull
  public final Flow flowNetwork;

  @NonNull
  public final ConstraintLayout flowNetworkContainer;

  @NonNull
  public final ImageView tick;

  private BrandSwitchItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout brandframe,
      @NonNull ImageView brandimage, @NonNull TextView brandname, @NonNull Flow flowNetwork,
      @NonNull ConstraintLayout flowNetworkContainer, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.brandframe = brandframe;
    this.brandimage = brandimage;
    this.brandname = brandname;
    this.flowNetwork = flowNetwork;
    this.flowNetworkContainer = flowNetworkContainer;
    this.tick = tick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSwitchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // brandframe is taken from the root directly, not looked up, because findChildViewById
      // searches only below the root and would not match the root itself. A root that is not a
      // FrameLayout throws ClassCastException here, before any lookup.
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

      // The Flow helper and the ConstraintLayout holding it are fetched as separate fields, so
      // callers can reach either one independently.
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

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      return new BrandSwitchItemBinding((FrameLayout) rootView, brandframe, brandimage, brandname,
          flowNetwork, flowNetworkContainer, tick);
    }
    // Reached only through a break, with id naming the missing child; for example, if tick is the
    // only absent view, the message ends in id/tick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
