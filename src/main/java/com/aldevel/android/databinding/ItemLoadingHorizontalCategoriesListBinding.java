/*
 * Declares the data binding for the horizontal categories loading placeholder. It exposes two
 * included skeleton category layouts as item1 and item2, each with its own nested binding. Static
 * factories inflate R.layout.item_loading_horizontal_categories_list or bind an existing view
 * through ViewDataBinding. The subclass supplies both included bindings through the constructor.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;

public abstract class ItemLoadingHorizontalCategoriesListBinding extends ViewDataBinding {
  /**
   * The first included skeleton. Its views are reached through the fields of its own binding, not
   * through this class.
   */
  @NonNull
  public final LayoutSkeletonHorizontalCategoryBinding item1;

  /**
   * The second included skeleton, built from the same binding type as item1.
   */
  @NonNull
  public final LayoutSkeletonHorizontalCategoryBinding item2;

  /**
   * Both include bindings are stored exactly as the subclass passes them, and _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected ItemLoadingHorizontalCategoriesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSkeletonHorizontalCategoryBinding item1,
      LayoutSkeletonHorizontalCategoryBinding item2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    this.item2 = item2;
  }

  @NonNull
  public static ItemLoadingHorizontalCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadingHorizontalCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout is inflated, and so which binding the library
    // returns.
    return ViewDataBinding.<ItemLoadingHorizontalCategoriesListBinding>inflateInternal(inflater, R.layout.item_loading_horizontal_categories_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoadingHorizontalCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadingHorizontalCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root has no parent layout params until the caller adds it.
    return ViewDataBinding.<ItemLoadingHorizontalCategoriesListBinding>inflateInternal(inflater, R.layout.item_loading_horizontal_categories_list, null, false, component);
  }

  public static ItemLoadingHorizontalCategoriesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadingHorizontalCategoriesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from item_loading_horizontal_categories_list.
    return (ItemLoadingHorizontalCategoriesListBinding)bind(component, view, R.layout.item_loading_horizontal_categories_list);
  }
}
