/*
 * Binds the fragment_scheduled_posts_timeline layout: a TextView, a FrameLayout and a RecyclerView
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind resolves
 * the three views by ID and either constructs the binding or throws, naming the first view it
 * could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentScheduledPostsTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final RecyclerView scheduledPostsRecyclerView;

  private FragmentScheduledPostsTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull FrameLayout progressFrame,
      @NonNull RecyclerView scheduledPostsRecyclerView) {
    this.rootView = rootView;
    this.date = date;
    this.progressFrame = progressFrame;
    this.scheduledPostsRecyclerView = scheduledPostsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledPostsTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledPostsTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching happens
    // through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scheduled_posts_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledPostsTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.scheduledPostsRecyclerView;
      RecyclerView scheduledPostsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPostsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentScheduledPostsTimelineBinding((LinearLayout) rootView, date, progressFrame,
          scheduledPostsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
