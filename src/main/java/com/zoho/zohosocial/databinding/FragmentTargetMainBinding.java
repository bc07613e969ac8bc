/*
 * Binds the views of the fragment_target_main layout, whose root is a CoordinatorLayout, to
 * seventeen public final fields. inflate produces the root view and passes it to bind. bind looks
 * up sixteen children by id in a fixed order and takes the seventeenth, rootLayout, from the root
 * itself. If any lookup fails, bind throws with the name of the first missing id; otherwise it
 * calls the private constructor, so a returned object never has a null field. The same
 * CoordinatorLayout is exposed both as rootLayout and through getRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.scroll.FastScrollRecyclerView;

public final class FragmentTargetMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Checked in bind against FastScrollRecyclerView, so a view with this id of any other type fails
   * with ClassCastException.
   */
  @NonNull
  public final FastScrollRecyclerView bsCountriesRecyclerView;

  @NonNull
  public final FastScrollRecyclerView bsLanguagesRecyclerView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView close2;

  @NonNull
  public final FrameLayout closeFrame2;

  @NonNull
  public final FrameLayout closeframe;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView done2;

  @NonNull
  public final LinearLayout fbCountriesBottomSheet;

  @NonNull
  public final LinearLayout fbLanguagesBottomSheet;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Same object as rootView; set in bind by casting the root, because the child lookup never
   * returns the root.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final EditText searchView2;

  @NonNull
  public final ImageView searchiv;

  @NonNull
  public final ImageView searchiv2;

  /**
   * Private, so bind is the only caller. The arguments arrive in the lookup order of bind, with
   * rootLayout slotted in by name after relativeLayout2.
   */
  private FragmentTargetMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FastScrollRecyclerView bsCountriesRecyclerView,
      @NonNull FastScrollRecyclerView bsLanguagesRecyclerView, @NonNull ImageView close,
      @NonNull ImageView close2, @NonNull FrameLayout closeFrame2, @NonNull FrameLayout closeframe,
      @NonNull TextView done, @NonNull TextView done2, @NonNull LinearLayout fbCountriesBottomSheet,
      @NonNull LinearLayout fbLanguagesBottomSheet, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout2, @NonNull CoordinatorLayout rootLayout,
      @NonNull EditText searchView, @NonNull EditText searchView2, @NonNull ImageView searchiv,
      @NonNull ImageView searchiv2) {
    this.rootView = rootView;
    this.bsCountriesRecyclerView = bsCountriesRecyclerView;
    this.bsLanguagesRecyclerView = bsLanguagesRecyclerView;
    this.close = close;
    this.close2 = close2;
    this.closeFrame2 = closeFrame2;
    this.closeframe = closeframe;
    this.done = done;
    this.done2 = done2;
    this.fbCountriesBottomSheet = fbCountriesBottomSheet;
    this.fbLanguagesBottomSheet = fbLanguagesBottomSheet;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.searchView2 = searchView2;
    this.searchiv = searchiv;
    this.searchiv2 = searchiv2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the CoordinatorLayout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_target_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bsCountriesRecyclerView;
      // Only children of rootView are searched. The generic result is checked against
      // FastScrollRecyclerView on assignment, so a wrongly typed view throws ClassCastException
      // rather than reaching the missing-view message.
      FastScrollRecyclerView bsCountriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bsCountriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.bsLanguagesRecyclerView;
      FastScrollRecyclerView bsLanguagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bsLanguagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close2;
      ImageView close2 = ViewBindings.findChildViewById(rootView, id);
      if (close2 == null) {
        break missingId;
      }

      // The lookups follow the ASCII order of the id names, where uppercase sorts before
      // lowercase, so closeFrame2 comes before closeframe; this order decides which id is reported
      // when both are missing.
      id = R.id.closeFrame2;
      FrameLayout closeFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame2 == null) {
        break missingId;
      }

      id = R.id.closeframe;
      FrameLayout closeframe = ViewBindings.findChildViewById(rootView, id);
      if (closeframe == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.done2;
      TextView done2 = ViewBindings.findChildViewById(rootView, id);
      if (done2 == null) {
        break missingId;
      }

      id = R.id.fbCountriesBottomSheet;
      LinearLayout fbCountriesBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fbCountriesBottomSheet == null) {
        break missingId;
      }

      id = R.id.fbLanguagesBottomSheet;
      LinearLayout fbLanguagesBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fbLanguagesBottomSheet == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // The cast happens before the last four lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException even when searchView or later views are also missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchView2;
      EditText searchView2 = ViewBindings.findChildViewById(rootView, id);
      if (searchView2 == null) {
        break missingId;
      }

      // Comes after searchView2 for the same ordering reason: the uppercase V in searchView sorts
      // before the lowercase i.
      id = R.id.searchiv;
      ImageView searchiv = ViewBindings.findChildViewById(rootView, id);
      if (searchiv == null) {
        break missingId;
      }

      id = R.id.searchiv2;
      ImageView searchiv2 = ViewBindings.findChildViewById(rootView, id);
      if (searchiv2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. rootView and rootLayout name the same
      // object here, passed twice.
      return new FragmentTargetMainBinding((CoordinatorLayout) rootView, bsCountriesRecyclerView,
          bsLanguagesRecyclerView, close, close2, closeFrame2, closeframe, done, done2,
          fbCountriesBottomSheet, fbLanguagesBottomSheet, relativeLayout, relativeLayout2,
          rootLayout, searchView, searchView2, searchiv, searchiv2);
    }
    // Example: if done2 and searchiv are both absent, the break happens at done2, so id is
    // R.id.done2 and the message ends in the form package:id/done2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
