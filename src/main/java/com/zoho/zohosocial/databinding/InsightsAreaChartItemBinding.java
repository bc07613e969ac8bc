/*
 * Gives typed access to the views of the insights_area_chart_item layout under a LinearLayout
 * root: a header, an indicator, a LineChart from the MPAndroidChart library with a bottom and a
 * left axis label, a RelativeLayout, and a LinearLayout stored as flBarChartErrorFrame. Both
 * inflate methods end in bind, and bind can also take an existing root. bind finds all seven
 * children by id and builds the object only when every one is present. Every field is final and
 * keeps the view object found at bind time.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.VerticalTextView;

public final class InsightsAreaChartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although the prefix suggests a FrameLayout, this is typed and found as a LinearLayout. The
   * lookup in bind must return a LinearLayout.
   */
  @NonNull
  public final LinearLayout flBarChartErrorFrame;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final LineChart mAreaChart;

  @NonNull
  public final RelativeLayout rLAreaData;

  @NonNull
  public final MaterialTextView tvBottomXAxisLabel;

  @NonNull
  public final TextView tvHeaderAreaChart;

  /**
   * VerticalTextView is a view type from this app's own package, found by id like the other
   * children.
   */
  @NonNull
  public final VerticalTextView tvLeftYAxisLabel;

  private InsightsAreaChartItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flBarChartErrorFrame, @NonNull TextView indicator,
      @NonNull LineChart mAreaChart, @NonNull RelativeLayout rLAreaData,
      @NonNull MaterialTextView tvBottomXAxisLabel, @NonNull TextView tvHeaderAreaChart,
      @NonNull VerticalTextView tvLeftYAxisLabel) {
    this.rootView = rootView;
    this.flBarChartErrorFrame = flBarChartErrorFrame;
    this.indicator = indicator;
    this.mAreaChart = mAreaChart;
    this.rLAreaData = rLAreaData;
    this.tvBottomXAxisLabel = tvBottomXAxisLabel;
    this.tvHeaderAreaChart = tvHeaderAreaChart;
    this.tvLeftYAxisLabel = tvLeftYAxisLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsAreaChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsAreaChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_area_chart_item, parent, false);
    // The layout is inflated unattached and added here, so attachToParent true with a null parent
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsAreaChartItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The seven lookups run in the order of the assignments below. For example, with
    // flBarChartErrorFrame, indicator and mAreaChart present but rLAreaData missing, id is
    // R.id.rLAreaData when the block is left, and the three axis and header views are not looked
    // up.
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

      id = R.id.mAreaChart;
      // The variable's declared type is LineChart, so a view under this id that is not a LineChart
      // fails with ClassCastException rather than returning null.
      LineChart mAreaChart = ViewBindings.findChildViewById(rootView, id);
      if (mAreaChart == null) {
        break missingId;
      }

      id = R.id.rLAreaData;
      RelativeLayout rLAreaData = ViewBindings.findChildViewById(rootView, id);
      if (rLAreaData == null) {
        break missingId;
      }

      id = R.id.tvBottomXAxisLabel;
      MaterialTextView tvBottomXAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomXAxisLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderAreaChart;
      TextView tvHeaderAreaChart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAreaChart == null) {
        break missingId;
      }

      id = R.id.tvLeftYAxisLabel;
      VerticalTextView tvLeftYAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftYAxisLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new InsightsAreaChartItemBinding((LinearLayout) rootView, flBarChartErrorFrame,
          indicator, mAreaChart, rLAreaData, tvBottomXAxisLabel, tvHeaderAreaChart,
          tvLeftYAxisLabel);
    }
    // Resolves the id left by the failed lookup into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
