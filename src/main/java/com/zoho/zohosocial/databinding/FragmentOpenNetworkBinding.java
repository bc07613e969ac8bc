/*
 * Binds the fragment_open_network layout, whose root is a LinearLayout, to fourteen typed child
 * references. These are a checkbox, several TextViews, four FrameLayouts and two LinearLayouts.
 * Callers use an inflate overload or pass an existing tree to bind. bind resolves every child by
 * id in declaration order and builds the object only if all fourteen exist. On the first absence
 * it throws a NullPointerException carrying that id's resource name.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

public final class FragmentOpenNetworkBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CustomCheckBox from the app's own views package; findChildViewById returns it typed by the
   * assignment, so a different view class under this id fails with ClassCastException.
   */
  @NonNull
  public final CustomCheckBox chkDontShow;

  @NonNull
  public final LinearLayout doNotShowFrame;

  @NonNull
  public final FrameLayout imgImg1;

  @NonNull
  public final FrameLayout imgImg2;

  @NonNull
  public final FrameLayout imgImg3;

  @NonNull
  public final FrameLayout imgImg4;

  @NonNull
  public final TextView openLabel;

  /**
   * Found by a descendant lookup, so this is a LinearLayout inside the root, not the root itself,
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayout openNetwork;

  @NonNull
  public final TextView txtDontshow;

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
   * Only bind calls this, after confirming each argument is non-null, so no field can hold null.
   */
  private FragmentOpenNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox chkDontShow, @NonNull LinearLayout doNotShowFrame,
      @NonNull FrameLayout imgImg1, @NonNull FrameLayout imgImg2, @NonNull FrameLayout imgImg3,
      @NonNull FrameLayout imgImg4, @NonNull TextView openLabel, @NonNull LinearLayout openNetwork,
      @NonNull TextView txtDontshow, @NonNull TextView txtInstruction1,
      @NonNull TextView txtInstruction2, @NonNull TextView txtInstruction3,
      @NonNull TextView txtInstruction4, @NonNull TextView txtSteps) {
    this.rootView = rootView;
    this.chkDontShow = chkDontShow;
    this.doNotShowFrame = doNotShowFrame;
    this.imgImg1 = imgImg1;
    this.imgImg2 = imgImg2;
    this.imgImg3 = imgImg3;
    this.imgImg4 = imgImg4;
    this.openLabel = openLabel;
    this.openNetwork = openNetwork;
    this.txtDontshow = txtDontshow;
    this.txtInstruction1 = txtInstruction1;
    this.txtInstruction2 = txtInstruction2;
    this.txtInstruction3 = txtInstruction3;
    this.txtInstruction4 = txtInstruction4;
    this.txtSteps = txtSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static FragmentOpenNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation rather than by the inflater, so bind always receives
   * the layout's root. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentOpenNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields. The id variable is updated before each one, so
    // the error path reports the first missing view in that order; for example, if imgImg3 and
    // txtSteps are both absent, the message names imgImg3.
    missingId: {
      id = R.id.chkDontShow;
      CustomCheckBox chkDontShow = ViewBindings.findChildViewById(rootView, id);
      if (chkDontShow == null) {
        break missingId;
      }

      id = R.id.doNotShowFrame;
      LinearLayout doNotShowFrame = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowFrame == null) {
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

      id = R.id.openLabel;
      TextView openLabel = ViewBindings.findChildViewById(rootView, id);
      if (openLabel == null) {
        break missingId;
      }

      id = R.id.openNetwork;
      LinearLayout openNetwork = ViewBindings.findChildViewById(rootView, id);
      if (openNetwork == null) {
        break missingId;
      }

      id = R.id.txtDontshow;
      TextView txtDontshow = ViewBindings.findChildViewById(rootView, id);
      if (txtDontshow == null) {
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

      // The cast requires the supplied view to be a LinearLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new FragmentOpenNetworkBinding((LinearLayout) rootView, chkDontShow, doNotShowFrame,
          imgImg1, imgImg2, imgImg3, imgImg4, openLabel, openNetwork, txtDontshow, txtInstruction1,
          txtInstruction2, txtInstruction3, txtInstruction4, txtSteps);
    }
    // getResourceName gives the full package:type/name form of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
