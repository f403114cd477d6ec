/*
 * Declares the data-bound layout for a category row in the explore list: a title text view, a
 * recycler view for the category's courses, and two bindable variables, a click listener and the
 * current CategoryDetail. The setters are abstract so the concrete binding can decide how a new
 * value schedules a rebind, while the getters only read the protected fields. Every inflate and
 * bind overload ends in a ViewDataBinding call with this row's layout resource, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemExploreCategoriesVerticalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Written only through setListener in the concrete subclass; layout expressions read it from
   * here.
   */
  @Bindable
  protected OnExploreItemClickListener mListener;

  /**
   * The category whose title the row shows; it may be null, and the concrete binding tolerates a
   * null value.
   */
  @Bindable
  protected CategoryDetail mCurrentItem;

  /**
   * Receives views that the subclass has already located. The base class records the root and the
   * count of observed fields.
   */
  protected ItemExploreCategoriesVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCourses, TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourses = rvCourses;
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
  public static ItemExploreCategoriesVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one; the four-argument overload
    // does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoriesVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExploreCategoriesVerticalBinding>inflateInternal(inflater, R.layout.item_explore_categories_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExploreCategoriesVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoriesVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExploreCategoriesVerticalBinding>inflateInternal(inflater, R.layout.item_explore_categories_vertical, null, false, component);
  }

  @NonNull
  public static ItemExploreCategoriesVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoriesVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (ItemExploreCategoriesVerticalBinding)bind(component, view, R.layout.item_explore_categories_vertical);
  }
}
