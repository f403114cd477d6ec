/*
 * Declares the data-bound layout for an explore section that shows one category: its name, a
 * show-all button, a recycler view of courses and a nested loading-placeholder binding. The two
 * bindable variables, a click listener and the current CategoryDetail, are set through abstract
 * setters that the concrete class implements, while the getters simply return the stored fields.
 * All inflate and bind overloads resolve to ViewDataBinding calls on this section's layout
 * resource, and the non-deprecated overloads fill in DataBindingUtil's default component.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevel.android.R;
import com.aldevel.android.model.CategoryDetail;
import com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener;

public abstract class ItemExploreCategoryAllCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowAll;

  @NonNull
  public final RecyclerView rvCourses;

  /**
   * Nested binding for the included horizontal loading list, so its views are reached through this
   * field and not directly.
   */
  @NonNull
  public final ItemLoadingHorizontalCategoriesListBinding shimmerLoading;

  @NonNull
  public final TextView tvCategoryName;

  @Bindable
  protected OnExploreItemClickListener mListener;

  @Bindable
  protected CategoryDetail mCurrentItem;

  /**
   * The views arrive already found by the concrete subclass. This constructor only stores them
   * after the base class records the root and the number of observed fields.
   */
  protected ItemExploreCategoryAllCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShowAll, RecyclerView rvCourses,
      ItemLoadingHorizontalCategoriesListBinding shimmerLoading, TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowAll = btnShowAll;
    this.rvCourses = rvCourses;
    this.shimmerLoading = shimmerLoading;
    this.tvCategoryName = tvCategoryName;
  }

  public abstract void setListener(@Nullable OnExploreItemClickListener listener);

  @Nullable
  public OnExploreItemClickListener getListener() {
    return mListener;
  }

  public abstract void setCurrentItem(@Nullable CategoryDetail currentItem);

  @Nullable
  public CategoryDetail getCurrentItem() {
    return mCurrentItem;
  }

  @NonNull
  public static ItemExploreCategoryAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExploreCategoryAllCategoriesBinding>inflateInternal(inflater, R.layout.item_explore_category_all_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExploreCategoryAllCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root is detached, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ItemExploreCategoryAllCategoriesBinding>inflateInternal(inflater, R.layout.item_explore_category_all_categories, null, false, component);
  }

  @NonNull
  public static ItemExploreCategoryAllCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryAllCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is resolved against this section's layout id, and the result is cast to this
    // binding type.
    return (ItemExploreCategoryAllCategoriesBinding)bind(component, view, R.layout.item_explore_category_all_categories);
  }
}
