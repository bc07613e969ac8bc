/*
 * Binds the nine views of the publishing_options_dialog layout to typed fields under a
 * LinearLayout root. The fields include a SwitchMaterial from the Material Components library.
 * inflate builds the tree and passes its root to bind. bind resolves each view by ID in
 * declaration order and hands them all to the private constructor. The result is an instance whose
 * fields are all non-null. The first view that cannot be found instead aborts binding with a
 * NullPointerException carrying its resource name, so callers never see a partly filled binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.zohosocial.R;

public final class PublishingOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final FrameLayout infoFrame;

  /**
   * Typed as the Material Components switch, so the view registered under this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final SwitchMaterial optInstaManual;

  @NonNull
  public final RelativeLayout optManualInstaFrame;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtInsta;

  @NonNull
  public final TextView txtLearnMore;

  /**
   * Callable only from bind, which passes it ten non-null references: the root plus nine looked-up
   * views.
   */
  private PublishingOptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull ImageView imgInstagram,
      @NonNull FrameLayout infoFrame, @NonNull SwitchMaterial optInstaManual,
      @NonNull RelativeLayout optManualInstaFrame, @NonNull TextView txtHeader,
      @NonNull TextView txtInfo, @NonNull TextView txtInsta, @NonNull TextView txtLearnMore) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.imgInstagram = imgInstagram;
    this.infoFrame = infoFrame;
    this.optInstaManual = optInstaManual;
    this.optManualInstaFrame = optManualInstaFrame;
    this.txtHeader = txtHeader;
    this.txtInfo = txtInfo;
    this.txtInsta = txtInsta;
    this.txtLearnMore = txtLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishingOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no layout parameters from a container at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishingOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach option is not used; the flag is handled by addView below so that
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.publishing_options_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishingOptionsDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.headerFrame;
      // Searches the views under rootView. A null here stops binding before any later lookup runs,
      // with id left at R.id.headerFrame.
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.optInstaManual;
      // The unchecked generic result is cast to SwitchMaterial on assignment, so a plain switch or
      // other view under this ID throws ClassCastException instead of being reported as missing.
      SwitchMaterial optInstaManual = ViewBindings.findChildViewById(rootView, id);
      if (optInstaManual == null) {
        break missingId;
      }

      id = R.id.optManualInstaFrame;
      RelativeLayout optManualInstaFrame = ViewBindings.findChildViewById(rootView, id);
      if (optManualInstaFrame == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtInsta;
      TextView txtInsta = ViewBindings.findChildViewById(rootView, id);
      if (txtInsta == null) {
        break missingId;
      }

      id = R.id.txtLearnMore;
      TextView txtLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed, and the root cast to LinearLayout throws
      // ClassCastException if the layout's top element has another class.
      return new PublishingOptionsDialogBinding((LinearLayout) rootView, headerFrame, imgInstagram,
          infoFrame, optInstaManual, optManualInstaFrame, txtHeader, txtInfo, txtInsta,
          txtLearnMore);
    }
    // id still holds the last ID assigned before the break, and getResourceName gives its full
    // name, of the form package:id/txtInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
