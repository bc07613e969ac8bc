/*
 * Binds the link_shortener_item layout, a LinearLayout root with a FrameLayout, two ImageViews and
 * two TextViews, each exposed as a final field. inflate creates the tree and passes its root to
 * bind, which resolves the children by id in a fixed order. The root is exposed twice, as rootView
 * through getRoot and as rootLayout, and both refer to the same object. If a child is absent,
 * binding fails with an exception naming the first one missing rather than returning partial
 * state.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class LinkShortenerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout draftEditFrame;

  @NonNull
  public final ImageView linkIcon;

  /**
   * Not a separate child: bind fills it with the root view itself, so changes made through either
   * field affect the same layout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView typeDescription;

  @NonNull
  public final TextView typeLabel;

  private LinkShortenerItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout draftEditFrame, @NonNull ImageView linkIcon,
      @NonNull LinearLayout rootLayout, @NonNull ImageView tick,
      @NonNull TextView typeDescription, @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.draftEditFrame = draftEditFrame;
    this.linkIcon = linkIcon;
    this.rootLayout = rootLayout;
    this.tick = tick;
    this.typeDescription = typeDescription;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkShortenerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkShortenerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. When requested, the root is attached by hand
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.link_shortener_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkShortenerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.draftEditFrame;
      FrameLayout draftEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (draftEditFrame == null) {
        break missingId;
      }

      id = R.id.linkIcon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      // The root is taken by casting rootView rather than by a child lookup, so this step sets no
      // id and cannot end the block by break. A root of another type throws ClassCastException
      // instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.typeDescription;
      TextView typeDescription = ViewBindings.findChildViewById(rootView, id);
      if (typeDescription == null) {
        break missingId;
      }

      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned a view.
      return new LinkShortenerItemBinding((LinearLayout) rootView, draftEditFrame, linkIcon,
          rootLayout, tick, typeDescription, typeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
