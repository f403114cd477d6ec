/*
 * Declares the bindable listener and CourseCategory item for the item_explore_category_name
 * layout, which exposes no view fields, along with the static inflate and bind entry points. The
 * overloads without a component pass DataBindingUtil's default component on. The others inflate or
 * bind against the layout id and cast the result to this type. Setters are abstract so that
 * subclasses can mark their dirty state and request a rebind.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;
import com.aldevel.android.model.CourseCategory;
import com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener;

public abstract class ItemExploreCategoryNameBinding extends ViewDataBinding {
  @Bindable
  protected OnExploreItemClickListener mListener;

  /**
   * Holds a CourseCategory directly, whereas the row bindings hold a CategoryDetail and read its
   * category from it.
   */
  @Bindable
  protected CourseCategory mCurrentItem;

  /**
   * No views are passed up here, because the subclass keeps its bound views private.
   */
  protected ItemExploreCategoryNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public OnExploreItemClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(OnExploreItemClickListener listener);

  public CourseCategory getCurrentItem() {
    return mCurrentItem;
  }

  public abstract void setCurrentItem(CourseCategory currentItem);

  @NonNull
  public static ItemExploreCategoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExploreCategoryNameBinding>inflateInternal(inflater, R.layout.item_explore_category_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExploreCategoryNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller is responsible for adding the view
    // to a container.
    return ViewDataBinding.<ItemExploreCategoryNameBinding>inflateInternal(inflater, R.layout.item_explore_category_name, null, false, component);
  }

  @NonNull
  public static ItemExploreCategoryNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCategoryNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding is created for the view before it is cast to this type.
    return (ItemExploreCategoryNameBinding)bind(component, view, R.layout.item_explore_category_name);
  }
}
