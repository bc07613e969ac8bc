/*
 * Binds the fragment_gifpicker layout, rooted at a LinearLayout, to three fields: a RecyclerView,
 * an EditText and an ImageView. inflate builds the tree and hands its root to bind. bind looks up
 * the three children by ID and either returns the filled binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentGifpickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gifrecyclerview;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searchiv;

  private FragmentGifpickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gifrecyclerview, @NonNull EditText searchView,
      @NonNull ImageView searchiv) {
    this.rootView = rootView;
    this.gifrecyclerview = gifrecyclerview;
    this.searchView = searchView;
    this.searchiv = searchiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifpickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGifpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always receives the LinearLayout root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_gifpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifpickerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.gifrecyclerview;
      RecyclerView gifrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gifrecyclerview == null) {
        break missingId;
      }

      // If gifrecyclerview is found but searchView is absent, id is left at R.id.searchView when
      // the block exits. The message then names searchView, and searchiv is never looked up.
      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchiv;
      ImageView searchiv = ViewBindings.findChildViewById(rootView, id);
      if (searchiv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A layout with another root type fails here with
      // ClassCastException.
      return new FragmentGifpickerBinding((LinearLayout) rootView, gifrecyclerview, searchView,
          searchiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
