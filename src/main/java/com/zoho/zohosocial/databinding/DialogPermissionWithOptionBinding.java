/*
 * Inflates the layout resource dialog_permission_with_option, or wraps a view already inflated
 * from it, and resolves six required child views by id into final public fields, keeping the root
 * private behind getRoot. Both inflate overloads end in bind, so every instance comes from the
 * same lookup and none holds a null field. bind throws rather than returning a partial object, and
 * the root must be a LinearLayout for its cast to succeed.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogPermissionWithOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbDoNotShowAgain;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView permissionsTitle;

  @NonNull
  public final TextView settings;

  private DialogPermissionWithOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbDoNotShowAgain, @NonNull TextView dismiss,
      @NonNull ImageView infoIv, @NonNull TextView message, @NonNull TextView permissionsTitle,
      @NonNull TextView settings) {
    this.rootView = rootView;
    this.cbDoNotShowAgain = cbDoNotShowAgain;
    this.dismiss = dismiss;
    this.infoIv = infoIv;
    this.message = message;
    this.permissionsTitle = permissionsTitle;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionWithOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionWithOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, since LayoutInflater returns the
    // parent when it attaches; a non-null parent still supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_permission_with_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionWithOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view in this
    // order; if the check box is found but dismiss is not, id holds R.id.dismiss.
    missingId: {
      id = R.id.cbDoNotShowAgain;
      AppCompatCheckBox cbDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.infoIv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.permissionsTitle;
      TextView permissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTitle == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new DialogPermissionWithOptionBinding((LinearLayout) rootView, cbDoNotShowAgain,
          dismiss, infoIv, message, permissionsTitle, settings);
    }
    // getResourceName gives the id's package:type/entry form, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
