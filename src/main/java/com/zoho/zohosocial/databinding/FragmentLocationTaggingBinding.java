/*
 * Wraps the view tree inflated from R.layout.fragment_location_tagging, whose root must be a
 * RelativeLayout, and exposes its views as typed final fields so callers need no lookups of their
 * own. Control enters through inflate, which builds the tree and hands it to bind, or through bind
 * directly for a tree that already exists. bind resolves each id in a fixed order, passes every
 * result to the private constructor, and throws at the first id with no view. Once an instance
 * exists, each field holds a non-null view of that tree and never changes.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentLocationTaggingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it with the same object it puts in
   * parentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnInstaSearchclose;

  @NonNull
  public final ImageView btnfbSearchclose;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText etFbLocation;

  @NonNull
  public final EditText etInstaLocation;

  @NonNull
  public final RelativeLayout fbFrame;

  @NonNull
  public final ImageView fbIcon;

  @NonNull
  public final FrameLayout fbIconFrame;

  @NonNull
  public final TextView fbLineSeperator;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final RelativeLayout instaFrame;

  @NonNull
  public final ImageView instaIcon;

  @NonNull
  public final FrameLayout instaIconFrame;

  @NonNull
  public final TextView instaLineSeperator;

  @NonNull
  public final TextView lblNoLocation;

  @NonNull
  public final RelativeLayout lblNoLocationFrame;

  @NonNull
  public final TextView lblNotSupported;

  @NonNull
  public final TextView lblSearchProgress;

  @NonNull
  public final TextView lblSuggestedLocation;

  @NonNull
  public final LinearLayout locationtxtFrame;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RecyclerView recyclerVwLocations;

  @NonNull
  public final TextView searchLineSeperator;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleFrame;

  @NonNull
  public final TextView topLineSeperator;

  @NonNull
  public final RelativeLayout unSupportedMsgFrame;

  private FragmentLocationTaggingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnInstaSearchclose, @NonNull ImageView btnfbSearchclose,
      @NonNull FrameLayout closeFrame, @NonNull TextView done, @NonNull EditText etFbLocation,
      @NonNull EditText etInstaLocation, @NonNull RelativeLayout fbFrame,
      @NonNull ImageView fbIcon, @NonNull FrameLayout fbIconFrame,
      @NonNull TextView fbLineSeperator, @NonNull ImageView imgAlert, @NonNull ImageView imgclose,
      @NonNull RelativeLayout instaFrame, @NonNull ImageView instaIcon,
      @NonNull FrameLayout instaIconFrame, @NonNull TextView instaLineSeperator,
      @NonNull TextView lblNoLocation, @NonNull RelativeLayout lblNoLocationFrame,
      @NonNull TextView lblNotSupported, @NonNull TextView lblSearchProgress,
      @NonNull TextView lblSuggestedLocation, @NonNull LinearLayout locationtxtFrame,
      @NonNull RelativeLayout parentView, @NonNull RecyclerView recyclerVwLocations,
      @NonNull TextView searchLineSeperator, @NonNull LinearLayout searchView, @NonNull TextView title,
      @NonNull RelativeLayout titleFrame, @NonNull TextView topLineSeperator,
      @NonNull RelativeLayout unSupportedMsgFrame) {
    this.rootView = rootView;
    this.btnInstaSearchclose = btnInstaSearchclose;
    this.btnfbSearchclose = btnfbSearchclose;
    this.closeFrame = closeFrame;
    this.done = done;
    this.etFbLocation = etFbLocation;
    this.etInstaLocation = etInstaLocation;
    this.fbFrame = fbFrame;
    this.fbIcon = fbIcon;
    this.fbIconFrame = fbIconFrame;
    this.fbLineSeperator = fbLineSeperator;
    this.imgAlert = imgAlert;
    this.imgclose = imgclose;
    this.instaFrame = instaFrame;
    this.instaIcon = instaIcon;
    this.instaIconFrame = instaIconFrame;
    this.instaLineSeperator = instaLineSeperator;
    this.lblNoLocation = lblNoLocation;
    this.lblNoLocationFrame = lblNoLocationFrame;
    this.lblNotSupported = lblNotSupported;
    this.lblSearchProgress = lblSearchProgress;
    this.lblSuggestedLocation = lblSuggestedLocation;
    this.locationtxtFrame = locationtxtFrame;
    this.parentView = parentView;
    this.recyclerVwLocations = recyclerVwLocations;
    this.searchLineSeperator = searchLineSeperator;
    this.searchView = searchView;
    this.title = title;
    this.titleFrame = titleFrame;
    this.topLineSeperator = topLineSeperator;
    this.unSupportedMsgFrame = unSupportedMsgFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes inflate return the layout's own root rather than parent, which is the view bind must
    // cast and search.
    View root = inflater.inflate(R.layout.fragment_location_tagging, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; attachToParent true with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLocationTaggingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Reaching the end of this labeled block means a view is absent, because the success path
    // returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names only the
      // first; if rootView is not a ViewGroup, findChildViewById returns null and this id is the
      // one reported.
      id = R.id.btnInstaSearchclose;
      ImageView btnInstaSearchclose = ViewBindings.findChildViewById(rootView, id);
      if (btnInstaSearchclose == null) {
        break missingId;
      }

      id = R.id.btnfbSearchclose;
      ImageView btnfbSearchclose = ViewBindings.findChildViewById(rootView, id);
      if (btnfbSearchclose == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etFbLocation;
      // The result is typed through findChildViewById's generic return, so a view that has this id
      // but another class fails with a ClassCastException on assignment, not at the null check.
      EditText etFbLocation = ViewBindings.findChildViewById(rootView, id);
      if (etFbLocation == null) {
        break missingId;
      }

      id = R.id.etInstaLocation;
      EditText etInstaLocation = ViewBindings.findChildViewById(rootView, id);
      if (etInstaLocation == null) {
        break missingId;
      }

      id = R.id.fbFrame;
      RelativeLayout fbFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbFrame == null) {
        break missingId;
      }

      id = R.id.fbIcon;
      ImageView fbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbIcon == null) {
        break missingId;
      }

      id = R.id.fbIconFrame;
      FrameLayout fbIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbIconFrame == null) {
        break missingId;
      }

      id = R.id.fbLineSeperator;
      TextView fbLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (fbLineSeperator == null) {
        break missingId;
      }

      id = R.id.imgAlert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.instaFrame;
      RelativeLayout instaFrame = ViewBindings.findChildViewById(rootView, id);
      if (instaFrame == null) {
        break missingId;
      }

      id = R.id.instaIcon;
      ImageView instaIcon = ViewBindings.findChildViewById(rootView, id);
      if (instaIcon == null) {
        break missingId;
      }

      id = R.id.instaIconFrame;
      FrameLayout instaIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (instaIconFrame == null) {
        break missingId;
      }

      id = R.id.instaLineSeperator;
      TextView instaLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (instaLineSeperator == null) {
        break missingId;
      }

      id = R.id.lblNoLocation;
      TextView lblNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblNoLocation == null) {
        break missingId;
      }

      id = R.id.lblNoLocationFrame;
      RelativeLayout lblNoLocationFrame = ViewBindings.findChildViewById(rootView, id);
      if (lblNoLocationFrame == null) {
        break missingId;
      }

      id = R.id.lblNotSupported;
      TextView lblNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (lblNotSupported == null) {
        break missingId;
      }

      id = R.id.lblSearchProgress;
      TextView lblSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblSearchProgress == null) {
        break missingId;
      }

      id = R.id.lblSuggestedLocation;
      TextView lblSuggestedLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblSuggestedLocation == null) {
        break missingId;
      }

      id = R.id.locationtxtFrame;
      LinearLayout locationtxtFrame = ViewBindings.findChildViewById(rootView, id);
      if (locationtxtFrame == null) {
        break missingId;
      }

      // The root fills parentView without a lookup or null check; a root that is not a
      // RelativeLayout throws ClassCastException here, but only once the lookups above have all
      // succeeded.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.recyclerVwLocations;
      RecyclerView recyclerVwLocations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwLocations == null) {
        break missingId;
      }

      id = R.id.searchLineSeperator;
      TextView searchLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (searchLineSeperator == null) {
        break missingId;
      }

      id = R.id.searchView;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleFrame;
      RelativeLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.topLineSeperator;
      TextView topLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (topLineSeperator == null) {
        break missingId;
      }

      id = R.id.unSupportedMsgFrame;
      RelativeLayout unSupportedMsgFrame = ViewBindings.findChildViewById(rootView, id);
      if (unSupportedMsgFrame == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for rootView, so
      // it and parentView are one object.
      return new FragmentLocationTaggingBinding((RelativeLayout) rootView, btnInstaSearchclose,
          btnfbSearchclose, closeFrame, done, etFbLocation, etInstaLocation, fbFrame, fbIcon,
          fbIconFrame, fbLineSeperator, imgAlert, imgclose, instaFrame, instaIcon, instaIconFrame,
          instaLineSeperator, lblNoLocation, lblNoLocationFrame, lblNotSupported, lblSearchProgress,
          lblSuggestedLocation, locationtxtFrame, parentView, recyclerVwLocations,
          searchLineSeperator, searchView, title, titleFrame, topLineSeperator,
          unSupportedMsgFrame);
    }
    // Turns the numeric id into its resource name in the form package:type/entry; for example, if
    // the done view were absent, id would still hold R.id.done and the message would end with
    // id/done.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers of bind or inflate never receive a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
