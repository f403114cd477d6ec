/*
 * Declares the typed view fields and bindable variables for the item_explore_category layout,
 * along with the static inflate and bind entry points that produce its concrete binding. The
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads, which call inflateInternal or bind with the layout id. Subclasses supply the two
 * setters; the getters here only return mListener and mCurrentItem as stored.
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

public abstract class ItemExploreCategoryBinding extends ViewDataBinding {
  @NonNull public final Button btnShowAll;

  @NonNull public final RecyclerView rvCourses;

  /**
   * This is the binding of the included loading layout, not a plain view; the subclass registers
   * it as a contained binding.
   */
  @NonNull public final ItemLoadingCategoryCourseBinding shimmerLoading;

  @NonNull public final TextView tvCategoryName;

  @Bindable
  protected OnExploreItemClickListener mListener;

  @Bindable
  protected CategoryDetail mCurrentItem;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The views arrive
   * already located by the subclass.
   */
  protected ItemExploreCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShowAll, RecyclerView rvCourses, ItemLoadingCategoryCourseBinding shimmerLoading,
      TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowAll = btnShowAll;
    this.rvCourses = rvCourses;
    this.shimmerLoading = shimmerLoading;
    this.tvCategoryName = tvCategoryName;
  }

  public OnExploreItemClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(OnExploreItemClickListener listener);

  public CategoryDetail getCurrentItem() {
    return mCurrentItem;
  }

  public abstract void setCurrentItem(CategoryDetail currentItem);

  @NonNull
  public static ItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // In the overload without a parent, root is null and attachToRoot is false, so the view comes
    // back unattached.
    return ViewDataBinding.<ItemExploreCategoryBinding>inflateInternal(inflater, R.layout.item_explore_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExploreCategoryBinding>inflateInternal(inflater, R.layout.item_explore_category, null, false, component);
  }

  @NonNull
  public static ItemExploreCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view; the result is cast
    // to this type.
    return (ItemExploreCategoryBinding)bind(component, view, R.layout.item_explore_category);
  }
}
