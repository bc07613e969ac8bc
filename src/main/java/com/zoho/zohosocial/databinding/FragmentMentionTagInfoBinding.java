/*
 * Binds a RecyclerView and two AppCompatTextView fields from the fragment_mention_tag_info layout,
 * whose root is a ConstraintLayout. inflate always inflates without attaching, adds the root to
 * the parent only on request, and then calls bind, which returns a full binding or throws for the
 * first missing id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentMentionTagInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvMentionTagInfo;

  @NonNull
  public final AppCompatTextView tvAddMention;

  @NonNull
  public final AppCompatTextView tvHeading;

  private FragmentMentionTagInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvMentionTagInfo, @NonNull AppCompatTextView tvAddMention,
      @NonNull AppCompatTextView tvHeading) {
    this.rootView = rootView;
    this.rcvMentionTagInfo = rcvMentionTagInfo;
    this.tvAddMention = tvAddMention;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMentionTagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentionTagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned here, not the parent, because attachment is done separately
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_mention_tag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout and the two text fields to AppCompatTextView, so a plain
   * TextView carrying one of those ids causes a ClassCastException rather than a missing-view
   * error.
   */
  @NonNull
  public static FragmentMentionTagInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the message: with tvHeading missing, the RecyclerView and tvAddMention are
    // found first, and the error names id/tvHeading.
    missingId: {
      id = R.id.rcvMentionTagInfo;
      RecyclerView rcvMentionTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (rcvMentionTagInfo == null) {
        break missingId;
      }

      id = R.id.tvAddMention;
      AppCompatTextView tvAddMention = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMention == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      return new FragmentMentionTagInfoBinding((ConstraintLayout) rootView, rcvMentionTagInfo,
          tvAddMention, tvHeading);
    }
    // Runs only after a break, when id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
