/*
 * Holds typed references to the views of the activity_monitor_search layout so callers can reach
 * them without their own lookups. Callers get an instance from inflate, which builds the layout
 * and hands the root to bind, or from bind directly with a root that is already inflated. bind
 * resolves each of the twenty-six child views by resource ID and constructs the object only when
 * every one is found. Otherwise it throws with the name of the first missing ID. Every field is
 * final and set once in the private constructor, so the references stay fixed for the object's
 * life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Meets the ViewBinding contract by returning from getRoot the LinearLayout that bind received.
 */
public final class ActivityMonitorSearchBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and exposed only through getRoot, and it is
   * typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView illuscontent;

  @NonNull
  public final TextView illustitle;

  @NonNull
  public final LinearLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Like every public field here, this is non-null once construction succeeds, because bind throws
   * before constructing if any lookup fails.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView searchHeader;

  @NonNull
  public final ImageView searchIcon;

  /**
   * findChildViewById is generic, so its result is cast to RecyclerView on assignment in bind; a
   * view of another type under this ID would fail there.
   */
  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  /**
   * Field names are the layout IDs in camel case, so R.id.shimmer_text maps to shimmerText and
   * R.id.shimmer_text1 maps to shimmerText1.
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
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final ProgressBar tryAgainProgress;

  /**
   * Private so that instances come only from bind, which guarantees each argument was actually
   * found. The argument order must match the call in bind exactly, since many parameters share a
   * type and a swap would still compile.
   */
  private ActivityMonitorSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageView close, @NonNull TextView illuscontent,
      @NonNull TextView illustitle, @NonNull LinearLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull ImageView networkIcon,
      @NonNull EditText searchEditText, @NonNull TextView searchHeader,
      @NonNull ImageView searchIcon, @NonNull RecyclerView searchResultsRecyclerView,
      @NonNull FrameLayout shimmerText, @NonNull FrameLayout shimmerText1,
      @NonNull FrameLayout shimmerText2, @NonNull FrameLayout shimmerText4,
      @NonNull FrameLayout shimmerText5, @NonNull ImageView shimmeriv,
      @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2, @NonNull ImageView shimmeriv4,
      @NonNull ImageView shimmeriv5, @NonNull FrameLayout shimmers, @NonNull TextView titleTv,
      @NonNull RelativeLayout titleheader, @NonNull TextView tryAgain,
      @NonNull ProgressBar tryAgainProgress) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.close = close;
    this.illuscontent = illuscontent;
    this.illustitle = illustitle;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.networkIcon = networkIcon;
    this.searchEditText = searchEditText;
    this.searchHeader = searchHeader;
    this.searchIcon = searchIcon;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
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
    this.titleTv = titleTv;
    this.titleheader = titleheader;
    this.tryAgain = tryAgain;
    this.tryAgainProgress = tryAgainProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root passed to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityMonitorSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root into a
    // view hierarchy itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the parent only
    // supplies layout params for the root. inflate then returns the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_monitor_search, parent, false);
    if (attachToParent) {
      // Attaching is done separately after inflation so that root, not parent, is the view that
      // gets bound.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so getRoot on the result is the inflated layout in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out so its ID is reported.
    int id;
    // Each break jumps past the return straight to the exception code, with id still holding the
    // ID whose lookup just failed. For example, if searchEditText is absent, the seven views found
    // before it are discarded and id equals R.id.searchEditText when control reaches the throw.
    missingId: {
      // Lookup order decides which ID the exception names when several views are absent. backFrame
      // is checked first and tryAgainProgress last.
      id = R.id.backFrame;
      // Searches the views under rootView for this ID. A null result means the layout has no such
      // view.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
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

      id = R.id.searchResultsRecyclerView;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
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

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds does control fall through to the
      // construction below.
      id = R.id.tryAgainProgress;
      ProgressBar tryAgainProgress = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainProgress == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, which can happen when bind is called directly with some
      // other root.
      return new ActivityMonitorSearchBinding((LinearLayout) rootView, backFrame, close,
          illuscontent, illustitle, illustrationFrame, illustrationImage, networkIcon,
          searchEditText, searchHeader, searchIcon, searchResultsRecyclerView, shimmerText,
          shimmerText1, shimmerText2, shimmerText4, shimmerText5, shimmeriv, shimmeriv1, shimmeriv2,
          shimmeriv4, shimmeriv5, shimmers, titleTv, titleheader, tryAgain, tryAgainProgress);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the caller never receives a partial binding whose @NonNull
    // fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
