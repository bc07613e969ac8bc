/*
 * Gives typed, non-null handles to the three TextViews of R.layout.dialog_no_allowed_brands under
 * their LinearLayout root. inflate creates the tree and delegates to bind, which looks up
 * nobrandsmessage, nobrandstitle and nobrandsyes in that order and builds the object only if all
 * are found; the first missing id ends binding with an exception naming it.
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

public final class DialogNoAllowedBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nobrandsmessage;

  @NonNull
  public final TextView nobrandstitle;

  @NonNull
  public final TextView nobrandsyes;

  private DialogNoAllowedBrandsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nobrandsmessage, @NonNull TextView nobrandstitle,
      @NonNull TextView nobrandsyes) {
    this.rootView = rootView;
    this.nobrandsmessage = nobrandsmessage;
    this.nobrandstitle = nobrandstitle;
    this.nobrandsyes = nobrandsyes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoAllowedBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoAllowedBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned View is this layout's root, which bind can cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_no_allowed_brands, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoAllowedBrandsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nobrandsmessage;
      TextView nobrandsmessage = ViewBindings.findChildViewById(rootView, id);
      if (nobrandsmessage == null) {
        break missingId;
      }

      id = R.id.nobrandstitle;
      TextView nobrandstitle = ViewBindings.findChildViewById(rootView, id);
      if (nobrandstitle == null) {
        break missingId;
      }

      id = R.id.nobrandsyes;
      TextView nobrandsyes = ViewBindings.findChildViewById(rootView, id);
      if (nobrandsyes == null) {
        break missingId;
      }

      // Reached once all three TextViews exist; a root of any type other than LinearLayout throws
      // ClassCastException here.
      return new DialogNoAllowedBrandsBinding((LinearLayout) rootView, nobrandsmessage,
          nobrandstitle, nobrandsyes);
    }
    // For a tree where nobrandsmessage exists but nobrandstitle does not, id is R.id.nobrandstitle
    // here, so the message names it and nobrandsyes is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
