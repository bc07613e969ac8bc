/*
 * Wraps the inflated dialog_compose_proceed layout in an object that holds typed references to its
 * views, so callers reach each view through a final field instead of repeated lookups. Either
 * inflate overload builds the view tree and passes it to bind. bind resolves all twenty-one child
 * views by resource id and hands them, with the root, to the private constructor. A bind call
 * therefore yields either a binding with every field set or a NullPointerException naming the
 * first view it could not find. The root must be a LinearLayout, because bind casts it to one.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogComposeProceedBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as LinearLayout to satisfy the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor from bind's lookups, so none is
   * null on a binding that bind returned.
   */
  @NonNull
  public final RelativeLayout approvalInfoFrame;

  @NonNull
  public final ImageView dApprovalIcon;

  @NonNull
  public final TextView dSendForApproval;

  @NonNull
  public final RelativeLayout dSendForApprovalFrame;

  /**
   * ddraft, dpublishnow, dqueue, dschedule and dsmartq each have a matching RelativeLayout with a
   * Frame suffix and an ImageView with an Icon suffix. bind requires all three views of each set,
   * so a layout that drops one part of a set fails as a whole.
   */
  @NonNull
  public final TextView ddraft;

  @NonNull
  public final RelativeLayout ddraftFrame;

  @NonNull
  public final ImageView ddraftIcon;

  @NonNull
  public final TextView dpublishnow;

  @NonNull
  public final RelativeLayout dpublishnowFrame;

  @NonNull
  public final ImageView dpublishnowIcon;

  @NonNull
  public final TextView dqueue;

  @NonNull
  public final RelativeLayout dqueueFrame;

  @NonNull
  public final ImageView dqueueIcon;

  @NonNull
  public final TextView dschedule;

  @NonNull
  public final RelativeLayout dscheduleFrame;

  @NonNull
  public final ImageView dscheduleIcon;

  @NonNull
  public final TextView dsmartq;

  @NonNull
  public final RelativeLayout dsmartqFrame;

  @NonNull
  public final ImageView dsmartqIcon;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView lblInfo;

  /**
   * Private, so an instance can only come from bind or inflate, which have already checked every
   * argument for null. It stores the references without further checks.
   */
  private DialogComposeProceedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout approvalInfoFrame, @NonNull ImageView dApprovalIcon,
      @NonNull TextView dSendForApproval, @NonNull RelativeLayout dSendForApprovalFrame,
      @NonNull TextView ddraft, @NonNull RelativeLayout ddraftFrame, @NonNull ImageView ddraftIcon,
      @NonNull TextView dpublishnow, @NonNull RelativeLayout dpublishnowFrame,
      @NonNull ImageView dpublishnowIcon, @NonNull TextView dqueue,
      @NonNull RelativeLayout dqueueFrame, @NonNull ImageView dqueueIcon,
      @NonNull TextView dschedule, @NonNull RelativeLayout dscheduleFrame,
      @NonNull ImageView dscheduleIcon, @NonNull TextView dsmartq,
      @NonNull RelativeLayout dsmartqFrame, @NonNull ImageView dsmartqIcon,
      @NonNull ImageView imgInfo, @NonNull TextView lblInfo) {
    this.rootView = rootView;
    this.approvalInfoFrame = approvalInfoFrame;
    this.dApprovalIcon = dApprovalIcon;
    this.dSendForApproval = dSendForApproval;
    this.dSendForApprovalFrame = dSendForApprovalFrame;
    this.ddraft = ddraft;
    this.ddraftFrame = ddraftFrame;
    this.ddraftIcon = ddraftIcon;
    this.dpublishnow = dpublishnow;
    this.dpublishnowFrame = dpublishnowFrame;
    this.dpublishnowIcon = dpublishnowIcon;
    this.dqueue = dqueue;
    this.dqueueFrame = dqueueFrame;
    this.dqueueIcon = dqueueIcon;
    this.dschedule = dschedule;
    this.dscheduleFrame = dscheduleFrame;
    this.dscheduleIcon = dscheduleIcon;
    this.dsmartq = dsmartq;
    this.dsmartqFrame = dsmartqFrame;
    this.dsmartqIcon = dsmartqIcon;
    this.imgInfo = imgInfo;
    this.lblInfo = lblInfo;
  }

  /**
   * Returns the exact LinearLayout that bind received; every field below is one of its
   * descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build the root's LayoutParams. The
   * root's layout_ attributes therefore take effect only once the view is added somewhere.
   */
  @NonNull
  public static DialogComposeProceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies LayoutParams for the root, and then adds
   * the view by hand when attachToParent is true. This keeps the returned view equal to the layout
   * root, whereas inflate would return the parent if asked to attach. A true attachToParent with a
   * null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static DialogComposeProceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compose_proceed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are missing the error names the first one
   * in this sequence. rootView must be a LinearLayout, or the final cast throws ClassCastException
   * even after every lookup has succeeded.
   */
  @NonNull
  public static DialogComposeProceedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its resource id left in id for the error below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so id names the view that failed. findChildViewById
      // searches rootView's descendants for the id.
      id = R.id.approvalInfoFrame;
      RelativeLayout approvalInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalInfoFrame == null) {
        break missingId;
      }

      id = R.id.dApprovalIcon;
      ImageView dApprovalIcon = ViewBindings.findChildViewById(rootView, id);
      if (dApprovalIcon == null) {
        break missingId;
      }

      id = R.id.dSendForApproval;
      TextView dSendForApproval = ViewBindings.findChildViewById(rootView, id);
      if (dSendForApproval == null) {
        break missingId;
      }

      id = R.id.dSendForApprovalFrame;
      RelativeLayout dSendForApprovalFrame = ViewBindings.findChildViewById(rootView, id);
      if (dSendForApprovalFrame == null) {
        break missingId;
      }

      id = R.id.ddraft;
      TextView ddraft = ViewBindings.findChildViewById(rootView, id);
      if (ddraft == null) {
        break missingId;
      }

      id = R.id.ddraftFrame;
      RelativeLayout ddraftFrame = ViewBindings.findChildViewById(rootView, id);
      if (ddraftFrame == null) {
        break missingId;
      }

      id = R.id.ddraftIcon;
      ImageView ddraftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ddraftIcon == null) {
        break missingId;
      }

      id = R.id.dpublishnow;
      TextView dpublishnow = ViewBindings.findChildViewById(rootView, id);
      if (dpublishnow == null) {
        break missingId;
      }

      id = R.id.dpublishnowFrame;
      RelativeLayout dpublishnowFrame = ViewBindings.findChildViewById(rootView, id);
      if (dpublishnowFrame == null) {
        break missingId;
      }

      id = R.id.dpublishnowIcon;
      ImageView dpublishnowIcon = ViewBindings.findChildViewById(rootView, id);
      if (dpublishnowIcon == null) {
        break missingId;
      }

      id = R.id.dqueue;
      TextView dqueue = ViewBindings.findChildViewById(rootView, id);
      if (dqueue == null) {
        break missingId;
      }

      // Worked case: if the layout lacked dqueueFrame, the eleven lookups before it would succeed
      // and this one would return null. id would stay R.id.dqueueFrame, and the throw below would
      // report that name.
      id = R.id.dqueueFrame;
      RelativeLayout dqueueFrame = ViewBindings.findChildViewById(rootView, id);
      if (dqueueFrame == null) {
        break missingId;
      }

      id = R.id.dqueueIcon;
      ImageView dqueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (dqueueIcon == null) {
        break missingId;
      }

      id = R.id.dschedule;
      TextView dschedule = ViewBindings.findChildViewById(rootView, id);
      if (dschedule == null) {
        break missingId;
      }

      id = R.id.dscheduleFrame;
      RelativeLayout dscheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (dscheduleFrame == null) {
        break missingId;
      }

      id = R.id.dscheduleIcon;
      ImageView dscheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (dscheduleIcon == null) {
        break missingId;
      }

      id = R.id.dsmartq;
      TextView dsmartq = ViewBindings.findChildViewById(rootView, id);
      if (dsmartq == null) {
        break missingId;
      }

      id = R.id.dsmartqFrame;
      RelativeLayout dsmartqFrame = ViewBindings.findChildViewById(rootView, id);
      if (dsmartqFrame == null) {
        break missingId;
      }

      id = R.id.dsmartqIcon;
      ImageView dsmartqIcon = ViewBindings.findChildViewById(rootView, id);
      if (dsmartqIcon == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.lblInfo;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast of rootView is the
      // last check before construction.
      return new DialogComposeProceedBinding((LinearLayout) rootView, approvalInfoFrame,
          dApprovalIcon, dSendForApproval, dSendForApprovalFrame, ddraft, ddraftFrame, ddraftIcon,
          dpublishnow, dpublishnowFrame, dpublishnowIcon, dqueue, dqueueFrame, dqueueIcon,
          dschedule, dscheduleFrame, dscheduleIcon, dsmartq, dsmartqFrame, dsmartqIcon, imgInfo,
          lblInfo);
    }
    // getResourceName turns the int id into a readable package:type/entry string for the message.
    // For an id that is not in the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as an exception rather than returning null, so the failure shows at
    // bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
