/*
 * Binds a document item laid out as a card, giving typed references to an icon view and a name
 * text view. The inflate overloads create the view tree and pass it to bind. bind requires both
 * child ids and throws a NullPointerException naming the first one that is missing.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ItemMessageViewDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final CardView cvFiles;

  @NonNull
  public final AppCompatImageView ivDocument;

  @NonNull
  public final AppCompatTextView tvDocumentName;

  private ItemMessageViewDocumentBinding(@NonNull CardView rootView, @NonNull CardView cvFiles,
      @NonNull AppCompatImageView ivDocument, @NonNull AppCompatTextView tvDocumentName) {
    this.rootView = rootView;
    this.cvFiles = cvFiles;
    this.ivDocument = ivDocument;
    this.tvDocumentName = tvDocumentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageViewDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageViewDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root itself is returned. Attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_view_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageViewDocumentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view exception.
      CardView cvFiles = (CardView) rootView;

      id = R.id.ivDocument;
      // If ivDocument is missing, the search stops at once and tvDocumentName is never searched.
      AppCompatImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.tvDocumentName;
      AppCompatTextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      return new ItemMessageViewDocumentBinding((CardView) rootView, cvFiles, ivDocument,
          tvDocumentName);
    }
    // Only reached after a break, which always follows setting id, so id names a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
