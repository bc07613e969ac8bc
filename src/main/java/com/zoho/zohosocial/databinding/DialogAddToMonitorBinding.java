/*
 * Binds the dialog_add_to_monitor layout, a LinearLayout root with a RecyclerView and three text
 * views, to final non-null fields. inflate creates the layout and passes it on to bind, and bind
 * can also wrap a root inflated elsewhere. bind resolves the four children in a fixed order and
 * throws on the first one it cannot find, so callers get either a complete binding or an
 * exception.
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

public final class DialogAddToMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind attaches no adapter or layout manager, so the list shows nothing until the caller sets
   * them.
   */
  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final TextView dAddToMonitor;

  @NonNull
  public final TextView dCancelButton;

  @NonNull
  public final TextView title;

  private DialogAddToMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelsRecyclerView, @NonNull TextView dAddToMonitor,
      @NonNull TextView dCancelButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.channelsRecyclerView = channelsRecyclerView;
    this.dAddToMonitor = dAddToMonitor;
    this.dCancelButton = dCancelButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach the root. If attachToParent is true, the root is added
   * afterwards with addView, so parent must not be null.
   */
  @NonNull
  public static DialogAddToMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_to_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToMonitorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Searches run in the order channelsRecyclerView, dAddToMonitor, dCancelButton, title. If only
    // title is missing, the three views found before it are dropped, and the error names title.
    missingId: {
      id = R.id.channelsRecyclerView;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.dAddToMonitor;
      TextView dAddToMonitor = ViewBindings.findChildViewById(rootView, id);
      if (dAddToMonitor == null) {
        break missingId;
      }

      id = R.id.dCancelButton;
      TextView dCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dCancelButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a LinearLayout throws ClassCastException
      // even after all four lookups have succeeded.
      return new DialogAddToMonitorBinding((LinearLayout) rootView, channelsRecyclerView,
          dAddToMonitor, dCancelButton, title);
    }
    // getResourceName changes the failed numeric id into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
