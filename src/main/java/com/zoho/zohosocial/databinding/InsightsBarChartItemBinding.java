/*
 * Holds typed references to the views of the insights_bar_chart_item layout, so callers can reach
 * its chart, error frame, header, indicator and axis labels without repeated lookups. A binding is
 * made either through one of the two inflate methods or by passing an already inflated root to
 * bind. Both routes end in bind, which finds each required child by id and passes all of them to
 * the private constructor. A binding is built only when every child is found, so each public field
 * is non-null for the life of the object.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.VerticalTextView;

public final class InsightsBarChartItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flBarChartErrorFrame;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final BarChart mBarChart;

  @NonNull
  public final RelativeLayout rLBarData;

  @NonNull
  public final MaterialTextView tvBottomXAxisLabel;

  @NonNull
  public final TextView tvHeaderBarChart;

  @NonNull
  public final VerticalTextView tvLeftYAxisLabel;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can hold null.
   */
  private InsightsBarChartItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flBarChartErrorFrame, @NonNull TextView indicator,
      @NonNull BarChart mBarChart, @NonNull RelativeLayout rLBarData,
      @NonNull MaterialTextView tvBottomXAxisLabel, @NonNull TextView tvHeaderBarChart,
      @NonNull VerticalTextView tvLeftYAxisLabel) {
    this.rootView = rootView;
    this.flBarChartErrorFrame = flBarChartErrorFrame;
    this.indicator = indicator;
    this.mBarChart = mBarChart;
    this.rLBarData = rLBarData;
    this.tvBottomXAxisLabel = tvBottomXAxisLabel;
    this.tvHeaderBarChart = tvHeaderBarChart;
    this.tvLeftYAxisLabel = tvLeftYAxisLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsBarChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsBarChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout params, and attaching is done
    // separately below, so the returned view is the item's own root and not parent.
    View root = inflater.inflate(R.layout.insights_bar_chart_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsBarChartItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. If both mBarChart and indicator were
    // absent, the error would name indicator, because it is checked first.
    missingId: {
      id = R.id.flBarChartErrorFrame;
      LinearLayout flBarChartErrorFrame = ViewBindings.findChildViewById(rootView, id);
      if (flBarChartErrorFrame == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mBarChart;
      BarChart mBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mBarChart == null) {
        break missingId;
      }

      id = R.id.rLBarData;
      RelativeLayout rLBarData = ViewBindings.findChildViewById(rootView, id);
      if (rLBarData == null) {
        break missingId;
      }

      id = R.id.tvBottomXAxisLabel;
      MaterialTextView tvBottomXAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomXAxisLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderBarChart;
      TextView tvHeaderBarChart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBarChart == null) {
        break missingId;
      }

      id = R.id.tvLeftYAxisLabel;
      VerticalTextView tvLeftYAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftYAxisLabel == null) {
        break missingId;
      }

      return new InsightsBarChartItemBinding((LinearLayout) rootView, flBarChartErrorFrame,
          indicator, mBarChart, rLBarData, tvBottomXAxisLabel, tvHeaderBarChart, tvLeftYAxisLabel);
    }
    // The numeric id is converted to its full resource name, so the exception text names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
