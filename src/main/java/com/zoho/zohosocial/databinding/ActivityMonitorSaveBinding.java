/*
 * Gives typed access to the views of the activity_monitor_save layout, among them an EditText, two
 * RecyclerViews, a SwipeRefreshLayout, a ProgressBar and many TextView, ImageView and layout
 * containers. Both inflate overloads produce the layout's root and hand it to bind. bind resolves
 * 35 child views by id in a fixed order and constructs the binding only if all are present; the
 * first absent id aborts with an exception naming it. The built instance holds final references,
 * so its fields stay tied to that one inflated tree.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityMonitorSaveBinding implements ViewBinding {
  /**
   * This is reachable only through getRoot. None of the public fields refers to the root, since
   * each of them comes from a lookup below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final RecyclerView filteredColumnRecyclerView;

  @NonNull
  public final RelativeLayout filteredListLayout;

  @NonNull
  public final TextView illuscontent;

  @NonNull
  public final TextView illustitle;

  @NonNull
  public final LinearLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  /**
   * This and filteredColumnRecyclerView are bound separately, and this class gives neither an
   * adapter nor a layout manager, so the caller must set both before either list shows items.
   */
  @NonNull
  public final RecyclerView monitorSaveRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout searchBoxLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView searchHeader;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final LinearLayout shimmerText1;

  @NonNull
  public final LinearLayout shimmerText2;

  @NonNull
  public final LinearLayout shimmerText4;

  @NonNull
  public final LinearLayout shimmerText5;

  @NonNull
  public final LinearLayout shimmerText6;

  @NonNull
  public final LinearLayout shimmerText7;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final ImageView shimmeriv1;

  @NonNull
  public final ImageView shimmeriv2;

  @NonNull
  public final ImageView shimmeriv4;

  @NonNull
  public final ImageView shimmeriv5;

  @NonNull
  public final ImageView shimmeriv6;

  @NonNull
  public final ImageView shimmeriv7;

  @NonNull
  public final FrameLayout shimmers;

  @NonNull
  public final ImageView titleNetworkIcon;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final ProgressBar tryAgainProgress;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The constructor itself just stores them.
   */
  private ActivityMonitorSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull FrameLayout backFrame, @NonNull ImageView clearText,
      @NonNull RecyclerView filteredColumnRecyclerView, @NonNull RelativeLayout filteredListLayout,
      @NonNull TextView illuscontent, @NonNull TextView illustitle,
      @NonNull LinearLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull RecyclerView monitorSaveRecyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout searchBoxLayout, @NonNull EditText searchEditText,
      @NonNull TextView searchHeader, @NonNull ImageView searchIcon,
      @NonNull LinearLayout shimmerText, @NonNull LinearLayout shimmerText1,
      @NonNull LinearLayout shimmerText2, @NonNull LinearLayout shimmerText4,
      @NonNull LinearLayout shimmerText5, @NonNull LinearLayout shimmerText6,
      @NonNull LinearLayout shimmerText7, @NonNull ImageView shimmeriv,
      @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2, @NonNull ImageView shimmeriv4,
      @NonNull ImageView shimmeriv5, @NonNull ImageView shimmeriv6, @NonNull ImageView shimmeriv7,
      @NonNull FrameLayout shimmers, @NonNull ImageView titleNetworkIcon,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull TextView tryAgain, @NonNull ProgressBar tryAgainProgress) {
    // Only fields are assigned here; no visibility, text or listener is touched, so the views keep
    // whatever state the layout inflated them with.
    this.rootView = rootView;
    this.add = add;
    this.backFrame = backFrame;
    this.clearText = clearText;
    this.filteredColumnRecyclerView = filteredColumnRecyclerView;
    this.filteredListLayout = filteredListLayout;
    this.illuscontent = illuscontent;
    this.illustitle = illustitle;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.monitorSaveRecyclerView = monitorSaveRecyclerView;
    this.refresh = refresh;
    this.searchBoxLayout = searchBoxLayout;
    this.searchEditText = searchEditText;
    this.searchHeader = searchHeader;
    this.searchIcon = searchIcon;
    this.shimmerText = shimmerText;
    this.shimmerText1 = shimmerText1;
    this.shimmerText2 = shimmerText2;
    this.shimmerText4 = shimmerText4;
    this.shimmerText5 = shimmerText5;
    this.shimmerText6 = shimmerText6;
    this.shimmerText7 = shimmerText7;
    this.shimmeriv = shimmeriv;
    this.shimmeriv1 = shimmeriv1;
    this.shimmeriv2 = shimmeriv2;
    this.shimmeriv4 = shimmeriv4;
    this.shimmeriv5 = shimmeriv5;
    this.shimmeriv6 = shimmeriv6;
    this.shimmeriv7 = shimmeriv7;
    this.shimmers = shimmers;
    this.titleNetworkIcon = titleNetworkIcon;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tryAgain = tryAgain;
    this.tryAgainProgress = tryAgainProgress;
  }

  /**
   * Returns the same view that was passed to bind, already cast. Adding it to a window or parent
   * is the caller's job unless inflate attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must attach it, for example by passing getRoot to an
    // activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout's root rather than the
    // parent; the parent still lends layout parameters. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_monitor_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated roots pass through the same checks as any view handed to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view, but each lookup searches only the root's children and their descendants,
   * taking the first match. If two descendants share an id, the one under the earlier child is
   * bound. On a view that is not a ViewGroup every lookup comes back empty, so bind fails on
   * R.id.add.
   */
  @NonNull
  public static ActivityMonitorSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. When several views are absent, only
      // the earliest one in this sequence is reported.
      id = R.id.add;
      // findChildViewById is generic, so the expected type comes from this variable. A view of
      // another class under this id throws ClassCastException at the assignment instead of
      // breaking out.
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.clearText;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.filteredColumnRecyclerView;
      RecyclerView filteredColumnRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filteredColumnRecyclerView == null) {
        break missingId;
      }

      id = R.id.filteredListLayout;
      RelativeLayout filteredListLayout = ViewBindings.findChildViewById(rootView, id);
      if (filteredListLayout == null) {
        break missingId;
      }

      id = R.id.illuscontent;
      TextView illuscontent = ViewBindings.findChildViewById(rootView, id);
      if (illuscontent == null) {
        break missingId;
      }

      id = R.id.illustitle;
      TextView illustitle = ViewBindings.findChildViewById(rootView, id);
      if (illustitle == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      LinearLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.monitorSaveRecyclerView;
      RecyclerView monitorSaveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monitorSaveRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      id = R.id.searchHeader;
      TextView searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // From here on the layout ids contain underscores, so the constant names differ from the
      // field names; shimmer_text becomes shimmerText.
      id = R.id.shimmer_text;
      LinearLayout shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = R.id.shimmer_text1;
      LinearLayout shimmerText1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText1 == null) {
        break missingId;
      }

      id = R.id.shimmer_text2;
      LinearLayout shimmerText2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText2 == null) {
        break missingId;
      }

      // The suffixes jump from 2 to 4, and bind looks up exactly the ids listed. A layout view
      // with any other suffix has no field here.
      id = R.id.shimmer_text4;
      LinearLayout shimmerText4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText4 == null) {
        break missingId;
      }

      id = R.id.shimmer_text5;
      LinearLayout shimmerText5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText5 == null) {
        break missingId;
      }

      id = R.id.shimmer_text6;
      LinearLayout shimmerText6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText6 == null) {
        break missingId;
      }

      id = R.id.shimmer_text7;
      LinearLayout shimmerText7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText7 == null) {
        break missingId;
      }

      id = R.id.shimmeriv;
      ImageView shimmeriv = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv == null) {
        break missingId;
      }

      id = R.id.shimmeriv1;
      ImageView shimmeriv1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv1 == null) {
        break missingId;
      }

      id = R.id.shimmeriv2;
      ImageView shimmeriv2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv2 == null) {
        break missingId;
      }

      id = R.id.shimmeriv4;
      ImageView shimmeriv4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv4 == null) {
        break missingId;
      }

      id = R.id.shimmeriv5;
      ImageView shimmeriv5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv5 == null) {
        break missingId;
      }

      id = R.id.shimmeriv6;
      ImageView shimmeriv6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv6 == null) {
        break missingId;
      }

      id = R.id.shimmeriv7;
      ImageView shimmeriv7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv7 == null) {
        break missingId;
      }

      // This is looked up on its own, like every other view. bind checks only that each view
      // exists somewhere below the root, not that the shimmer_text and shimmeriv views sit inside
      // this one.
      id = R.id.shimmers;
      FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.titleNetworkIcon;
      ImageView titleNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleNetworkIcon == null) {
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

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tryAgainProgress;
      ProgressBar tryAgainProgress = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainProgress == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The root cast happens last, so a root that is
      // not a LinearLayout, with every child present, throws ClassCastException here rather than
      // the missing-view exception.
      return new ActivityMonitorSaveBinding((LinearLayout) rootView, add, backFrame, clearText,
          filteredColumnRecyclerView, filteredListLayout, illuscontent, illustitle,
          illustrationFrame, illustrationImage, monitorSaveRecyclerView, refresh, searchBoxLayout,
          searchEditText, searchHeader, searchIcon, shimmerText, shimmerText1, shimmerText2,
          shimmerText4, shimmerText5, shimmerText6, shimmerText7, shimmeriv, shimmeriv1, shimmeriv2,
          shimmeriv4, shimmeriv5, shimmeriv6, shimmeriv7, shimmers, titleNetworkIcon, titleheader,
          toolbarTitle, tryAgain, tryAgainProgress);
    }
    // id holds the constant assigned just before the failing lookup. For example, if every view
    // through searchIcon exists but shimmer_text does not, id is R.id.shimmer_text and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
