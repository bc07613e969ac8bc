/*
 * Binds the fragment_collaborators layout: a LinearLayout root that must contain two inner
 * LinearLayouts, two RecyclerViews and three TextViews. The accepted and awaiting names come in
 * pairs of frame, list and label, plus one tvTitle. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds all seven children by ID, in a fixed order, before building
 * the binding. A binding exists only if every child was found, so callers can use any field
 * without null checks.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentCollaboratorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptedCollabFrame and awaitingCollabFrame are child LinearLayouts found by ID, separate from
   * the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout acceptedCollabFrame;

  @NonNull
  public final LinearLayout awaitingCollabFrame;

  @NonNull
  public final RecyclerView recyclerVwAcceptedCollab;

  @NonNull
  public final RecyclerView recyclerVwAwaitingCollab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAccepted;

  @NonNull
  public final TextView txtAwaiting;

  private FragmentCollaboratorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptedCollabFrame, @NonNull LinearLayout awaitingCollabFrame,
      @NonNull RecyclerView recyclerVwAcceptedCollab,
      @NonNull RecyclerView recyclerVwAwaitingCollab, @NonNull TextView tvTitle,
      @NonNull TextView txtAccepted, @NonNull TextView txtAwaiting) {
    this.rootView = rootView;
    this.acceptedCollabFrame = acceptedCollabFrame;
    this.awaitingCollabFrame = awaitingCollabFrame;
    this.recyclerVwAcceptedCollab = recyclerVwAcceptedCollab;
    this.recyclerVwAwaitingCollab = recyclerVwAwaitingCollab;
    this.tvTitle = tvTitle;
    this.txtAccepted = txtAccepted;
    this.txtAwaiting = txtAwaiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollaboratorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollaboratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the collaborators root itself. It is
    // added to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collaborators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollaboratorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check lands after this block with id holding the ID that was not found.
    // Falling through to the return means all seven lookups succeeded.
    missingId: {
      // The frames are looked up first, then the two RecyclerViews, then the three TextViews. With
      // several views missing, only the first in this order is reported.
      id = R.id.acceptedCollabFrame;
      LinearLayout acceptedCollabFrame = ViewBindings.findChildViewById(rootView, id);
      if (acceptedCollabFrame == null) {
        break missingId;
      }

      id = R.id.awaitingCollabFrame;
      LinearLayout awaitingCollabFrame = ViewBindings.findChildViewById(rootView, id);
      if (awaitingCollabFrame == null) {
        break missingId;
      }

      id = R.id.recyclerVwAcceptedCollab;
      RecyclerView recyclerVwAcceptedCollab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwAcceptedCollab == null) {
        break missingId;
      }

      id = R.id.recyclerVwAwaitingCollab;
      RecyclerView recyclerVwAwaitingCollab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwAwaitingCollab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtAccepted;
      TextView txtAccepted = ViewBindings.findChildViewById(rootView, id);
      if (txtAccepted == null) {
        break missingId;
      }

      // This is the last check. For example, if every earlier view exists but txtAwaiting does
      // not, the break here leaves id equal to R.id.txtAwaiting.
      id = R.id.txtAwaiting;
      TextView txtAwaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtAwaiting == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast still requires the layout's root to be
      // a LinearLayout, or ClassCastException is thrown.
      return new FragmentCollaboratorsBinding((LinearLayout) rootView, acceptedCollabFrame,
          awaitingCollabFrame, recyclerVwAcceptedCollab, recyclerVwAwaitingCollab, tvTitle,
          txtAccepted, txtAwaiting);
    }
    // Converts the failing ID to its resource name. A missing recyclerVwAwaitingCollab, for
    // instance, gives a name ending in id/recyclerVwAwaitingCollab in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
