/*
 * Binds the approval-options layout, a LinearLayout root with a header frame, a confirm row and a
 * radio group of three approval choices, to typed fields. Inflate builds the layout unattached,
 * adds it to the parent when asked, and passes it to bind. Bind finds each child by id in a fixed
 * order and throws naming the first one it cannot find. The root itself is exposed twice, as
 * getRoot and as parentView, and both refer to the same object.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentApprovalOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout approvalOptionsView;

  @NonNull
  public final LinearLayout confirmFrame;

  @NonNull
  public final TextView lblConfirm;

  /**
   * Same object as rootView: bind takes it from the root view itself rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final FrameLayout postTypeHeaderFrame;

  @NonNull
  public final TextView postTypeLabel;

  @NonNull
  public final AppCompatRadioButton rbApprove;

  @NonNull
  public final AppCompatRadioButton rbApproveAddToQue;

  @NonNull
  public final AppCompatRadioButton rbApprovePostNow;

  @NonNull
  public final RadioGroup rgApprovalType;

  private FragmentApprovalOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout approvalOptionsView, @NonNull LinearLayout confirmFrame,
      @NonNull TextView lblConfirm, @NonNull LinearLayout parentView,
      @NonNull FrameLayout postTypeHeaderFrame, @NonNull TextView postTypeLabel,
      @NonNull AppCompatRadioButton rbApprove, @NonNull AppCompatRadioButton rbApproveAddToQue,
      @NonNull AppCompatRadioButton rbApprovePostNow, @NonNull RadioGroup rgApprovalType) {
    this.rootView = rootView;
    this.approvalOptionsView = approvalOptionsView;
    this.confirmFrame = confirmFrame;
    this.lblConfirm = lblConfirm;
    this.parentView = parentView;
    this.postTypeHeaderFrame = postTypeHeaderFrame;
    this.postTypeLabel = postTypeLabel;
    this.rbApprove = rbApprove;
    this.rbApproveAddToQue = rbApproveAddToQue;
    this.rbApprovePostNow = rbApprovePostNow;
    this.rgApprovalType = rgApprovalType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's own top view;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_approval_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine ids are looked up in the written order; if, say, confirmFrame and rgApprovalType are
    // both missing, confirmFrame is reached first and the message names it.
    missingId: {
      id = R.id.approvalOptionsView;
      LinearLayout approvalOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (approvalOptionsView == null) {
        break missingId;
      }

      id = R.id.confirmFrame;
      LinearLayout confirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (confirmFrame == null) {
        break missingId;
      }

      id = R.id.lblConfirm;
      TextView lblConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirm == null) {
        break missingId;
      }

      // parentView gets no lookup and no null check; the root is cast here, so a root that is not
      // a LinearLayout throws ClassCastException before postTypeHeaderFrame and later ids are
      // looked up.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.postTypeHeaderFrame;
      FrameLayout postTypeHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (postTypeHeaderFrame == null) {
        break missingId;
      }

      id = R.id.postTypeLabel;
      TextView postTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (postTypeLabel == null) {
        break missingId;
      }

      id = R.id.rbApprove;
      AppCompatRadioButton rbApprove = ViewBindings.findChildViewById(rootView, id);
      if (rbApprove == null) {
        break missingId;
      }

      id = R.id.rbApproveAddToQue;
      AppCompatRadioButton rbApproveAddToQue = ViewBindings.findChildViewById(rootView, id);
      if (rbApproveAddToQue == null) {
        break missingId;
      }

      id = R.id.rbApprovePostNow;
      AppCompatRadioButton rbApprovePostNow = ViewBindings.findChildViewById(rootView, id);
      if (rbApprovePostNow == null) {
        break missingId;
      }

      // The radio group is found last; the three buttons are each found from the root by their own
      // id, and bind does not check that they sit inside this group.
      id = R.id.rgApprovalType;
      RadioGroup rgApprovalType = ViewBindings.findChildViewById(rootView, id);
      if (rgApprovalType == null) {
        break missingId;
      }

      // rootView and parentView are passed as the same LinearLayout, so changes made through
      // either field affect one view.
      return new FragmentApprovalOptionsBinding((LinearLayout) rootView, approvalOptionsView,
          confirmFrame, lblConfirm, parentView, postTypeHeaderFrame, postTypeLabel, rbApprove,
          rbApproveAddToQue, rbApprovePostNow, rgApprovalType);
    }
    // id holds the id whose lookup failed, and getResourceName gives it in package:type/entry form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
