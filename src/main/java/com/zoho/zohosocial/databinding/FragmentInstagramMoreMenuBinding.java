/*
 * Binds the views of the R.layout.fragment_instagram_more_menu layout to typed, non-null fields,
 * so callers can reach them without repeated lookups. Callers either inflate the layout with one
 * of the inflate overloads or pass an already inflated tree to bind. Both routes end in bind,
 * which looks up the eighteen child ids in a fixed order before calling the private constructor.
 * If any id is absent, no object is created and a NullPointerException names that id. getRoot
 * returns the same root view that bind received, so the fields and the root always describe one
 * tree.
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

public final class FragmentInstagramMoreMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts its argument to that class; a
   * root of another class fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant whose layout id has the same name; the fields are final
   * and set only by the private constructor, so they stay tied to one tree.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final TextView inCopy;

  @NonNull
  public final FrameLayout inCopyFrame;

  @NonNull
  public final TextView inCopyURL;

  @NonNull
  public final FrameLayout inCopyURLFrame;

  @NonNull
  public final TextView inEditNew;

  @NonNull
  public final FrameLayout inEditNewFrame;

  @NonNull
  public final TextView inInsights;

  @NonNull
  public final FrameLayout inInsightsFrame;

  @NonNull
  public final TextView inOpen;

  @NonNull
  public final FrameLayout inOpenFrame;

  @NonNull
  public final TextView inShare;

  @NonNull
  public final FrameLayout inShareFrame;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded; it stores the references and checks nothing itself.
   */
  private FragmentInstagramMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView editNewIcon,
      @NonNull TextView inCopy, @NonNull FrameLayout inCopyFrame, @NonNull TextView inCopyURL,
      @NonNull FrameLayout inCopyURLFrame, @NonNull TextView inEditNew,
      @NonNull FrameLayout inEditNewFrame, @NonNull TextView inInsights,
      @NonNull FrameLayout inInsightsFrame, @NonNull TextView inOpen,
      @NonNull FrameLayout inOpenFrame, @NonNull TextView inShare,
      @NonNull FrameLayout inShareFrame, @NonNull ImageView insightsIcon,
      @NonNull ImageView openIcon, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.editNewIcon = editNewIcon;
    this.inCopy = inCopy;
    this.inCopyFrame = inCopyFrame;
    this.inCopyURL = inCopyURL;
    this.inCopyURLFrame = inCopyURLFrame;
    this.inEditNew = inEditNew;
    this.inEditNewFrame = inEditNewFrame;
    this.inInsights = inInsights;
    this.inInsightsFrame = inInsightsFrame;
    this.inOpen = inOpen;
    this.inOpenFrame = inOpenFrame;
    this.inShare = inShare;
    this.inShareFrame = inShareFrame;
    this.insightsIcon = insightsIcon;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes are not turned into LayoutParams;
   * use the three-argument overload when the view will go into a known container.
   */
  @NonNull
  public static FragmentInstagramMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which bind needs; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_instagram_more_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break leaves this labeled block and skips the remaining lookups and the return; the
    // constructor is reached only when all eighteen views are found.
    missingId: {
      id = R.id.copyIcon;
      // Yields null when no view under rootView has this id; a view of another class under the id
      // fails the ImageView cast with ClassCastException instead of breaking out.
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

      id = R.id.inCopy;
      TextView inCopy = ViewBindings.findChildViewById(rootView, id);
      if (inCopy == null) {
        break missingId;
      }

      id = R.id.inCopyFrame;
      FrameLayout inCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (inCopyFrame == null) {
        break missingId;
      }

      id = R.id.inCopyURL;
      TextView inCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (inCopyURL == null) {
        break missingId;
      }

      id = R.id.inCopyURLFrame;
      FrameLayout inCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (inCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.inEditNew;
      TextView inEditNew = ViewBindings.findChildViewById(rootView, id);
      if (inEditNew == null) {
        break missingId;
      }

      id = R.id.inEditNewFrame;
      FrameLayout inEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (inEditNewFrame == null) {
        break missingId;
      }

      id = R.id.inInsights;
      TextView inInsights = ViewBindings.findChildViewById(rootView, id);
      if (inInsights == null) {
        break missingId;
      }

      id = R.id.inInsightsFrame;
      FrameLayout inInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (inInsightsFrame == null) {
        break missingId;
      }

      id = R.id.inOpen;
      TextView inOpen = ViewBindings.findChildViewById(rootView, id);
      if (inOpen == null) {
        break missingId;
      }

      id = R.id.inOpenFrame;
      FrameLayout inOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (inOpenFrame == null) {
        break missingId;
      }

      id = R.id.inShare;
      TextView inShare = ViewBindings.findChildViewById(rootView, id);
      if (inShare == null) {
        break missingId;
      }

      id = R.id.inShareFrame;
      FrameLayout inShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (inShareFrame == null) {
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

      return new FragmentInstagramMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          editNewIcon, inCopy, inCopyFrame, inCopyURL, inCopyURLFrame, inEditNew, inEditNewFrame,
          inInsights, inInsightsFrame, inOpen, inOpenFrame, inShare, inShareFrame, insightsIcon,
          openIcon, shareIcon);
    }
    // id still holds the first failed lookup: if copyIcon and copyURLIcon are found but
    // editNewIcon is not, id is R.id.editNewIcon and the message ends with a name of the form
    // package:id/editNewIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
