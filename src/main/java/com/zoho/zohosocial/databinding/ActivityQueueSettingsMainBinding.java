/*
 * Binds the activity_queue_settings_main layout, which holds a floating action button and an
 * included queue-settings section. The included section is wrapped in its own
 * ActivityQueueSettingsBinding. bind checks the button first, then finds the included view and
 * passes it to ActivityQueueSettingsBinding.bind, so one call resolves the whole nested tree.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.zohosocial.R;

public final class ActivityQueueSettingsMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  /**
   * Nested binding for the included layout. Its views are reached through it, as in
   * queueSettings.tabs, rather than as fields here.
   */
  @NonNull
  public final ActivityQueueSettingsBinding queueSettings;

  private ActivityQueueSettingsMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton add,
      @NonNull ActivityQueueSettingsBinding queueSettings) {
    this.rootView = rootView;
    this.add = add;
    this.queueSettings = queueSettings;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueueSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueueSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens below, so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_queue_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueueSettingsMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.queueSettings;
      View queueSettings = ViewBindings.findChildViewById(rootView, id);
      if (queueSettings == null) {
        break missingId;
      }
      // The included view must itself be a CoordinatorLayout that holds all eleven views
      // ActivityQueueSettingsBinding.bind requires. If one is missing there, that nested call
      // throws with the inner id; this method's block does not handle it.
      ActivityQueueSettingsBinding binding_queueSettings = ActivityQueueSettingsBinding.bind(queueSettings);

      return new ActivityQueueSettingsMainBinding((CoordinatorLayout) rootView, add,
          binding_queueSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
