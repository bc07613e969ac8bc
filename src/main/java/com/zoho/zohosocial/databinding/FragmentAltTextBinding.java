/*
 * Binds the alt-text layout, whose RelativeLayout root holds a header, an edit field, a channel
 * list, error and label texts and close controls, to typed fields. Inflate builds the layout
 * without attaching it, optionally adds it to a parent, then hands it to bind. Bind finds eleven
 * children by id, one after another, and either returns a fully filled binding or throws naming
 * the first missing id. getRoot returns the same root view bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;

public final class FragmentAltTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final LinearLayout altTextFrame;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final TextView divider;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final TextView lblAltTxt;

  @NonNull
  public final TextView limitError;

  @NonNull
  public final TextView title;

  @NonNull
  public final SocialEditText txtAltText;

  /**
   * Only bind calls this private constructor, after all eleven lookups succeed, so none of these
   * fields is ever null.
   */
  private FragmentAltTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView add,
      @NonNull LinearLayout altTextFrame, @NonNull RecyclerView channelsRecyclerView,
      @NonNull FrameLayout closeFrame, @NonNull TextView divider, @NonNull RelativeLayout header,
      @NonNull ImageView imgclose, @NonNull TextView lblAltTxt, @NonNull TextView limitError,
      @NonNull TextView title, @NonNull SocialEditText txtAltText) {
    this.rootView = rootView;
    this.add = add;
    this.altTextFrame = altTextFrame;
    this.channelsRecyclerView = channelsRecyclerView;
    this.closeFrame = closeFrame;
    this.divider = divider;
    this.header = header;
    this.imgclose = imgclose;
    this.lblAltTxt = lblAltTxt;
    this.limitError = limitError;
    this.title = title;
    this.txtAltText = txtAltText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAltTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAltTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment is done below by addView so root stays
    // the layout's top view. Passing attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alt_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAltTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eleven ids are tried in the order written; the first that cannot be found ends the
    // block. For example, if both header and title are absent, header is checked earlier, so the
    // message names header.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.altTextFrame;
      LinearLayout altTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (altTextFrame == null) {
        break missingId;
      }

      id = R.id.channelsRecyclerView;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.lblAltTxt;
      TextView lblAltTxt = ViewBindings.findChildViewById(rootView, id);
      if (lblAltTxt == null) {
        break missingId;
      }

      id = R.id.limitError;
      TextView limitError = ViewBindings.findChildViewById(rootView, id);
      if (limitError == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAltText;
      // The lookup's result is assigned to SocialEditText, so a view with this id of another class
      // throws ClassCastException here rather than at use.
      SocialEditText txtAltText = ViewBindings.findChildViewById(rootView, id);
      if (txtAltText == null) {
        break missingId;
      }

      // The root is cast last, after every child is found; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new FragmentAltTextBinding((RelativeLayout) rootView, add, altTextFrame,
          channelsRecyclerView, closeFrame, divider, header, imgclose, lblAltTxt, limitError, title,
          txtAltText);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
