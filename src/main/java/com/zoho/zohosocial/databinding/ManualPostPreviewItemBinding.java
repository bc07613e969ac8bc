/*
 * Binds the views of a manual post preview item layout whose LinearLayout root also serves as
 * previewFrame. Both inflate overloads build the tree and pass its root to bind, which looks up
 * thirteen child ids in a fixed order and casts each result to its field's type. The first absent
 * id stops the lookups and is reported by resource name in a NullPointerException, so a returned
 * binding has every field set. The root is read twice, once as previewFrame partway through the
 * lookups and once as the root at the end, and both yield the same object.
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

import com.zoho.zohosocial.R;

public final class ManualPostPreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ackDivider;

  @NonNull
  public final RelativeLayout ackFrame;

  @NonNull
  public final ImageView imgAcknowledge;

  @NonNull
  public final ImageView imgAcknowledgeExpanded;

  @NonNull
  public final FrameLayout imgAcknowledgeFrame;

  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final TextView openNetwork;

  @NonNull
  public final RelativeLayout optManualFrame;

  @NonNull
  public final LinearLayout previewFrame;

  @NonNull
  public final TextView txtAck;

  @NonNull
  public final TextView txtAckNo;

  @NonNull
  public final TextView txtAckYes;

  @NonNull
  public final TextView txtNetwork;

  @NonNull
  public final TextView txtPublished;

  private ManualPostPreviewItemBinding(@NonNull LinearLayout rootView, @NonNull View ackDivider,
      @NonNull RelativeLayout ackFrame, @NonNull ImageView imgAcknowledge,
      @NonNull ImageView imgAcknowledgeExpanded, @NonNull FrameLayout imgAcknowledgeFrame,
      @NonNull ImageView imgNetwork, @NonNull TextView openNetwork,
      @NonNull RelativeLayout optManualFrame, @NonNull LinearLayout previewFrame,
      @NonNull TextView txtAck, @NonNull TextView txtAckNo, @NonNull TextView txtAckYes,
      @NonNull TextView txtNetwork, @NonNull TextView txtPublished) {
    this.rootView = rootView;
    this.ackDivider = ackDivider;
    this.ackFrame = ackFrame;
    this.imgAcknowledge = imgAcknowledge;
    this.imgAcknowledgeExpanded = imgAcknowledgeExpanded;
    this.imgAcknowledgeFrame = imgAcknowledgeFrame;
    this.imgNetwork = imgNetwork;
    this.openNetwork = openNetwork;
    this.optManualFrame = optManualFrame;
    this.previewFrame = previewFrame;
    this.txtAck = txtAck;
    this.txtAckNo = txtAckNo;
    this.txtAckYes = txtAckYes;
    this.txtNetwork = txtNetwork;
    this.txtPublished = txtPublished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualPostPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualPostPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.manual_post_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id and ClassCastException when a found view
   * or the root has another type than its field.
   */
  @NonNull
  public static ManualPostPreviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so breaking out leaves id holding the absent one for the
    // message below.
    missingId: {
      id = R.id.ackDivider;
      View ackDivider = ViewBindings.findChildViewById(rootView, id);
      if (ackDivider == null) {
        break missingId;
      }

      id = R.id.ackFrame;
      RelativeLayout ackFrame = ViewBindings.findChildViewById(rootView, id);
      if (ackFrame == null) {
        break missingId;
      }

      id = R.id.imgAcknowledge;
      ImageView imgAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (imgAcknowledge == null) {
        break missingId;
      }

      id = R.id.imgAcknowledgeExpanded;
      ImageView imgAcknowledgeExpanded = ViewBindings.findChildViewById(rootView, id);
      if (imgAcknowledgeExpanded == null) {
        break missingId;
      }

      id = R.id.imgAcknowledgeFrame;
      FrameLayout imgAcknowledgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgAcknowledgeFrame == null) {
        break missingId;
      }

      id = R.id.imgNetwork;
      ImageView imgNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNetwork == null) {
        break missingId;
      }

      id = R.id.openNetwork;
      TextView openNetwork = ViewBindings.findChildViewById(rootView, id);
      if (openNetwork == null) {
        break missingId;
      }

      id = R.id.optManualFrame;
      RelativeLayout optManualFrame = ViewBindings.findChildViewById(rootView, id);
      if (optManualFrame == null) {
        break missingId;
      }

      // Casting the root needs no id check and cannot break out; a root that is not a LinearLayout
      // fails here with ClassCastException after the first eight lookups have passed.
      LinearLayout previewFrame = (LinearLayout) rootView;

      id = R.id.txtAck;
      TextView txtAck = ViewBindings.findChildViewById(rootView, id);
      if (txtAck == null) {
        break missingId;
      }

      id = R.id.txtAckNo;
      TextView txtAckNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAckNo == null) {
        break missingId;
      }

      id = R.id.txtAckYes;
      TextView txtAckYes = ViewBindings.findChildViewById(rootView, id);
      if (txtAckYes == null) {
        break missingId;
      }

      id = R.id.txtNetwork;
      TextView txtNetwork = ViewBindings.findChildViewById(rootView, id);
      if (txtNetwork == null) {
        break missingId;
      }

      id = R.id.txtPublished;
      TextView txtPublished = ViewBindings.findChildViewById(rootView, id);
      if (txtPublished == null) {
        break missingId;
      }

      // Casts the same root again for rootView, so rootView and previewFrame refer to one view.
      return new ManualPostPreviewItemBinding((LinearLayout) rootView, ackDivider, ackFrame,
          imgAcknowledge, imgAcknowledgeExpanded, imgAcknowledgeFrame, imgNetwork, openNetwork,
          optManualFrame, previewFrame, txtAck, txtAckNo, txtAckYes, txtNetwork, txtPublished);
    }
    // Order decides the report: if both imgNetwork and txtPublished are absent, imgNetwork is
    // checked first and named.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
