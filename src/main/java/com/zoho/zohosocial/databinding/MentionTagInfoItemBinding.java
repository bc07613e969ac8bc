/*
 * Gives typed access to the views of the mention_tag_info_item layout, whose root is a
 * LinearLayout that is also exposed as rlRoot. The inflate overloads delegate to bind, which finds
 * four children by ID and uses the root itself for rlRoot. The private constructor is called only
 * when all four children exist.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class MentionTagInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivNetworkIcon;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * The same instance as rootView, because bind assigns it from the root and not from a lookup.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final AppCompatTextView tvTagName;

  private MentionTagInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull ImageView ivNetworkIcon,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout rlRoot,
      @NonNull AppCompatTextView tvTagName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivNetworkIcon = ivNetworkIcon;
    this.llDelete = llDelete;
    this.rlRoot = rlRoot;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionTagInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionTagInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mention_tag_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionTagInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports that view's ID.
    int id;
    // A null lookup breaks out here, leaving id set to the missing view's ID for the error below.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivNetworkIcon;
      ImageView ivNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkIcon == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      // The root carries the ID for this field, so it is cast rather than searched for. id keeps
      // the previous value, and this step cannot fail on null.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tvTagName;
      AppCompatTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MentionTagInfoItemBinding((LinearLayout) rootView, ivDelete, ivNetworkIcon,
          llDelete, rlRoot, tvTagName);
    }
    // Reports the first missing child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
