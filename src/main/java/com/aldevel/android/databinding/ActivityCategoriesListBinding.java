/*
 * Binds the activity_categories_list layout, whose root is a SwipeRefreshLayout, to typed fields.
 * Both inflate methods funnel into bind. bind finds each required view by id in field order and
 * wraps the ll_try_again and shimmer_loading views in their own binding types. It throws a
 * NullPointerException naming the first id that finds nothing. The root is stored twice: as the
 * private rootView returned by getRoot, and as the public srlCategorieslist.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.aldevel.android.R;

public final class ActivityCategoriesListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llCategoryDetails;

  /**
   * Typed as a binding, not a View: it holds what LayoutTryAgainBinding.bind returned for the
   * ll_try_again view, so callers reach that included layout's children through it.
   */
  @NonNull
  public final LayoutTryAgainBinding llTryAgain;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final LayoutSkeletonCategoriesListBinding shimmerLoading;

  /**
   * Same object as rootView, public so callers can use the SwipeRefreshLayout without going
   * through getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout srlCategorieslist;

  @NonNull
  public final MaterialToolbar tbCategorieslist;

  @NonNull
  public final TextView tvExpandedTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityCategoriesListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llCategoryDetails,
      @NonNull LayoutTryAgainBinding llTryAgain, @NonNull RecyclerView rvCategories,
      @NonNull LayoutSkeletonCategoriesListBinding shimmerLoading,
      @NonNull SwipeRefreshLayout srlCategorieslist, @NonNull MaterialToolbar tbCategorieslist,
      @NonNull TextView tvExpandedTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llCategoryDetails = llCategoryDetails;
    this.llTryAgain = llTryAgain;
    this.rvCategories = rvCategories;
    this.shimmerLoading = shimmerLoading;
    this.srlCategorieslist = srlCategorieslist;
    this.tbCategorieslist = tbCategorieslist;
    this.tvExpandedTitle = tvExpandedTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that uses a null parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, inflate can size the root from the parent's layout
    // parameters without adding it; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_category_details;
      LinearLayout llCategoryDetails = rootView.findViewById(id);
      if (llCategoryDetails == null) {
        break missingId;
      }

      id = R.id.ll_try_again;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // handed to LayoutTryAgainBinding.bind on the next line, before any later id is checked.
      View llTryAgain = rootView.findViewById(id);
      if (llTryAgain == null) {
        break missingId;
      }
      LayoutTryAgainBinding binding_llTryAgain = LayoutTryAgainBinding.bind(llTryAgain);

      id = R.id.rv_categories;
      RecyclerView rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.shimmer_loading;
      View shimmerLoading = rootView.findViewById(id);
      if (shimmerLoading == null) {
        break missingId;
      }
      LayoutSkeletonCategoriesListBinding binding_shimmerLoading = LayoutSkeletonCategoriesListBinding.bind(shimmerLoading);

      // A cast of the root rather than a lookup, so it can never be missing; a root of another
      // type throws ClassCastException here instead.
      SwipeRefreshLayout srlCategorieslist = (SwipeRefreshLayout) rootView;

      id = R.id.tb_categorieslist;
      MaterialToolbar tbCategorieslist = rootView.findViewById(id);
      if (tbCategorieslist == null) {
        break missingId;
      }

      id = R.id.tv_expanded_title;
      TextView tvExpandedTitle = rootView.findViewById(id);
      if (tvExpandedTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight id lookups succeeded. Example: for a layout lacking both
      // rv_categories and tv_title, the rv_categories check runs first, so the exception names
      // only that id.
      return new ActivityCategoriesListBinding((SwipeRefreshLayout) rootView, appBarLayout,
          llCategoryDetails, binding_llTryAgain, rvCategories, binding_shimmerLoading,
          srlCategorieslist, tbCategorieslist, tvExpandedTitle, tvTitle);
    }
    // The message carries the full resource name of the first missing id, such as
    // "com.aldevel.android:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
