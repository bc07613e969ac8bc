/*
 * Wraps the view tree of the fragment_blueksy_more_menu layout in an object holding typed
 * references to its root LinearLayout and to twenty-one child views: seven FrameLayouts, seven
 * ImageViews and seven TextViews. Callers can inflate the layout through either inflate overload,
 * or hand an already inflated view to bind. Both paths end in bind, which looks up each child by
 * ID and passes them all to the private constructor. Every reference is final and set once there,
 * so a binding never changes after it is built. Lookup stops at the first ID it cannot find and
 * throws an exception naming it.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentBlueksyMoreMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editNewIcon;

  /**
   * The frm, icon and tv fields are all required, so bind throws rather than leave any of them
   * null.
   */
  @NonNull
  public final FrameLayout frmCopy;

  @NonNull
  public final FrameLayout frmCopyURL;

  @NonNull
  public final FrameLayout frmDelete;

  @NonNull
  public final FrameLayout frmEditAsNew;

  @NonNull
  public final FrameLayout frmInsights;

  @NonNull
  public final FrameLayout frmOpen;

  @NonNull
  public final FrameLayout frmShare;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyURL;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditNew;

  @NonNull
  public final TextView tvInsights;

  @NonNull
  public final TextView tvOpenInApp;

  @NonNull
  public final TextView tvShare;

  /**
   * Only stores views that have already been checked. It does no checks itself, so bind is what
   * guarantees that no argument is null.
   */
  private FragmentBlueksyMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView deleteIcon,
      @NonNull ImageView editNewIcon, @NonNull FrameLayout frmCopy,
      @NonNull FrameLayout frmCopyURL, @NonNull FrameLayout frmDelete,
      @NonNull FrameLayout frmEditAsNew, @NonNull FrameLayout frmInsights,
      @NonNull FrameLayout frmOpen, @NonNull FrameLayout frmShare, @NonNull ImageView insightsIcon,
      @NonNull ImageView openIcon, @NonNull ImageView shareIcon, @NonNull TextView tvCopy,
      @NonNull TextView tvCopyURL, @NonNull TextView tvDelete, @NonNull TextView tvEditNew,
      @NonNull TextView tvInsights, @NonNull TextView tvOpenInApp, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.deleteIcon = deleteIcon;
    this.editNewIcon = editNewIcon;
    this.frmCopy = frmCopy;
    this.frmCopyURL = frmCopyURL;
    this.frmDelete = frmDelete;
    this.frmEditAsNew = frmEditAsNew;
    this.frmInsights = frmInsights;
    this.frmOpen = frmOpen;
    this.frmShare = frmShare;
    this.insightsIcon = insightsIcon;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
    this.tvCopy = tvCopy;
    this.tvCopyURL = tvCopyURL;
    this.tvDelete = tvDelete;
    this.tvEditNew = tvEditNew;
    this.tvInsights = tvInsights;
    this.tvOpenInApp = tvOpenInApp;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, and every public field points at a
    // view inside this tree.
    return rootView;
  }

  @NonNull
  public static FragmentBlueksyMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlueksyMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root's layout parameters can be generated for it. Attaching is done by
    // hand below, so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_blueksy_more_menu, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. When it is false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing any required ID fails here exactly
    // as it would when bind is called on its own.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout containing every required ID. A missing ID throws
   * NullPointerException, and a root of another type throws ClassCastException at the cast in the
   * final return.
   */
  @NonNull
  public static FragmentBlueksyMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error code.
    // Only the final return leaves the block normally, so reaching the code after the block always
    // means some lookup came back null.
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view being searched for. When a
      // break happens, id still holds the ID that was not found.
      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copyURLIcon;
      ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyURLIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.frmCopy;
      FrameLayout frmCopy = ViewBindings.findChildViewById(rootView, id);
      if (frmCopy == null) {
        break missingId;
      }

      id = R.id.frmCopyURL;
      FrameLayout frmCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (frmCopyURL == null) {
        break missingId;
      }

      id = R.id.frmDelete;
      FrameLayout frmDelete = ViewBindings.findChildViewById(rootView, id);
      if (frmDelete == null) {
        break missingId;
      }

      id = R.id.frmEditAsNew;
      FrameLayout frmEditAsNew = ViewBindings.findChildViewById(rootView, id);
      if (frmEditAsNew == null) {
        break missingId;
      }

      id = R.id.frmInsights;
      FrameLayout frmInsights = ViewBindings.findChildViewById(rootView, id);
      if (frmInsights == null) {
        break missingId;
      }

      id = R.id.frmOpen;
      FrameLayout frmOpen = ViewBindings.findChildViewById(rootView, id);
      if (frmOpen == null) {
        break missingId;
      }

      id = R.id.frmShare;
      FrameLayout frmShare = ViewBindings.findChildViewById(rootView, id);
      if (frmShare == null) {
        break missingId;
      }

      id = R.id.insightsIcon;
      ImageView insightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (insightsIcon == null) {
        break missingId;
      }

      id = R.id.openIcon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCopyURL;
      TextView tvCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyURL == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEditNew;
      TextView tvEditNew = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNew == null) {
        break missingId;
      }

      id = R.id.tvInsights;
      TextView tvInsights = ViewBindings.findChildViewById(rootView, id);
      if (tvInsights == null) {
        break missingId;
      }

      id = R.id.tvOpenInApp;
      TextView tvOpenInApp = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInApp == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first failure. If both tvDelete and tvShare
      // were absent, only tvDelete would be reported.
      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so every argument is non-null.
      return new FragmentBlueksyMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          deleteIcon, editNewIcon, frmCopy, frmCopyURL, frmDelete, frmEditAsNew, frmInsights,
          frmOpen, frmShare, insightsIcon, openIcon, shareIcon, tvCopy, tvCopyURL, tvDelete,
          tvEditNew, tvInsights, tvOpenInApp, tvShare);
    }
    // Turns the numeric ID left in id into its resource name. For example, a missing tvCopy is
    // reported by a name of the form package:id/tvCopy, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
