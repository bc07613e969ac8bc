/*
 * Binds a TimePicker together with a label and the cancel and done text views of a time picking
 * dialog, all under a LinearLayout root. bind finds each in turn and builds the binding only when
 * none is missing; inflate creates the view tree and hands it to bind.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogTimepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView setTimeLabel;

  /**
   * The only child here that is not a TextView; bind assigns its lookup straight to a TimePicker,
   * so the id must belong to one.
   */
  @NonNull
  public final TimePicker timepicker;

  private DialogTimepickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView done, @NonNull TextView setTimeLabel, @NonNull TimePicker timepicker) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.setTimeLabel = setTimeLabel;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimepickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labeled block is left either by the return at its end or by a break, which carries no
    // value; the outer id variable is how the failing lookup is passed out.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.setTimeLabel;
      TextView setTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLabel == null) {
        break missingId;
      }

      id = R.id.timepicker;
      TimePicker timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      return new DialogTimepickerBinding((LinearLayout) rootView, cancel, done, setTimeLabel,
          timepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind for any missing child; nothing has been built yet, so no partial binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
