/*
 * Binds the timezone screen's layout, whose root is a RelativeLayout, to one object holding a
 * typed reference to each named child view. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing root to bind. Both paths end in bind, which looks up
 * every child by resource id and then either builds the binding or throws. Every field is final
 * and set once by the private constructor, so a view swapped into the hierarchy later is not
 * reflected here.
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

public final class ActivityTimezoneBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is private and reached only through getRoot, which returns
   * it typed as RelativeLayout rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout searchBoxLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Each numbered shimmer frame is looked up and required on its own. Removing one from the layout
   * makes bind throw unless its field, constructor parameter and lookup are removed as well.
   */
  @NonNull
  public final FrameLayout shimmerText;

  @NonNull
  public final FrameLayout shimmerText1;

  @NonNull
  public final FrameLayout shimmerText2;

  @NonNull
  public final FrameLayout shimmerText4;

  @NonNull
  public final FrameLayout shimmerText5;

  @NonNull
  public final FrameLayout shimmerText6;

  @NonNull
  public final FrameLayout shimmerText7;

  @NonNull
  public final FrameLayout shimmerText8;

  @NonNull
  public final FrameLayout shimmerText9;

  @NonNull
  public final FrameLayout shimmers;

  @NonNull
  public final RecyclerView timezonesRecyclerView;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after finding it
   * under the same root.
   */
  private ActivityTimezoneBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backFrame,
      @NonNull ImageView clearText, @NonNull TextView emptyLabel, @NonNull LinearLayout header,
      @NonNull RelativeLayout searchBoxLayout, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon, @NonNull FrameLayout shimmerText,
      @NonNull FrameLayout shimmerText1, @NonNull FrameLayout shimmerText2,
      @NonNull FrameLayout shimmerText4, @NonNull FrameLayout shimmerText5,
      @NonNull FrameLayout shimmerText6, @NonNull FrameLayout shimmerText7,
      @NonNull FrameLayout shimmerText8, @NonNull FrameLayout shimmerText9,
      @NonNull FrameLayout shimmers, @NonNull RecyclerView timezonesRecyclerView,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.clearText = clearText;
    this.emptyLabel = emptyLabel;
    this.header = header;
    this.searchBoxLayout = searchBoxLayout;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.shimmerText = shimmerText;
    this.shimmerText1 = shimmerText1;
    this.shimmerText2 = shimmerText2;
    this.shimmerText4 = shimmerText4;
    this.shimmerText5 = shimmerText5;
    this.shimmerText6 = shimmerText6;
    this.shimmerText7 = shimmerText7;
    this.shimmerText8 = shimmerText8;
    this.shimmerText9 = shimmerText9;
    this.shimmers = shimmers;
    this.timezonesRecyclerView = timezonesRecyclerView;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent LayoutParams until
    // a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately below. When
    // LayoutInflater attaches, it returns the parent rather than the inflated root, and bind needs
    // the root. Passing parent still lets it supply LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_timezone, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimezoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view. Lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.backFrame;
      // Returns null when no view under rootView carries the id. The result type is taken from the
      // assignment, so a view of another class fails with a ClassCastException rather than a null.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.clearText;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.searchBoxLayout;
      RelativeLayout searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_text;
      FrameLayout shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = R.id.shimmer_text1;
      FrameLayout shimmerText1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText1 == null) {
        break missingId;
      }

      id = R.id.shimmer_text2;
      FrameLayout shimmerText2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText2 == null) {
        break missingId;
      }

      id = R.id.shimmer_text4;
      FrameLayout shimmerText4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText4 == null) {
        break missingId;
      }

      id = R.id.shimmer_text5;
      FrameLayout shimmerText5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText5 == null) {
        break missingId;
      }

      id = R.id.shimmer_text6;
      FrameLayout shimmerText6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText6 == null) {
        break missingId;
      }

      id = R.id.shimmer_text7;
      FrameLayout shimmerText7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText7 == null) {
        break missingId;
      }

      id = R.id.shimmer_text8;
      FrameLayout shimmerText8 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText8 == null) {
        break missingId;
      }

      id = R.id.shimmer_text9;
      FrameLayout shimmerText9 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText9 == null) {
        break missingId;
      }

      id = R.id.shimmers;
      FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.timezonesRecyclerView;
      RecyclerView timezonesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timezonesRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityTimezoneBinding((RelativeLayout) rootView, backFrame, clearText,
          emptyLabel, header, searchBoxLayout, searchEditText, searchIcon, shimmerText, shimmerText1,
          shimmerText2, shimmerText4, shimmerText5, shimmerText6, shimmerText7, shimmerText8,
          shimmerText9, shimmers, timezonesRecyclerView, titleheader, toolbarTitle);
    }
    // Reached only through a break. It turns the numeric id into its resource name, so with
    // searchEditText absent the message ends with the full name of R.id.searchEditText rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
