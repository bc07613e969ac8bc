/*
 * Binds the navigation header layout, rooted in a RelativeLayout, exposing its user details, the
 * brand and portal switchers with their lists, labels and arrows, a settings frame, a sorting
 * TabLayout, a Flow container and a brand counter. inflate builds the tree and passes it to bind.
 * bind resolves every child in a fixed sequence, stops at the first absent id and throws with its
 * resource name. On success the constructor stores each reference once, so callers read fields
 * instead of searching the tree again, and getRoot hands back the RelativeLayout.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; rlMain below refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout brands;

  /**
   * A ConstraintLayout Flow helper; bind finds it by id like any other view, so it must carry the
   * flowNetwork id.
   */
  @NonNull
  public final Flow flowNetwork;

  @NonNull
  public final ConstraintLayout flowNetworkContainer;

  @NonNull
  public final ImageView navBrandListImage;

  @NonNull
  public final TextView navBrandListName;

  @NonNull
  public final FrameLayout navBrandSwitch;

  @NonNull
  public final FrameLayout navBrandsFrame;

  @NonNull
  public final TextView navBrandsLabel;

  @NonNull
  public final ImageView navBrandsListArrow;

  /**
   * Only the view reference is held; nothing in this class sets an adapter or layout manager on
   * either list.
   */
  @NonNull
  public final RecyclerView navBrandsRecyclerview;

  @NonNull
  public final TextView navPortalListName;

  @NonNull
  public final TextView navPortalListPlan;

  @NonNull
  public final FrameLayout navPortalSwitch;

  @NonNull
  public final FrameLayout navPortalsFrame;

  @NonNull
  public final TextView navPortalsLabel;

  @NonNull
  public final ImageView navPortalsListArrow;

  @NonNull
  public final RecyclerView navPortalsRecyclerview;

  @NonNull
  public final TextView navSettingsLabel;

  @NonNull
  public final ImageView navUserImage;

  @NonNull
  public final TextView navUserMail;

  @NonNull
  public final TextView navUserName;

  @NonNull
  public final FrameLayout portals;

  /**
   * Not looked up: bind casts the root to RelativeLayout and stores it here as well as in
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final FrameLayout settingsFrame;

  @NonNull
  public final TabLayout tlSorting;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with id tvBrandCount must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvBrandCount;

  @NonNull
  public final TextView tvLine;

  /**
   * Arguments are positional and many share a type, so bind must pass them in exactly this order;
   * swapping two TextViews would still compile but wire the wrong views.
   */
  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout brands,
      @NonNull Flow flowNetwork, @NonNull ConstraintLayout flowNetworkContainer,
      @NonNull ImageView navBrandListImage, @NonNull TextView navBrandListName,
      @NonNull FrameLayout navBrandSwitch, @NonNull FrameLayout navBrandsFrame,
      @NonNull TextView navBrandsLabel, @NonNull ImageView navBrandsListArrow,
      @NonNull RecyclerView navBrandsRecyclerview, @NonNull TextView navPortalListName,
      @NonNull TextView navPortalListPlan, @NonNull FrameLayout navPortalSwitch,
      @NonNull FrameLayout navPortalsFrame, @NonNull TextView navPortalsLabel,
      @NonNull ImageView navPortalsListArrow, @NonNull RecyclerView navPortalsRecyclerview,
      @NonNull TextView navSettingsLabel, @NonNull ImageView navUserImage,
      @NonNull TextView navUserMail, @NonNull TextView navUserName, @NonNull FrameLayout portals,
      @NonNull RelativeLayout rlMain, @NonNull FrameLayout settingsFrame,
      @NonNull TabLayout tlSorting, @NonNull AppCompatTextView tvBrandCount,
      @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.brands = brands;
    this.flowNetwork = flowNetwork;
    this.flowNetworkContainer = flowNetworkContainer;
    this.navBrandListImage = navBrandListImage;
    this.navBrandListName = navBrandListName;
    this.navBrandSwitch = navBrandSwitch;
    this.navBrandsFrame = navBrandsFrame;
    this.navBrandsLabel = navBrandsLabel;
    this.navBrandsListArrow = navBrandsListArrow;
    this.navBrandsRecyclerview = navBrandsRecyclerview;
    this.navPortalListName = navPortalListName;
    this.navPortalListPlan = navPortalListPlan;
    this.navPortalSwitch = navPortalSwitch;
    this.navPortalsFrame = navPortalsFrame;
    this.navPortalsLabel = navPortalsLabel;
    this.navPortalsListArrow = navPortalsListArrow;
    this.navPortalsRecyclerview = navPortalsRecyclerview;
    this.navSettingsLabel = navSettingsLabel;
    this.navUserImage = navUserImage;
    this.navUserMail = navUserMail;
    this.navUserName = navUserName;
    this.portals = portals;
    this.rlMain = rlMain;
    this.settingsFrame = settingsFrame;
    this.tlSorting = tlSorting;
    this.tvBrandCount = tvBrandCount;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes cannot be resolved, so callers that need
    // them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching happens below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so each call reports at most one
    // missing view; if both nav_user_mail and tvLine were absent, the message would name only
    // nav_user_mail.
    missingId: {
      id = R.id.brands;
      FrameLayout brands = ViewBindings.findChildViewById(rootView, id);
      if (brands == null) {
        break missingId;
      }

      id = R.id.flowNetwork;
      Flow flowNetwork = ViewBindings.findChildViewById(rootView, id);
      if (flowNetwork == null) {
        break missingId;
      }

      id = R.id.flowNetworkContainer;
      ConstraintLayout flowNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowNetworkContainer == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase; each field name is the camelCase form of
      // its id, so nav_brand_list_image becomes navBrandListImage.
      id = R.id.nav_brand_list_image;
      ImageView navBrandListImage = ViewBindings.findChildViewById(rootView, id);
      if (navBrandListImage == null) {
        break missingId;
      }

      id = R.id.nav_brand_list_name;
      TextView navBrandListName = ViewBindings.findChildViewById(rootView, id);
      if (navBrandListName == null) {
        break missingId;
      }

      id = R.id.nav_brand_switch;
      FrameLayout navBrandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (navBrandSwitch == null) {
        break missingId;
      }

      id = R.id.navBrandsFrame;
      FrameLayout navBrandsFrame = ViewBindings.findChildViewById(rootView, id);
      if (navBrandsFrame == null) {
        break missingId;
      }

      id = R.id.nav_brands_label;
      TextView navBrandsLabel = ViewBindings.findChildViewById(rootView, id);
      if (navBrandsLabel == null) {
        break missingId;
      }

      id = R.id.nav_brands_list_arrow;
      ImageView navBrandsListArrow = ViewBindings.findChildViewById(rootView, id);
      if (navBrandsListArrow == null) {
        break missingId;
      }

      // The generic return type of findChildViewById is inferred from the variable, so a view of
      // another class under this id throws ClassCastException here rather than yielding null.
      id = R.id.nav_brands_recyclerview;
      RecyclerView navBrandsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (navBrandsRecyclerview == null) {
        break missingId;
      }

      id = R.id.nav_portal_list_name;
      TextView navPortalListName = ViewBindings.findChildViewById(rootView, id);
      if (navPortalListName == null) {
        break missingId;
      }

      id = R.id.nav_portal_list_plan;
      TextView navPortalListPlan = ViewBindings.findChildViewById(rootView, id);
      if (navPortalListPlan == null) {
        break missingId;
      }

      id = R.id.nav_portal_switch;
      FrameLayout navPortalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (navPortalSwitch == null) {
        break missingId;
      }

      id = R.id.navPortalsFrame;
      FrameLayout navPortalsFrame = ViewBindings.findChildViewById(rootView, id);
      if (navPortalsFrame == null) {
        break missingId;
      }

      id = R.id.nav_portals_label;
      TextView navPortalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (navPortalsLabel == null) {
        break missingId;
      }

      id = R.id.nav_portals_list_arrow;
      ImageView navPortalsListArrow = ViewBindings.findChildViewById(rootView, id);
      if (navPortalsListArrow == null) {
        break missingId;
      }

      id = R.id.nav_portals_recyclerview;
      RecyclerView navPortalsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (navPortalsRecyclerview == null) {
        break missingId;
      }

      id = R.id.nav_settings_label;
      TextView navSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsLabel == null) {
        break missingId;
      }

      id = R.id.nav_user_image;
      ImageView navUserImage = ViewBindings.findChildViewById(rootView, id);
      if (navUserImage == null) {
        break missingId;
      }

      id = R.id.nav_user_mail;
      TextView navUserMail = ViewBindings.findChildViewById(rootView, id);
      if (navUserMail == null) {
        break missingId;
      }

      id = R.id.nav_user_name;
      TextView navUserName = ViewBindings.findChildViewById(rootView, id);
      if (navUserName == null) {
        break missingId;
      }

      id = R.id.portals;
      FrameLayout portals = ViewBindings.findChildViewById(rootView, id);
      if (portals == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when settingsFrame, tlSorting, tvBrandCount or tvLine are also
      // missing.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.settingsFrame;
      FrameLayout settingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (settingsFrame == null) {
        break missingId;
      }

      id = R.id.tlSorting;
      TabLayout tlSorting = ViewBindings.findChildViewById(rootView, id);
      if (tlSorting == null) {
        break missingId;
      }

      id = R.id.tvBrandCount;
      AppCompatTextView tvBrandCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandCount == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed, so every field of the new binding is
      // non-null, matching the @NonNull annotations.
      return new NavHeaderMainBinding((RelativeLayout) rootView, brands, flowNetwork,
          flowNetworkContainer, navBrandListImage, navBrandListName, navBrandSwitch, navBrandsFrame,
          navBrandsLabel, navBrandsListArrow, navBrandsRecyclerview, navPortalListName,
          navPortalListPlan, navPortalSwitch, navPortalsFrame, navPortalsLabel, navPortalsListArrow,
          navPortalsRecyclerview, navSettingsLabel, navUserImage, navUserMail, navUserName, portals,
          rlMain, settingsFrame, tlSorting, tvBrandCount, tvLine);
    }
    // id holds the lookup that failed; getResourceName turns it into package:type/entry form, for
    // example ending in id/nav_brands_label when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
