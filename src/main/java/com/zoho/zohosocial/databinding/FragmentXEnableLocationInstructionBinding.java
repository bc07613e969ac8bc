/*
 * Wraps the layout R.layout.fragment_x_enable_location_instruction in an object holding typed
 * references to its root LinearLayout and fifteen child views. Either inflate overload inflates
 * the layout and passes the root to bind, which can also be called directly on an already inflated
 * view. bind looks up each child by id and calls the private constructor only once all are found;
 * otherwise it throws NullPointerException naming the first missing id, so no instance ever has a
 * null field.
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

/**
 * Being a ViewBinding, it lets generic code reach the root view through getRoot.
 */
public final class FragmentXEnableLocationInstructionBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is private, and callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and non-null, because bind verifies each lookup before the
   * constructor assigns it.
   */
  @NonNull
  public final LinearLayout doneFrame;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final FrameLayout iconTwitter;

  @NonNull
  public final ImageView iconTwitterImage;

  @NonNull
  public final FrameLayout imgImg1;

  @NonNull
  public final FrameLayout imgImg2;

  @NonNull
  public final FrameLayout imgImg3;

  @NonNull
  public final FrameLayout imgImg4;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInstruction1;

  @NonNull
  public final TextView txtInstruction2;

  @NonNull
  public final TextView txtInstruction3;

  @NonNull
  public final TextView txtInstruction4;

  @NonNull
  public final TextView txtSteps;

  /**
   * Private, so bind is the sole creator; the arguments are stored as given, with no further
   * checks.
   */
  private FragmentXEnableLocationInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout doneFrame, @NonNull TextView doneLabel, @NonNull FrameLayout iconTwitter,
      @NonNull ImageView iconTwitterImage, @NonNull FrameLayout imgImg1,
      @NonNull FrameLayout imgImg2, @NonNull FrameLayout imgImg3, @NonNull FrameLayout imgImg4,
      @NonNull TextView txtDescription, @NonNull TextView txtHeader, @NonNull TextView txtInstruction1,
      @NonNull TextView txtInstruction2, @NonNull TextView txtInstruction3,
      @NonNull TextView txtInstruction4, @NonNull TextView txtSteps) {
    this.rootView = rootView;
    this.doneFrame = doneFrame;
    this.doneLabel = doneLabel;
    this.iconTwitter = iconTwitter;
    this.iconTwitterImage = iconTwitterImage;
    this.imgImg1 = imgImg1;
    this.imgImg2 = imgImg2;
    this.imgImg3 = imgImg3;
    this.imgImg4 = imgImg4;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtInstruction1 = txtInstruction1;
    this.txtInstruction2 = txtInstruction2;
    this.txtInstruction3 = txtInstruction3;
    this.txtInstruction4 = txtInstruction4;
    this.txtSteps = txtSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root reference that bind received rather than inflating again.
    return rootView;
  }

  @NonNull
  public static FragmentXEnableLocationInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached, and the caller must place
    // it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXEnableLocationInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; a given parent is
    // used only to derive the root's layout parameters, and attaching happens separately.
    View root = inflater.inflate(R.layout.fragment_x_enable_location_instruction, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child is reported only once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentXEnableLocationInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the lookup that returned
      // null.
      id = R.id.doneFrame;
      LinearLayout doneFrame = ViewBindings.findChildViewById(rootView, id);
      if (doneFrame == null) {
        break missingId;
      }

      id = R.id.doneLabel;
      TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.iconTwitter;
      FrameLayout iconTwitter = ViewBindings.findChildViewById(rootView, id);
      if (iconTwitter == null) {
        break missingId;
      }

      id = R.id.iconTwitterImage;
      ImageView iconTwitterImage = ViewBindings.findChildViewById(rootView, id);
      if (iconTwitterImage == null) {
        break missingId;
      }

      id = R.id.imgImg1;
      FrameLayout imgImg1 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg1 == null) {
        break missingId;
      }

      id = R.id.imgImg2;
      FrameLayout imgImg2 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg2 == null) {
        break missingId;
      }

      id = R.id.imgImg3;
      FrameLayout imgImg3 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg3 == null) {
        break missingId;
      }

      id = R.id.imgImg4;
      FrameLayout imgImg4 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg4 == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtInstruction1;
      TextView txtInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction1 == null) {
        break missingId;
      }

      id = R.id.txtInstruction2;
      TextView txtInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction2 == null) {
        break missingId;
      }

      id = R.id.txtInstruction3;
      TextView txtInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction3 == null) {
        break missingId;
      }

      id = R.id.txtInstruction4;
      TextView txtInstruction4 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction4 == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeed; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new FragmentXEnableLocationInstructionBinding((LinearLayout) rootView, doneFrame,
          doneLabel, iconTwitter, iconTwitterImage, imgImg1, imgImg2, imgImg3, imgImg4,
          txtDescription, txtHeader, txtInstruction1, txtInstruction2, txtInstruction3,
          txtInstruction4, txtSteps);
    }
    // Reached only via a break; getResourceName gives the failing id as package:type/entry, e.g. a
    // missing txtSteps yields a name ending in id/txtSteps.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child in check order is named: with doneLabel and imgImg3 both
    // absent, the message names doneLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
