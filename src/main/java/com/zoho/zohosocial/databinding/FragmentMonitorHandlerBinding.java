/*
 * Binds the views of the fragment_monitor_handler layout to typed final fields, so callers can
 * reach them without repeated id lookups. Callers get an instance from either inflate overload or
 * from bind on a view that is already inflated. Both inflate paths end in bind, which looks up
 * every child by id in a fixed order and passes them to the private constructor. The instance
 * holds no other state, and getRoot returns the RelativeLayout that all the fields sit inside. If
 * any required child is absent, bind throws instead of returning a partly filled binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentMonitorHandlerBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, whose return type is narrowed from
   * View to RelativeLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once in the private constructor, and only bind calls
   * that constructor, so once bind returns every field is non-null as the annotations declare.
   */
  @NonNull
  public final RelativeLayout headerFrame;

  @NonNull
  public final TextView illuscontent;

  @NonNull
  public final TextView illustitle;

  @NonNull
  public final LinearLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final RecyclerView monitorHandlerRecyclerView;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final FrameLayout networkFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView newPostBubble;

  @NonNull
  public final SwipeRefreshLayout refresh;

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
  public final FrameLayout shimmers;

  @NonNull
  public final TextView smonitorTitle;

  @NonNull
  public final FrameLayout snetworkFrame;

  @NonNull
  public final ImageView snetworkIcon;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final ProgressBar tryAgainProgress;

  /**
   * Takes the root and the views in the same order as the fields; bind has already checked each
   * one for null, so nothing is checked again here.
   */
  private FragmentMonitorHandlerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerFrame, @NonNull TextView illuscontent,
      @NonNull TextView illustitle, @NonNull LinearLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull RecyclerView monitorHandlerRecyclerView,
      @NonNull TextView monitorTitle, @NonNull FrameLayout networkFrame,
      @NonNull ImageView networkIcon, @NonNull TextView newPostBubble,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout shimmerText,
      @NonNull LinearLayout shimmerText1, @NonNull LinearLayout shimmerText2,
      @NonNull LinearLayout shimmerText4, @NonNull LinearLayout shimmerText5,
      @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5, @NonNull FrameLayout shimmers,
      @NonNull TextView smonitorTitle, @NonNull FrameLayout snetworkFrame,
      @NonNull ImageView snetworkIcon, @NonNull TextView tryAgain,
      @NonNull ProgressBar tryAgainProgress) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.illuscontent = illuscontent;
    this.illustitle = illustitle;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.monitorHandlerRecyclerView = monitorHandlerRecyclerView;
    this.monitorTitle = monitorTitle;
    this.networkFrame = networkFrame;
    this.networkIcon = networkIcon;
    this.newPostBubble = newPostBubble;
    this.refresh = refresh;
    this.shimmerText = shimmerText;
    this.shimmerText1 = shimmerText1;
    this.shimmerText2 = shimmerText2;
    this.shimmerText4 = shimmerText4;
    this.shimmerText5 = shimmerText5;
    this.shimmeriv = shimmeriv;
    this.shimmeriv1 = shimmeriv1;
    this.shimmeriv2 = shimmeriv2;
    this.shimmeriv4 = shimmeriv4;
    this.shimmeriv5 = shimmeriv5;
    this.shimmers = shimmers;
    this.smonitorTitle = smonitorTitle;
    this.snetworkFrame = snetworkFrame;
    this.snetworkIcon = snetworkIcon;
    this.tryAgain = tryAgain;
    this.tryAgainProgress = tryAgainProgress;
  }

  /**
   * Returns the same object that bind received, already typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout parameters from, so the
   * layout_ attributes on the XML root are dropped until a caller adds the view somewhere.
   */
  @NonNull
  public static FragmentMonitorHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true, because an attaching
    // inflate returns parent instead of the layout's root and bind would then search the wrong
    // view; passing parent still lets the root's layout parameters be built for that parent.
    View root = inflater.inflate(R.layout.fragment_monitor_handler, parent, false);
    // A true flag with a null parent fails at addView, so attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the root has already been added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorHandlerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id last looked up.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // even when several are absent; if illustitle and tryAgain are both gone, id is left at
    // R.id.illustitle and tryAgain is never reached.
    missingId: {
      id = R.id.headerFrame;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // the id; its result is cast to the declared type, so a view with this id but another class
      // fails with ClassCastException before the null check.
      RelativeLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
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

      id = R.id.monitorHandlerRecyclerView;
      RecyclerView monitorHandlerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monitorHandlerRecyclerView == null) {
        break missingId;
      }

      id = R.id.monitorTitle;
      TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitorTitle == null) {
        break missingId;
      }

      id = R.id.networkFrame;
      FrameLayout networkFrame = ViewBindings.findChildViewById(rootView, id);
      if (networkFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.newPostBubble;
      TextView newPostBubble = ViewBindings.findChildViewById(rootView, id);
      if (newPostBubble == null) {
        break missingId;
      }

      id = R.id.refresh;
      // This SwipeRefreshLayout sits below the root, so it has to be found by id, unlike the
      // notifications layout, where the refresh view is the root itself.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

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

      id = R.id.shimmers;
      FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.smonitorTitle;
      TextView smonitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (smonitorTitle == null) {
        break missingId;
      }

      id = R.id.snetworkFrame;
      FrameLayout snetworkFrame = ViewBindings.findChildViewById(rootView, id);
      if (snetworkFrame == null) {
        break missingId;
      }

      id = R.id.snetworkIcon;
      ImageView snetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (snetworkIcon == null) {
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

      // The cast to RelativeLayout is the only check of the root's type; a root of another class
      // passes all lookups and then fails here with ClassCastException.
      return new FragmentMonitorHandlerBinding((RelativeLayout) rootView, headerFrame, illuscontent,
          illustitle, illustrationFrame, illustrationImage, monitorHandlerRecyclerView,
          monitorTitle, networkFrame, networkIcon, newPostBubble, refresh, shimmerText,
          shimmerText1, shimmerText2, shimmerText4, shimmerText5, shimmeriv, shimmeriv1, shimmeriv2,
          shimmeriv4, shimmeriv5, shimmers, smonitorTitle, snetworkFrame, snetworkIcon, tryAgain,
          tryAgainProgress);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing illustitle
    // yields a message ending in :id/illustitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
