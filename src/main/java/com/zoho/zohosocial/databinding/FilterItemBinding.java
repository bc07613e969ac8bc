/*
 * Binds the filter_item layout's views to fields. bind looks up three child views by ID and uses
 * the root itself as filterCard, and both inflate methods end in bind. A missing ID stops binding
 * with a NullPointerException that names it.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout border;

  /**
   * The same LinearLayoutCompat object as rootView, so filterCard and getRoot() return one view.
   */
  @NonNull
  public final LinearLayoutCompat filterCard;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView filterPreview;

  private FilterItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout border,
      @NonNull LinearLayoutCompat filterCard, @NonNull TextView filterName,
      @NonNull ImageView filterPreview) {
    this.rootView = rootView;
    this.border = border;
    this.filterCard = filterCard;
    this.filterName = filterName;
    this.filterPreview = filterPreview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Inflation never attaches, so root stays
   * the layout root that bind expects, and any attaching is done afterwards by addView.
   */
  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.border;
      FrameLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // No lookup is needed because the card is the layout root. The cast runs after the border
      // lookup and before the filterName lookup, and throws ClassCastException if the root is not
      // a LinearLayoutCompat.
      LinearLayoutCompat filterCard = (LinearLayoutCompat) rootView;

      id = R.id.filterName;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filterPreview;
      ImageView filterPreview = ViewBindings.findChildViewById(rootView, id);
      if (filterPreview == null) {
        break missingId;
      }

      return new FilterItemBinding((LinearLayoutCompat) rootView, border, filterCard, filterName,
          filterPreview);
    }
    // id holds the ID of the lookup that failed, so the message names that view. For example, it
    // names filterPreview when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
