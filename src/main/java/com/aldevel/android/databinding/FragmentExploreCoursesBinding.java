/*
 * Binds the fragment_explore_courses layout, exposing its categories list and an included loading
 * placeholder as typed fields. The inflate overloads create the tree and pass it to bind. bind
 * checks the list first and the placeholder second, and throws naming the first id it cannot find.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentExploreCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Holds the nested binding of the included placeholder, not its root view.
   */
  @NonNull
  public final ItemLoadingExploreListBinding shimmerLoading;

  private FragmentExploreCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategories, @NonNull ItemLoadingExploreListBinding shimmerLoading) {
    this.rootView = rootView;
    this.rvCategories = rvCategories;
    this.shimmerLoading = shimmerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_explore_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreCoursesBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the exception below.
    int id;
    missingId: {
      RecyclerView rvCategories = rootView.findViewById(R.id.rv_categories);
      if (rvCategories == null) {
        id = R.id.rv_categories;
        break missingId;
      }

      // Looked up as a plain View because the nested bind does the typed lookups inside it; any
      // exception that bind throws passes up uncaught.
      View shimmerLoading = rootView.findViewById(R.id.shimmer_loading);
      if (shimmerLoading == null) {
        id = R.id.shimmer_loading;
        break missingId;
      }
      ItemLoadingExploreListBinding binding_shimmerLoading = ItemLoadingExploreListBinding.bind(shimmerLoading);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentExploreCoursesBinding((ConstraintLayout) rootView, rvCategories,
          binding_shimmerLoading);
    }
    // Reached only through a break, with id set to the missing view, and names that resource in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
