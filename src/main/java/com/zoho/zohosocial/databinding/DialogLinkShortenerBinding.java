/*
 * Holds typed references to the three TextViews and one RecyclerView of
 * R.layout.dialog_link_shortener, rooted at a LinearLayout. The inflate overloads build the layout
 * and pass its root to bind, which resolves the four ids in order and calls the private
 * constructor only if every one is present. A missing view stops binding at once with an exception
 * naming it, so a constructed instance never holds null views.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogLinkShortenerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkShortenCancelButton;

  @NonNull
  public final TextView linkShortenDoneButton;

  @NonNull
  public final TextView linkShortenerTitle;

  /**
   * bind supplies this list without an adapter or layout manager; those have to be set by whoever
   * shows the dialog content.
   */
  @NonNull
  public final RecyclerView linkShortenerTypesRecyclerView;

  private DialogLinkShortenerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkShortenCancelButton, @NonNull TextView linkShortenDoneButton,
      @NonNull TextView linkShortenerTitle,
      @NonNull RecyclerView linkShortenerTypesRecyclerView) {
    this.rootView = rootView;
    this.linkShortenCancelButton = linkShortenCancelButton;
    this.linkShortenDoneButton = linkShortenDoneButton;
    this.linkShortenerTitle = linkShortenerTitle;
    this.linkShortenerTypesRecyclerView = linkShortenerTypesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkShortenerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent to derive layout parameters from and
    // no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkShortenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the LinearLayout root rather than the
    // parent, which is what the cast in bind relies on.
    View root = inflater.inflate(R.layout.dialog_link_shortener, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkShortenerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linkShortenCancelButton;
      TextView linkShortenCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (linkShortenCancelButton == null) {
        break missingId;
      }

      id = R.id.linkShortenDoneButton;
      TextView linkShortenDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (linkShortenDoneButton == null) {
        break missingId;
      }

      id = R.id.linkShortenerTitle;
      TextView linkShortenerTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkShortenerTitle == null) {
        break missingId;
      }

      id = R.id.linkShortenerTypesRecyclerView;
      // The generic lookup is cast to RecyclerView at this assignment, so a view of some other
      // class carrying this id throws ClassCastException rather than taking the missing-view
      // branch.
      RecyclerView linkShortenerTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linkShortenerTypesRecyclerView == null) {
        break missingId;
      }

      // All four views exist here; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new DialogLinkShortenerBinding((LinearLayout) rootView, linkShortenCancelButton,
          linkShortenDoneButton, linkShortenerTitle, linkShortenerTypesRecyclerView);
    }
    // Uses the id of the lookup that failed, so for a layout without linkShortenDoneButton the
    // message names that resource and the later two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
