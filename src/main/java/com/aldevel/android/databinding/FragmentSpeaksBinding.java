/*
 * Gives typed access to the fragment_speaks layout: its root ConstraintLayout, a RecyclerView and
 * a TextView. inflate builds that layout, adds it to a parent when asked, and passes the root to
 * bind. bind checks the two required children by id and builds the instance only when both are
 * present.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentSpeaksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeaksfragment;

  @NonNull
  public final RecyclerView rvSpeaks;

  @NonNull
  public final TextView tvSpeaksEmptyview;

  private FragmentSpeaksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpeaksfragment, @NonNull RecyclerView rvSpeaks,
      @NonNull TextView tvSpeaksEmptyview) {
    this.rootView = rootView;
    this.clSpeaksfragment = clSpeaksfragment;
    this.rvSpeaks = rvSpeaks;
    this.tvSpeaksEmptyview = tvSpeaksEmptyview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeaksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_speaks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeaksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If rv_speaks is absent, the first check breaks out with id still R.id.rv_speaks, and
    // tv_speaks_emptyview is never searched.
    missingId: {
      // Runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException before either lookup. No break can happen until id is set at the next
      // step.
      ConstraintLayout clSpeaksfragment = (ConstraintLayout) rootView;

      id = R.id.rv_speaks;
      RecyclerView rvSpeaks = rootView.findViewById(id);
      if (rvSpeaks == null) {
        break missingId;
      }

      id = R.id.tv_speaks_emptyview;
      TextView tvSpeaksEmptyview = rootView.findViewById(id);
      if (tvSpeaksEmptyview == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is passed as rootView and again as
      // clSpeaksfragment.
      return new FragmentSpeaksBinding((ConstraintLayout) rootView, clSpeaksfragment, rvSpeaks,
          tvSpeaksEmptyview);
    }
    // Only reached through a break; the resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
