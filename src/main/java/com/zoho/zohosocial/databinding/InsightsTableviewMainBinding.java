/*
 * Binds the insights_tableview_main layout, a table with a header text, left and right column
 * headers, indicator texts, a data area holding a RecyclerView for rows, and an error frame, to
 * typed references. inflate builds the layout and hands its root to bind, which can also take a
 * root inflated elsewhere. bind finds ten child views in a fixed order, takes the root itself as
 * rootLayout, and throws with the resource name of the first missing child. The RecyclerView is
 * only exposed here; the rows, their adapter and their data are set by the code that uses this
 * binding.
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

import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class InsightsTableviewMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * errorFrame and llData are separate required children; both must exist in the layout for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout errorFrame;

  @NonNull
  public final TextView indicator;

  /**
   * indicator, indicator1, indicator2 and lineIndicator are four distinct required TextViews, each
   * found under its own id.
   */
  @NonNull
  public final TextView indicator1;

  @NonNull
  public final TextView indicator2;

  @NonNull
  public final TextView lineIndicator;

  @NonNull
  public final LinearLayout llData;

  /**
   * Typed as RecyclerView, so the view found under R.id.rcvTableRow must be one.
   */
  @NonNull
  public final RecyclerView rcvTableRow;

  /**
   * rootLayout is the root itself, the same object getRoot returns, not a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView tvRowLeftHeader;

  @NonNull
  public final MaterialTextView tvRowRightHeader;

  @NonNull
  public final MaterialTextView tvTableHeader;

  /**
   * Private and reached only from bind once all ten lookups have succeeded, so it stores the
   * references without checks.
   */
  private InsightsTableviewMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorFrame, @NonNull TextView indicator, @NonNull TextView indicator1,
      @NonNull TextView indicator2, @NonNull TextView lineIndicator, @NonNull LinearLayout llData,
      @NonNull RecyclerView rcvTableRow, @NonNull LinearLayout rootLayout,
      @NonNull MaterialTextView tvRowLeftHeader, @NonNull MaterialTextView tvRowRightHeader,
      @NonNull MaterialTextView tvTableHeader) {
    this.rootView = rootView;
    this.errorFrame = errorFrame;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.lineIndicator = lineIndicator;
    this.llData = llData;
    this.rcvTableRow = rcvTableRow;
    this.rootLayout = rootLayout;
    this.tvRowLeftHeader = tvRowLeftHeader;
    this.tvRowRightHeader = tvRowRightHeader;
    this.tvTableHeader = tvTableHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsTableviewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsTableviewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.insights_tableview_main, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsTableviewMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.errorFrame;
      LinearLayout errorFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator1;
      TextView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      TextView indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.lineIndicator;
      TextView lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.rcvTableRow;
      RecyclerView rcvTableRow = ViewBindings.findChildViewById(rootView, id);
      if (rcvTableRow == null) {
        break missingId;
      }

      // The cast sits between the rcvTableRow and tvRowLeftHeader lookups, so a root that is not a
      // LinearLayout throws ClassCastException here, before the three header lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvRowLeftHeader;
      MaterialTextView tvRowLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRowLeftHeader == null) {
        break missingId;
      }

      id = R.id.tvRowRightHeader;
      MaterialTextView tvRowRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRowRightHeader == null) {
        break missingId;
      }

      id = R.id.tvTableHeader;
      MaterialTextView tvTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTableHeader == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as rootLayout, so both fields point at the same
      // LinearLayout.
      return new InsightsTableviewMainBinding((LinearLayout) rootView, errorFrame, indicator,
          indicator1, indicator2, lineIndicator, llData, rcvTableRow, rootLayout, tvRowLeftHeader,
          tvRowRightHeader, tvTableHeader);
    }
    // Example: if rcvTableRow is absent, id holds R.id.rcvTableRow at the break, the message ends
    // with id/rcvTableRow, and the header lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
