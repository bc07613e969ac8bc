/*
 * Binds the insights_pie_item layout to typed view references: a header and an indicator text, a
 * data frame and an error frame, six numbered label slots each made of a frame and a text, and a
 * pie chart from the MPAndroidChart library. Callers either inflate the layout through inflate,
 * which hands the new root on to bind, or pass a root they already inflated straight to bind. bind
 * looks up all seventeen child views in a fixed order and builds the binding only when every one
 * is found; the first missing id stops the search and is reported by name. The built binding only
 * holds these fixed references and keeps no other state.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.zoho.zohosocial.R;

public final class InsightsPieItemBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns the same LinearLayout
   * that bind received as its root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * dataFrame and errorFrame are both required, so bind fails if either is absent from the layout.
   */
  @NonNull
  public final FrameLayout dataFrame;

  @NonNull
  public final LinearLayout errorFrame;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView indicator;

  /**
   * The label frames and label texts pair up by number, labelFrame1 with labelText1 and so on,
   * giving six fixed slots; the layout must hold all six even when fewer are used.
   */
  @NonNull
  public final LinearLayout labelFrame1;

  @NonNull
  public final LinearLayout labelFrame2;

  @NonNull
  public final LinearLayout labelFrame3;

  @NonNull
  public final LinearLayout labelFrame4;

  @NonNull
  public final LinearLayout labelFrame5;

  @NonNull
  public final LinearLayout labelFrame6;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText6;

  /**
   * Typed as PieChart, so the view found under R.id.mChart must be that chart class, because
   * findChildViewById returns it under that type.
   */
  @NonNull
  public final PieChart mChart;

  private InsightsPieItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dataFrame,
      @NonNull LinearLayout errorFrame, @NonNull TextView headerText, @NonNull TextView indicator,
      @NonNull LinearLayout labelFrame1, @NonNull LinearLayout labelFrame2,
      @NonNull LinearLayout labelFrame3, @NonNull LinearLayout labelFrame4,
      @NonNull LinearLayout labelFrame5, @NonNull LinearLayout labelFrame6,
      @NonNull TextView labelText1, @NonNull TextView labelText2, @NonNull TextView labelText3,
      @NonNull TextView labelText4, @NonNull TextView labelText5, @NonNull TextView labelText6,
      @NonNull PieChart mChart) {
    // The constructor is private and runs only from bind, which has already checked every argument
    // for null, so it just stores the references.
    this.rootView = rootView;
    this.dataFrame = dataFrame;
    this.errorFrame = errorFrame;
    this.headerText = headerText;
    this.indicator = indicator;
    this.labelFrame1 = labelFrame1;
    this.labelFrame2 = labelFrame2;
    this.labelFrame3 = labelFrame3;
    this.labelFrame4 = labelFrame4;
    this.labelFrame5 = labelFrame5;
    this.labelFrame6 = labelFrame6;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.mChart = mChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsPieItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsPieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on here; the parent, when given, only supplies layout params
    // for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.insights_pie_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsPieItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.dataFrame;
      FrameLayout dataFrame = ViewBindings.findChildViewById(rootView, id);
      if (dataFrame == null) {
        break missingId;
      }

      id = R.id.errorFrame;
      LinearLayout errorFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.labelFrame1;
      LinearLayout labelFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (labelFrame1 == null) {
        break missingId;
      }

      id = R.id.labelFrame2;
      LinearLayout labelFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (labelFrame2 == null) {
        break missingId;
      }

      id = R.id.labelFrame3;
      LinearLayout labelFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (labelFrame3 == null) {
        break missingId;
      }

      id = R.id.labelFrame4;
      LinearLayout labelFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (labelFrame4 == null) {
        break missingId;
      }

      id = R.id.labelFrame5;
      LinearLayout labelFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (labelFrame5 == null) {
        break missingId;
      }

      id = R.id.labelFrame6;
      LinearLayout labelFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (labelFrame6 == null) {
        break missingId;
      }

      id = R.id.labelText1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = R.id.labelText2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.labelText3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = R.id.labelText4;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = R.id.labelText5;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = R.id.labelText6;
      TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
      if (labelText6 == null) {
        break missingId;
      }

      id = R.id.mChart;
      PieChart mChart = ViewBindings.findChildViewById(rootView, id);
      if (mChart == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails with a ClassCastException, not the missing-view message.
      return new InsightsPieItemBinding((LinearLayout) rootView, dataFrame, errorFrame, headerText,
          indicator, labelFrame1, labelFrame2, labelFrame3, labelFrame4, labelFrame5, labelFrame6,
          labelText1, labelText2, labelText3, labelText4, labelText5, labelText6, mChart);
    }
    // Example: if labelFrame3 is absent, id still equals R.id.labelFrame3, so the message ends
    // with the resource name id/labelFrame3, and the labelFrame4 through mChart lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
