/*
 * Holds typed references to the eighteen named children of the social_post_detail_item layout,
 * whose root is a LinearLayout. Either inflate overload inflates the layout and passes its root to
 * bind. bind resolves every child by id in a fixed order and only then calls the private
 * constructor, so a binding exists only when all children were found. The fields are final and
 * assigned once, so each binding stays attached to a single view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class SocialPostDetailItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; every public field is a descendant of it, since bind only
   * searches below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ctaFrame;

  @NonNull
  public final RelativeLayout detailFrame;

  @NonNull
  public final RelativeLayout detailListFrame;

  @NonNull
  public final TextView divider;

  @NonNull
  public final RelativeLayout gmbDetailFrame;

  @NonNull
  public final TextView gmbTxtDetail;

  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final ImageView imgOptionIcon;

  @NonNull
  public final TextView lblPostDetail;

  @NonNull
  public final TextView lineSeperator;

  @NonNull
  public final RelativeLayout networkFrame;

  @NonNull
  public final RelativeLayout optionFrame;

  @NonNull
  public final RecyclerView recyclerDetailView;

  @NonNull
  public final RelativeLayout titleFrame;

  @NonNull
  public final TextView txtCta;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtNetwork;

  @NonNull
  public final TextView txtOption;

  /**
   * Takes views that bind has already checked as non-null; being private, it cannot be used to
   * build a binding with missing views.
   */
  private SocialPostDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ctaFrame, @NonNull RelativeLayout detailFrame,
      @NonNull RelativeLayout detailListFrame, @NonNull TextView divider,
      @NonNull RelativeLayout gmbDetailFrame, @NonNull TextView gmbTxtDetail,
      @NonNull ImageView imgNetwork, @NonNull ImageView imgOptionIcon,
      @NonNull TextView lblPostDetail, @NonNull TextView lineSeperator,
      @NonNull RelativeLayout networkFrame, @NonNull RelativeLayout optionFrame,
      @NonNull RecyclerView recyclerDetailView, @NonNull RelativeLayout titleFrame,
      @NonNull TextView txtCta, @NonNull TextView txtDetail, @NonNull TextView txtNetwork,
      @NonNull TextView txtOption) {
    this.rootView = rootView;
    this.ctaFrame = ctaFrame;
    this.detailFrame = detailFrame;
    this.detailListFrame = detailListFrame;
    this.divider = divider;
    this.gmbDetailFrame = gmbDetailFrame;
    this.gmbTxtDetail = gmbTxtDetail;
    this.imgNetwork = imgNetwork;
    this.imgOptionIcon = imgOptionIcon;
    this.lblPostDetail = lblPostDetail;
    this.lineSeperator = lineSeperator;
    this.networkFrame = networkFrame;
    this.optionFrame = optionFrame;
    this.recyclerDetailView = recyclerDetailView;
    this.titleFrame = titleFrame;
    this.txtCta = txtCta;
    this.txtDetail = txtDetail;
    this.txtNetwork = txtNetwork;
    this.txtOption = txtOption;
  }

  /**
   * Typed as LinearLayout, narrower than the View the ViewBinding interface declares, so callers
   * get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root
   * element's layout_ attributes are dropped and the caller supplies params when adding the view.
   */
  @NonNull
  public static SocialPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent and bind would search the parent's whole tree; parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.social_post_detail_item, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first child whose id is absent ends the search and throws, so a partially filled binding
   * is never returned.
   */
  @NonNull
  public static SocialPostDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.ctaFrame;
      // findChildViewById returns null rather than throwing when nothing below the root has this
      // id; a found view of another class throws ClassCastException when assigned to the typed
      // local.
      RelativeLayout ctaFrame = ViewBindings.findChildViewById(rootView, id);
      if (ctaFrame == null) {
        break missingId;
      }

      id = R.id.detailFrame;
      RelativeLayout detailFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailFrame == null) {
        break missingId;
      }

      id = R.id.detailListFrame;
      RelativeLayout detailListFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailListFrame == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gmbDetailFrame;
      RelativeLayout gmbDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbDetailFrame == null) {
        break missingId;
      }

      id = R.id.gmbTxtDetail;
      TextView gmbTxtDetail = ViewBindings.findChildViewById(rootView, id);
      if (gmbTxtDetail == null) {
        break missingId;
      }

      id = R.id.imgNetwork;
      ImageView imgNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNetwork == null) {
        break missingId;
      }

      id = R.id.imgOptionIcon;
      ImageView imgOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionIcon == null) {
        break missingId;
      }

      id = R.id.lblPostDetail;
      TextView lblPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (lblPostDetail == null) {
        break missingId;
      }

      id = R.id.lineSeperator;
      TextView lineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeperator == null) {
        break missingId;
      }

      id = R.id.networkFrame;
      RelativeLayout networkFrame = ViewBindings.findChildViewById(rootView, id);
      if (networkFrame == null) {
        break missingId;
      }

      id = R.id.optionFrame;
      RelativeLayout optionFrame = ViewBindings.findChildViewById(rootView, id);
      if (optionFrame == null) {
        break missingId;
      }

      id = R.id.recyclerDetailView;
      RecyclerView recyclerDetailView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetailView == null) {
        break missingId;
      }

      id = R.id.titleFrame;
      RelativeLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.txtCta;
      TextView txtCta = ViewBindings.findChildViewById(rootView, id);
      if (txtCta == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtNetwork;
      TextView txtNetwork = ViewBindings.findChildViewById(rootView, id);
      if (txtNetwork == null) {
        break missingId;
      }

      id = R.id.txtOption;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      // All eighteen lookups passed; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new SocialPostDetailItemBinding((LinearLayout) rootView, ctaFrame, detailFrame,
          detailListFrame, divider, gmbDetailFrame, gmbTxtDetail, imgNetwork, imgOptionIcon,
          lblPostDetail, lineSeperator, networkFrame, optionFrame, recyclerDetailView, titleFrame,
          txtCta, txtDetail, txtNetwork, txtOption);
    }
    // Converts the last id tried into its package:type/entry resource name, for example one ending
    // in id/txtOption when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with that name, so the failure points at the layout view rather than at a later null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
