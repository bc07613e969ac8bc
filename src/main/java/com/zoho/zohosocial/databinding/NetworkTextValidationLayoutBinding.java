/*
 * Binds the views of the network_text_validation_layout resource to typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up each required child by id and either
 * returns a binding holding them or throws an exception naming the first child it could not find.
 * The RelativeLayout root is reused as rlRemainingCharacter, so that field and getRoot return the
 * same object.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class NetworkTextValidationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same view as rootView; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRemainingCharacter;

  @NonNull
  public final AppCompatTextView tvRemaining;

  @NonNull
  public final AppCompatTextView tvRemainingLable;

  private NetworkTextValidationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRemainingCharacter, @NonNull AppCompatTextView tvRemaining,
      @NonNull AppCompatTextView tvRemainingLable) {
    this.rootView = rootView;
    this.rlRemainingCharacter = rlRemainingCharacter;
    this.tvRemaining = tvRemaining;
    this.tvRemainingLable = tvRemainingLable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkTextValidationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params from the XML have no parent to
    // be built against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkTextValidationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only supplies layout params here, and
    // attaching happens on the next line. When attachToParent is true the parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.network_text_validation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkTextValidationLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so no id is set here. A root that is not a
      // RelativeLayout throws ClassCastException before any child is checked.
      RelativeLayout rlRemainingCharacter = (RelativeLayout) rootView;

      id = R.id.tvRemaining;
      AppCompatTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      // Lookups run in field order. If both text views are missing, the error names tvRemaining,
      // because the block is left at the first null.
      id = R.id.tvRemainingLable;
      AppCompatTextView tvRemainingLable = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingLable == null) {
        break missingId;
      }

      return new NetworkTextValidationLayoutBinding((RelativeLayout) rootView,
          rlRemainingCharacter, tvRemaining, tvRemainingLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
