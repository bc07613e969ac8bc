/*
 * Binds the fragment_linkedin_more_menu layout: a LinearLayout root and eighteen views beneath it,
 * in six name groups (copy, copyURL, editNew, insights, open, share) that each have an ImageView,
 * a TextView and a FrameLayout. inflate turns the layout into a view tree and hands it to bind.
 * bind finds every child by ID, in the same alphabetical order as the constructor parameters, then
 * builds the binding. If any ID is absent, bind throws with that ID's resource name and returns no
 * binding, so every public field of a returned binding is non-null.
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

/**
 * View binding for the fragment_linkedin_more_menu layout.
 */
public final class FragmentLinkedinMoreMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and assigned once in the constructor, so callers read them
   * directly without further lookups.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final TextView lnCopy;

  @NonNull
  public final FrameLayout lnCopyFrame;

  @NonNull
  public final TextView lnCopyURL;

  @NonNull
  public final FrameLayout lnCopyURLFrame;

  @NonNull
  public final TextView lnEditNew;

  @NonNull
  public final FrameLayout lnEditNewFrame;

  @NonNull
  public final TextView lnInsights;

  @NonNull
  public final FrameLayout lnInsightsFrame;

  @NonNull
  public final TextView lnOpen;

  @NonNull
  public final FrameLayout lnOpenFrame;

  @NonNull
  public final TextView lnShare;

  @NonNull
  public final FrameLayout lnShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Parameters follow alphabetical ID order, matching both the lookups in bind and the argument
   * list at its end; many share a type, so a swapped pair would still compile and bind the wrong
   * view.
   */
  private FragmentLinkedinMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView editNewIcon,
      @NonNull ImageView insightsIcon, @NonNull TextView lnCopy, @NonNull FrameLayout lnCopyFrame,
      @NonNull TextView lnCopyURL, @NonNull FrameLayout lnCopyURLFrame,
      @NonNull TextView lnEditNew, @NonNull FrameLayout lnEditNewFrame,
      @NonNull TextView lnInsights, @NonNull FrameLayout lnInsightsFrame, @NonNull TextView lnOpen,
      @NonNull FrameLayout lnOpenFrame, @NonNull TextView lnShare,
      @NonNull FrameLayout lnShareFrame, @NonNull ImageView openIcon,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.editNewIcon = editNewIcon;
    this.insightsIcon = insightsIcon;
    this.lnCopy = lnCopy;
    this.lnCopyFrame = lnCopyFrame;
    this.lnCopyURL = lnCopyURL;
    this.lnCopyURLFrame = lnCopyURLFrame;
    this.lnEditNew = lnEditNew;
    this.lnEditNewFrame = lnEditNewFrame;
    this.lnInsights = lnInsights;
    this.lnInsightsFrame = lnInsightsFrame;
    this.lnOpen = lnOpen;
    this.lnOpenFrame = lnOpenFrame;
    this.lnShare = lnShare;
    this.lnShareFrame = lnShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkedinMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkedinMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs;
    // attaching happens separately below, and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_linkedin_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLinkedinMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw below; id is
    // assigned before each lookup, so it always holds the ID that failed.
    missingId: {
      // Lookups stop at the first miss: if copyURLIcon and shareIcon are both absent, the message
      // names only copyURLIcon.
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

      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.insightsIcon;
      ImageView insightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (insightsIcon == null) {
        break missingId;
      }

      id = R.id.lnCopy;
      TextView lnCopy = ViewBindings.findChildViewById(rootView, id);
      if (lnCopy == null) {
        break missingId;
      }

      id = R.id.lnCopyFrame;
      FrameLayout lnCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnCopyFrame == null) {
        break missingId;
      }

      id = R.id.lnCopyURL;
      TextView lnCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (lnCopyURL == null) {
        break missingId;
      }

      id = R.id.lnCopyURLFrame;
      FrameLayout lnCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.lnEditNew;
      TextView lnEditNew = ViewBindings.findChildViewById(rootView, id);
      if (lnEditNew == null) {
        break missingId;
      }

      id = R.id.lnEditNewFrame;
      FrameLayout lnEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnEditNewFrame == null) {
        break missingId;
      }

      id = R.id.lnInsights;
      TextView lnInsights = ViewBindings.findChildViewById(rootView, id);
      if (lnInsights == null) {
        break missingId;
      }

      id = R.id.lnInsightsFrame;
      FrameLayout lnInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnInsightsFrame == null) {
        break missingId;
      }

      id = R.id.lnOpen;
      TextView lnOpen = ViewBindings.findChildViewById(rootView, id);
      if (lnOpen == null) {
        break missingId;
      }

      id = R.id.lnOpenFrame;
      FrameLayout lnOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnOpenFrame == null) {
        break missingId;
      }

      id = R.id.lnShare;
      TextView lnShare = ViewBindings.findChildViewById(rootView, id);
      if (lnShare == null) {
        break missingId;
      }

      id = R.id.lnShareFrame;
      FrameLayout lnShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnShareFrame == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentLinkedinMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          editNewIcon, insightsIcon, lnCopy, lnCopyFrame, lnCopyURL, lnCopyURLFrame, lnEditNew,
          lnEditNewFrame, lnInsights, lnInsightsFrame, lnOpen, lnOpenFrame, lnShare, lnShareFrame,
          openIcon, shareIcon);
    }
    // getResourceName converts the int ID to a readable package:id/entry name, so the message
    // shows, for example, id/lnShareFrame rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
