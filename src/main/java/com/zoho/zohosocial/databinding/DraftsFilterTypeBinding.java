/*
 * Binds the drafts filter type layout, a FrameLayout root holding a count label, a tick image, a
 * type label and indicator views, to typed, non-null fields. The inflate methods build the layout
 * and pass its root to bind. bind finds each required child by id and builds the instance only
 * when all are present, and otherwise throws naming the first missing id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * An instance can only come from bind, because the constructor is private, so every field holds a
 * view found under the same root.
 */
public final class DraftsFilterTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView offlineDraftCount;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView type;

  @NonNull
  public final FrameLayout typeFrame;

  @NonNull
  public final FrameLayout typeIndicator;

  @NonNull
  public final ImageView typeIndicatorIv;

  @NonNull
  public final RelativeLayout typeSelectionFrame;

  private DraftsFilterTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView offlineDraftCount, @NonNull ImageView tick, @NonNull TextView type,
      @NonNull FrameLayout typeFrame, @NonNull FrameLayout typeIndicator,
      @NonNull ImageView typeIndicatorIv, @NonNull RelativeLayout typeSelectionFrame) {
    this.rootView = rootView;
    this.offlineDraftCount = offlineDraftCount;
    this.tick = tick;
    this.type = type;
    this.typeFrame = typeFrame;
    this.typeIndicator = typeIndicator;
    this.typeIndicatorIv = typeIndicatorIv;
    this.typeSelectionFrame = typeSelectionFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftsFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftsFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the new root, not the parent. The root is
    // added by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drafts_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftsFilterTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.offlineDraftCount;
      TextView offlineDraftCount = ViewBindings.findChildViewById(rootView, id);
      if (offlineDraftCount == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // typeFrame is the root itself, not a searched child, because findChildViewById skips the
      // root. It is therefore the same object as rootView, and a root of another type fails this
      // cast.
      FrameLayout typeFrame = (FrameLayout) rootView;

      id = R.id.typeIndicator;
      FrameLayout typeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicator == null) {
        break missingId;
      }

      id = R.id.typeIndicatorIv;
      ImageView typeIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicatorIv == null) {
        break missingId;
      }

      id = R.id.typeSelectionFrame;
      RelativeLayout typeSelectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectionFrame == null) {
        break missingId;
      }

      return new DraftsFilterTypeBinding((FrameLayout) rootView, offlineDraftCount, tick, type,
          typeFrame, typeIndicator, typeIndicatorIv, typeSelectionFrame);
    }
    // This point is reached only through a break. The leftover id is turned into its resource name
    // so the exception names the missing view, for example the tick view if R.id.tick was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
