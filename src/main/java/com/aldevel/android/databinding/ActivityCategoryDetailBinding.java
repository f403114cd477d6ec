/*
 * Turns the activity_category_detail layout into an object with one final field per required view,
 * including a RecyclerView and a description TextView. The inflate methods build the view tree
 * without attaching it during inflation and then pass the root to bind. bind checks nine ids in
 * field order and wraps the try-again and shimmer_loading views in their own binding classes. It
 * throws a NullPointerException naming the first missing id. The root SwipeRefreshLayout is cast,
 * not looked up, and is kept as both rootView and srlCategory.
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

public final class ActivityCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llCategoryDetails;

  @NonNull
  public final LayoutTryAgainBinding llTryAgain;

  @NonNull
  public final RecyclerView rvCourses;

  /**
   * Holds the result of LayoutSkeletonCategoryDetailsBinding.bind for the shimmer_loading view, so
   * its inner views are reached through that binding rather than through this class.
   */
  @NonNull
  public final LayoutSkeletonCategoryDetailsBinding shimmerLoading;

  /**
   * Refers to the root itself; bind passes the same cast object here and to rootView.
   */
  @NonNull
  public final SwipeRefreshLayout srlCategory;

  @NonNull
  public final MaterialToolbar tbCategorydetail;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpandedTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and it runs every null check first, so no argument arrives
   * null.
   */
  private ActivityCategoryDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llCategoryDetails,
      @NonNull LayoutTryAgainBinding llTryAgain, @NonNull RecyclerView rvCourses,
      @NonNull LayoutSkeletonCategoryDetailsBinding shimmerLoading,
      @NonNull SwipeRefreshLayout srlCategory, @NonNull MaterialToolbar tbCategorydetail,
      @NonNull TextView tvDescription, @NonNull TextView tvExpandedTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llCategoryDetails = llCategoryDetails;
    this.llTryAgain = llTryAgain;
    this.rvCourses = rvCourses;
    this.shimmerLoading = shimmerLoading;
    this.srlCategory = srlCategory;
    this.tbCategorydetail = tbCategorydetail;
    this.tvDescription = tvDescription;
    this.tvExpandedTitle = tvExpandedTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done afterwards with addView, so bind always receives
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated some other way, as long as that root is a SwipeRefreshLayout and
   * the nine ids are found on it or below it.
   */
  @NonNull
  public static ActivityCategoryDetailBinding bind(@NonNull View rootView) {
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
      View llTryAgain = rootView.findViewById(id);
      if (llTryAgain == null) {
        break missingId;
      }
      LayoutTryAgainBinding binding_llTryAgain = LayoutTryAgainBinding.bind(llTryAgain);

      id = R.id.rv_courses;
      RecyclerView rvCourses = rootView.findViewById(id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.shimmer_loading;
      View shimmerLoading = rootView.findViewById(id);
      if (shimmerLoading == null) {
        break missingId;
      }
      // Runs as soon as shimmer_loading is found, so any exception from that nested bind surfaces
      // before the toolbar and text views are checked.
      LayoutSkeletonCategoryDetailsBinding binding_shimmerLoading = LayoutSkeletonCategoryDetailsBinding.bind(shimmerLoading);

      SwipeRefreshLayout srlCategory = (SwipeRefreshLayout) rootView;

      id = R.id.tb_categorydetail;
      MaterialToolbar tbCategorydetail = rootView.findViewById(id);
      if (tbCategorydetail == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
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

      // Example: with every id present except tv_expanded_title, seven lookups succeed and the
      // eighth returns null. The method then throws instead of reaching this line, and it never
      // checks tv_title.
      return new ActivityCategoryDetailBinding((SwipeRefreshLayout) rootView, appBarLayout,
          llCategoryDetails, binding_llTryAgain, rvCourses, binding_shimmerLoading, srlCategory,
          tbCategorydetail, tvDescription, tvExpandedTitle, tvTitle);
    }
    // Reports the full resource name, for example "com.aldevel.android:id/tv_description", so a
    // removed or renamed id in the layout is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
