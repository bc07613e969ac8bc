/*
 * Turns the fragment_approval_reject_feedback layout into a set of typed, non-null view
 * references. The inflate methods build the view tree from the layout resource and hand its top
 * view to bind. bind finds each required child by id and passes them all to the private
 * constructor, so an instance exists only when every child was found. The top view must be a
 * LinearLayout, and parentView is that same top view rather than a separate child. All fields are
 * final and are set once, in the constructor.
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

/**
 * A view binding class for the layout 'R.layout.fragment_approval_reject_feedback'. This
 * class holds the view hierarchy of the associated layout and its child views. View bindings
 * help greatly reduce the boilerplate code of using views.
*/
public final class FragmentApprovalRejectFeedbackBinding implements ViewBinding  {
  /**
   * Top view of the inflated layout, returned by getRoot; it is the same object that bind also
   * stores in parentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmFrame;

  @NonNull
  public final LinearLayout feedbackFrame;

  @NonNull
  public final TextView lblConfirm;

  @NonNull
  public final TextView limitError;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final LinearLayout rejectFeedbackView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final EditText txtFeedback;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentApprovalRejectFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmFrame, @NonNull LinearLayout feedbackFrame,
      @NonNull TextView lblConfirm, @NonNull TextView limitError,
      @NonNull LinearLayout parentView, @NonNull LinearLayout rejectFeedbackView,
      @NonNull TextView title, @NonNull FrameLayout titleFrame, @NonNull EditText txtFeedback) {
    this.rootView = rootView;
    this.confirmFrame = confirmFrame;
    this.feedbackFrame = feedbackFrame;
    this.lblConfirm = lblConfirm;
    this.limitError = limitError;
    this.parentView = parentView;
    this.rejectFeedbackView = rejectFeedbackView;
    this.title = title;
    this.titleFrame = titleFrame;
    this.txtFeedback = txtFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalRejectFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the top view's XML layout parameters from,
    // so those are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalRejectFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand, so root is always the
    // layout's own top view, which bind needs. Letting the inflater attach would return the parent
    // instead. Passing parent still lets the layout parameters be built. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_approval_reject_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalRejectFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends up in the exception below.
    int id;
    missingId: {
      id = R.id.confirmFrame;
      LinearLayout confirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (confirmFrame == null) {
        break missingId;
      }

      id = R.id.feedbackFrame;
      LinearLayout feedbackFrame = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFrame == null) {
        break missingId;
      }

      id = R.id.lblConfirm;
      TextView lblConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirm == null) {
        break missingId;
      }

      id = R.id.limitError;
      TextView limitError = ViewBindings.findChildViewById(rootView, id);
      if (limitError == null) {
        break missingId;
      }

      // Not looked up: the top view itself is cast. If the layout's top view is not a
      // LinearLayout, this fails with ClassCastException instead of the missing-view message.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.rejectFeedbackView;
      LinearLayout rejectFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (rejectFeedbackView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleFrame;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.txtFeedback;
      EditText txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new FragmentApprovalRejectFeedbackBinding((LinearLayout) rootView, confirmFrame,
          feedbackFrame, lblConfirm, limitError, parentView, rejectFeedbackView, title, titleFrame,
          txtFeedback);
    }
    // id still holds the lookup that failed. For example, if both title and txtFeedback were
    // absent, title is checked first, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
