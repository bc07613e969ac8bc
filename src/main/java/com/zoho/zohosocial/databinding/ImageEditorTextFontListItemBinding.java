/*
 * Gives typed access to the image_editor_text_font_list_item layout: a LinearLayout root holding
 * two TextViews. bind reuses the root as fontFrame and finds fontType and previewTxt by id; both
 * inflate methods end in bind.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ImageEditorTextFontListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fontFrame;

  @NonNull
  public final TextView fontType;

  @NonNull
  public final TextView previewTxt;

  private ImageEditorTextFontListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fontFrame, @NonNull TextView fontType, @NonNull TextView previewTxt) {
    this.rootView = rootView;
    this.fontFrame = fontFrame;
    this.fontType = fontType;
    this.previewTxt = previewTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorTextFontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorTextFontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_editor_text_font_list_item, parent, false);
    // The view is added by hand after being inflated unattached, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorTextFontListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // fontFrame is the root itself, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view exception.
      LinearLayout fontFrame = (LinearLayout) rootView;

      // fontType is checked before previewTxt. If both are missing, the message names fontType
      // only.
      id = R.id.fontType;
      TextView fontType = ViewBindings.findChildViewById(rootView, id);
      if (fontType == null) {
        break missingId;
      }

      id = R.id.previewTxt;
      TextView previewTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewTxt == null) {
        break missingId;
      }

      return new ImageEditorTextFontListItemBinding((LinearLayout) rootView, fontFrame, fontType,
          previewTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
