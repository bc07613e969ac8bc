/*
 * Binds the story caption layout, whose root is a LinearLayout, and exposes eight of its children
 * as typed final fields. The caption input is an EditText, and the other children are TextViews
 * and FrameLayouts. Inflating through either inflate overload leads into bind. bind resolves the
 * children in declaration order, throws a NullPointerException naming the first id it cannot find,
 * and otherwise builds the binding in one constructor call.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentAddStoryCaptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCaption;

  @NonNull
  public final FrameLayout captionFrame;

  @NonNull
  public final TextView limitError;

  @NonNull
  public final TextView lineSeperator;

  @NonNull
  public final FrameLayout saveFrame;

  @NonNull
  public final TextView title;

  /**
   * Typed as EditText, so callers can read or change the caption text without a cast. It is the
   * only editable view this binding exposes.
   */
  @NonNull
  public final EditText txtCaption;

  @NonNull
  public final TextView txtInfo;

  private FragmentAddStoryCaptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCaption, @NonNull FrameLayout captionFrame, @NonNull TextView limitError,
      @NonNull TextView lineSeperator, @NonNull FrameLayout saveFrame, @NonNull TextView title,
      @NonNull EditText txtCaption, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.addCaption = addCaption;
    this.captionFrame = captionFrame;
    this.limitError = limitError;
    this.lineSeperator = lineSeperator;
    this.saveFrame = saveFrame;
    this.title = title;
    this.txtCaption = txtCaption;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStoryCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's LayoutParams are left unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStoryCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in the inflater call, and the root is added by hand
    // afterwards. A true flag therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_add_story_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStoryCaptionBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addCaption;
      // The type of each local variable decides the cast applied to the found view. A view whose
      // class does not match fails with ClassCastException, not with the missing-view error.
      TextView addCaption = ViewBindings.findChildViewById(rootView, id);
      if (addCaption == null) {
        break missingId;
      }

      id = R.id.captionFrame;
      FrameLayout captionFrame = ViewBindings.findChildViewById(rootView, id);
      if (captionFrame == null) {
        break missingId;
      }

      id = R.id.limitError;
      TextView limitError = ViewBindings.findChildViewById(rootView, id);
      if (limitError == null) {
        break missingId;
      }

      id = R.id.lineSeperator;
      TextView lineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeperator == null) {
        break missingId;
      }

      id = R.id.saveFrame;
      FrameLayout saveFrame = ViewBindings.findChildViewById(rootView, id);
      if (saveFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      EditText txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several of them share a type,
      // so two TextViews in swapped places would compile and bind the wrong views silently.
      return new FragmentAddStoryCaptionBinding((LinearLayout) rootView, addCaption, captionFrame,
          limitError, lineSeperator, saveFrame, title, txtCaption, txtInfo);
    }
    // getResourceName gives the fully qualified name of the id that failed. If that id is unknown
    // to the root's Resources, it throws Resources.NotFoundException instead, and that exception
    // replaces this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
