/*
 * Binds the three child views of the activity_image_picker_compose layout (a floating button, a
 * tab strip and an AnimationlessViewpager) to typed fields. inflate builds the tree from the
 * layout and passes its root to bind. bind looks the children up in order and constructs the
 * binding only when all three are found; otherwise it throws, naming the first absent ID.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.AnimationlessViewpager;

public final class ActivityImagePickerComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AnimationlessViewpager viewpager;

  /**
   * Private, so instances come only from bind after each view has been checked.
   */
  private ActivityImagePickerComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton camera, @NonNull TabLayout tabs,
      @NonNull AnimationlessViewpager viewpager) {
    this.rootView = rootView;
    this.camera = camera;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately below, so the
    // returned root is the layout's own view and not the parent.
    View root = inflater.inflate(R.layout.activity_image_picker_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePickerComposeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block leads to the exception below with id left at the view that
    // failed. For example, if camera is found but tabs is not, id stays at R.id.tabs and viewpager
    // is never looked up.
    missingId: {
      id = R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      AnimationlessViewpager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Fails with a ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityImagePickerComposeBinding((ConstraintLayout) rootView, camera, tabs,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
