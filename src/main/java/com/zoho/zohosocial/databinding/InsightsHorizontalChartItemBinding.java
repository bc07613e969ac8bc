/*
 * Binds the insights_horizontal_chart_item layout. It gives typed access to a HorizontalBarChart,
 * its error frame and data container, a header text, an indicator text, and two axis labels, one
 * of them a VerticalTextView. Both inflate overloads end in bind, which resolves seven children by
 * id in a fixed order and constructs the binding only when all are found, so every public field is
 * non-null. The root must be a LinearLayout, because bind casts it.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.VerticalTextView;

public final class InsightsHorizontalChartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, as is rLHorizontalBarData. If the view with either id were another
   * type, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout flHorizontalBarChartErrorFrame;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final HorizontalBarChart mHorizontalBarChart;

  @NonNull
  public final LinearLayout rLHorizontalBarData;

  @NonNull
  public final TextView tvHeaderHorizontalBarChart;

  @NonNull
  public final VerticalTextView tvLeftYAxisLabel;

  @NonNull
  public final MaterialTextView tvTopAxisLabel;

  /**
   * Private, so only bind constructs it, once every argument has been found.
   */
  private InsightsHorizontalChartItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flHorizontalBarChartErrorFrame, @NonNull TextView indicator,
      @NonNull HorizontalBarChart mHorizontalBarChart, @NonNull LinearLayout rLHorizontalBarData,
      @NonNull TextView tvHeaderHorizontalBarChart, @NonNull VerticalTextView tvLeftYAxisLabel,
      @NonNull MaterialTextView tvTopAxisLabel) {
    this.rootView = rootView;
    this.flHorizontalBarChartErrorFrame = flHorizontalBarChartErrorFrame;
    this.indicator = indicator;
    this.mHorizontalBarChart = mHorizontalBarChart;
    this.rLHorizontalBarData = rLHorizontalBarData;
    this.tvHeaderHorizontalBarChart = tvHeaderHorizontalBarChart;
    this.tvLeftYAxisLabel = tvLeftYAxisLabel;
    this.tvTopAxisLabel = tvTopAxisLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsHorizontalChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsHorizontalChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation so the returned view is the layout root; parent only
    // shapes layout params here.
    View root = inflater.inflate(R.layout.insights_horizontal_chart_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsHorizontalChartItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in this order: flHorizontalBarChartErrorFrame, indicator, mHorizontalBarChart,
    // rLHorizontalBarData, tvHeaderHorizontalBarChart, tvLeftYAxisLabel, tvTopAxisLabel. The first
    // one found null is the id reported.
    missingId: {
      id = R.id.flHorizontalBarChartErrorFrame;
      LinearLayout flHorizontalBarChartErrorFrame = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalBarChartErrorFrame == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mHorizontalBarChart;
      HorizontalBarChart mHorizontalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mHorizontalBarChart == null) {
        break missingId;
      }

      id = R.id.rLHorizontalBarData;
      LinearLayout rLHorizontalBarData = ViewBindings.findChildViewById(rootView, id);
      if (rLHorizontalBarData == null) {
        break missingId;
      }

      id = R.id.tvHeaderHorizontalBarChart;
      TextView tvHeaderHorizontalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderHorizontalBarChart == null) {
        break missingId;
      }

      id = R.id.tvLeftYAxisLabel;
      VerticalTextView tvLeftYAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftYAxisLabel == null) {
        break missingId;
      }

      id = R.id.tvTopAxisLabel;
      MaterialTextView tvTopAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAxisLabel == null) {
        break missingId;
      }

      return new InsightsHorizontalChartItemBinding((LinearLayout) rootView,
          flHorizontalBarChartErrorFrame, indicator, mHorizontalBarChart, rLHorizontalBarData,
          tvHeaderHorizontalBarChart, tvLeftYAxisLabel, tvTopAxisLabel);
    }
    // The resource name replaces the numeric id, so the message identifies the missing view in its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
