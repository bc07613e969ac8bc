/*
 * Binds the views of the item_timezone layout to typed fields. inflate creates the layout and
 * hands its root to bind, which looks up two TextViews by id and stores them with the root in an
 * immutable holder. The rootView and rootLayout fields hold the same LinearLayout. If any child id
 * is missing, bind throws rather than returning a partly filled object.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ItemTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceTimeZoneLabel;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView; bind gets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemTimezoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceTimeZoneLabel, @NonNull TextView name,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.deviceTimeZoneLabel = deviceTimeZoneLabel;
    this.name = name;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root the parent's
    // layout params. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimezoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the first view that was
    // not found.
    missingId: {
      id = R.id.deviceTimeZoneLabel;
      TextView deviceTimeZoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeZoneLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemTimezoneBinding((LinearLayout) rootView, deviceTimeZoneLabel, name,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
