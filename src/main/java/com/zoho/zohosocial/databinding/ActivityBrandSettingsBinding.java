/*
 * Holds typed references to the fifteen required views of the brand settings layout, two of them
 * EditText fields, plus its RelativeLayout root. inflate creates the view tree and passes its root
 * to bind, and bind can also wrap an existing root. bind resolves every id in turn and calls the
 * private constructor only when all are found. Otherwise it throws a NullPointerException that
 * names the missing id. Nothing here reads or writes any view's content; the fields are plain
 * references for the caller.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityBrandSettingsBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageView brandImage;

  /**
   * Typed as EditText, so bind throws ClassCastException if the view with this id is a plain
   * TextView.
   */
  @NonNull
  public final EditText brandName;

  @NonNull
  public final TextView brandNameHeader;

  @NonNull
  public final FrameLayout brandSettingsOuterFrame;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView editableFalseLayout;

  @NonNull
  public final TextView editableFalseText;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView timezone;

  @NonNull
  public final TextView timezoneHeader;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after every lookup returned a view, so no field is ever null. The
   * arguments are positional and several share a type, so their order must match the field list.
   */
  private ActivityBrandSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageView brandImage, @NonNull EditText brandName,
      @NonNull TextView brandNameHeader, @NonNull FrameLayout brandSettingsOuterFrame,
      @NonNull EditText description, @NonNull TextView descriptionHeader, @NonNull TextView edit,
      @NonNull ImageView editableFalseLayout, @NonNull TextView editableFalseText,
      @NonNull TextView save, @NonNull TextView timezone, @NonNull TextView timezoneHeader,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.brandImage = brandImage;
    this.brandName = brandName;
    this.brandNameHeader = brandNameHeader;
    this.brandSettingsOuterFrame = brandSettingsOuterFrame;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.edit = edit;
    this.editableFalseLayout = editableFalseLayout;
    this.editableFalseText = editableFalseText;
    this.save = save;
    this.timezone = timezone;
    this.timezoneHeader = timezoneHeader;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is then responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the result is the layout root bind expects, while a non-null parent
    // still supplies LayoutParams. parent must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_brand_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandSettingsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, which skips the return and lands on the throw with
    // id still set.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brandName;
      EditText brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brandNameHeader;
      TextView brandNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (brandNameHeader == null) {
        break missingId;
      }

      id = R.id.brandSettingsOuterFrame;
      FrameLayout brandSettingsOuterFrame = ViewBindings.findChildViewById(rootView, id);
      if (brandSettingsOuterFrame == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionHeader;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editableFalseLayout;
      ImageView editableFalseLayout = ViewBindings.findChildViewById(rootView, id);
      if (editableFalseLayout == null) {
        break missingId;
      }

      id = R.id.editableFalseText;
      TextView editableFalseText = ViewBindings.findChildViewById(rootView, id);
      if (editableFalseText == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.timezone;
      TextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.timezoneHeader;
      TextView timezoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (timezoneHeader == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast makes a RelativeLayout root a precondition of bind; other root types throw
      // ClassCastException.
      return new ActivityBrandSettingsBinding((RelativeLayout) rootView, backFrame, brandImage,
          brandName, brandNameHeader, brandSettingsOuterFrame, description, descriptionHeader, edit,
          editableFalseLayout, editableFalseText, save, timezone, timezoneHeader, titleheader,
          toolbarTitle);
    }
    // Example: if backFrame and brandImage are found but brandName is not, id is R.id.brandName
    // and its resource name ends the message. The later twelve views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
