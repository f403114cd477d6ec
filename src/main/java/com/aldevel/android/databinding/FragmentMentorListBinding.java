/*
 * Binds the fragment_mentor_list layout: a CoordinatorLayout with a collapsing app bar, two
 * RecyclerViews for categories and mentors, and an included empty-state layout. Both inflate
 * overloads create the tree and pass it to bind. bind can also wrap a tree inflated elsewhere. It
 * resolves each view in field order, and the first missing one stops it with an exception naming
 * that id. parentLayout is not looked up, because it is the root itself.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.aldevel.android.R;

public final class FragmentMentorListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayoutCategories;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the nested binding of an included layout, so its inner views come through that binding's
   * fields.
   */
  @NonNull
  public final LayoutTryAgainBinding emptyViewMentors;

  /**
   * Refers to the same object as rootView, since bind assigns it without a lookup.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerviewCategories;

  @NonNull
  public final RecyclerView recyclerviewMentors;

  private FragmentMentorListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayoutCategories,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LayoutTryAgainBinding emptyViewMentors, @NonNull CoordinatorLayout parentLayout,
      @NonNull RecyclerView recyclerviewCategories, @NonNull RecyclerView recyclerviewMentors) {
    this.rootView = rootView;
    this.appbarlayoutCategories = appbarlayoutCategories;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyViewMentors = emptyViewMentors;
    this.parentLayout = parentLayout;
    this.recyclerviewCategories = recyclerviewCategories;
    this.recyclerviewMentors = recyclerviewMentors;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMentorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root separately; a true attachToParent requires a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_mentor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMentorListBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the exception below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns the first view with this
      // id.
      AppBarLayout appbarlayoutCategories = rootView.findViewById(R.id.appbarlayoutCategories);
      if (appbarlayoutCategories == null) {
        id = R.id.appbarlayoutCategories;
        break missingId;
      }

      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        id = R.id.collapsing_toolbar;
        break missingId;
      }

      // Fetched as a plain View and passed to the nested bind, which does the typed lookups inside
      // the include; any exception it throws passes up uncaught.
      View emptyViewMentors = rootView.findViewById(R.id.emptyViewMentors);
      if (emptyViewMentors == null) {
        id = R.id.emptyViewMentors;
        break missingId;
      }
      LayoutTryAgainBinding binding_emptyViewMentors = LayoutTryAgainBinding.bind(emptyViewMentors);

      // There is no lookup or null check here, so this step never breaks out; the cast fails with
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      RecyclerView recyclerviewCategories = rootView.findViewById(R.id.recyclerviewCategories);
      if (recyclerviewCategories == null) {
        id = R.id.recyclerviewCategories;
        break missingId;
      }

      // Both lists share the RecyclerView type but use separate ids, so a swapped id in the layout
      // would bind the wrong list without any error.
      RecyclerView recyclerviewMentors = rootView.findViewById(R.id.recyclerviewMentors);
      if (recyclerviewMentors == null) {
        id = R.id.recyclerviewMentors;
        break missingId;
      }

      // rootView is passed both as the private root and as parentLayout.
      return new FragmentMentorListBinding((CoordinatorLayout) rootView, appbarlayoutCategories,
          collapsingToolbar, binding_emptyViewMentors, parentLayout, recyclerviewCategories,
          recyclerviewMentors);
    }
    // Runs only after a break, so id always holds the first missing view, and its resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
