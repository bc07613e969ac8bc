/*
 * Binds the fifteen child views of the fragment_target layout, which has a ScrollView root, to
 * public final fields. The inflate methods inflate that layout and pass its root to bind. bind
 * checks each required id in turn and stops at the first that is absent, reporting it by resource
 * name. Only when all fifteen are found does it cast the root and call the private constructor.
 * The object holds nothing but these view references, which are fixed once it is built.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentTargetBinding implements ViewBinding {
  /**
   * Not among the fifteen looked-up views; it is the view passed to bind, cast to ScrollView, and
   * is what getRoot returns.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView addcountries;

  @NonNull
  public final FrameLayout addcountriesframe;

  @NonNull
  public final TextView addcountrieslabel;

  @NonNull
  public final ImageView addlanguages;

  @NonNull
  public final FrameLayout addlanguagesframe;

  @NonNull
  public final TextView addlanguageslabel;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout backframe;

  @NonNull
  public final RecyclerView countriesRecyclerView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind constructs instances and no field can be null. The parameters follow the
   * same order as the lookups in bind; keep both in step when a view is added to or removed from
   * the layout.
   */
  private FragmentTargetBinding(@NonNull ScrollView rootView, @NonNull ImageView addcountries,
      @NonNull FrameLayout addcountriesframe, @NonNull TextView addcountrieslabel,
      @NonNull ImageView addlanguages, @NonNull FrameLayout addlanguagesframe,
      @NonNull TextView addlanguageslabel, @NonNull ImageView back, @NonNull FrameLayout backframe,
      @NonNull RecyclerView countriesRecyclerView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull RecyclerView languagesRecyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView save, @NonNull TextView title) {
    this.rootView = rootView;
    this.addcountries = addcountries;
    this.addcountriesframe = addcountriesframe;
    this.addcountrieslabel = addcountrieslabel;
    this.addlanguages = addlanguages;
    this.addlanguagesframe = addlanguagesframe;
    this.addlanguageslabel = addlanguageslabel;
    this.back = back;
    this.backframe = backframe;
    this.countriesRecyclerView = countriesRecyclerView;
    this.label1 = label1;
    this.label2 = label2;
    this.languagesRecyclerView = languagesRecyclerView;
    this.relativeLayout = relativeLayout;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, which bind
    // needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_target, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; parent must be non-null when attachToParent is true, or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addcountries;
      // Each lookup searches the children of rootView. The type on the left is enforced when the
      // generic result is assigned, so an id reused on a different widget type throws
      // ClassCastException instead of being reported as missing.
      ImageView addcountries = ViewBindings.findChildViewById(rootView, id);
      if (addcountries == null) {
        break missingId;
      }

      id = R.id.addcountriesframe;
      FrameLayout addcountriesframe = ViewBindings.findChildViewById(rootView, id);
      if (addcountriesframe == null) {
        break missingId;
      }

      id = R.id.addcountrieslabel;
      TextView addcountrieslabel = ViewBindings.findChildViewById(rootView, id);
      if (addcountrieslabel == null) {
        break missingId;
      }

      id = R.id.addlanguages;
      ImageView addlanguages = ViewBindings.findChildViewById(rootView, id);
      if (addlanguages == null) {
        break missingId;
      }

      id = R.id.addlanguagesframe;
      FrameLayout addlanguagesframe = ViewBindings.findChildViewById(rootView, id);
      if (addlanguagesframe == null) {
        break missingId;
      }

      id = R.id.addlanguageslabel;
      TextView addlanguageslabel = ViewBindings.findChildViewById(rootView, id);
      if (addlanguageslabel == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backframe;
      FrameLayout backframe = ViewBindings.findChildViewById(rootView, id);
      if (backframe == null) {
        break missingId;
      }

      id = R.id.countriesRecyclerView;
      // Only presence and type are checked here; nothing else about this list is set up by the
      // binding.
      RecyclerView countriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.languagesRecyclerView;
      RecyclerView languagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root cast to ScrollView throws
      // ClassCastException if the layout root is of another type.
      return new FragmentTargetBinding((ScrollView) rootView, addcountries, addcountriesframe,
          addcountrieslabel, addlanguages, addlanguagesframe, addlanguageslabel, back, backframe,
          countriesRecyclerView, label1, label2, languagesRecyclerView, relativeLayout, save,
          title);
    }
    // id still holds the last value assigned before the break. For example, when save is the first
    // view not found, id is R.id.save and the message ends in the form package:id/save, even if
    // title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
