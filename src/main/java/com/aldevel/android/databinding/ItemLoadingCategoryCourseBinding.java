/*
 * Declares the binding for the category-course loading placeholder. It has no variables and no
 * public view fields, only static factories that inflate R.layout.item_loading_category_course or
 * bind an existing view through ViewDataBinding. Its subclass keeps the included skeleton layout
 * and the shimmer root private.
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

public abstract class ItemLoadingCategoryCourseBinding extends ViewDataBinding {
  /**
   * No view fields are stored here, so callers get only the root and the generic ViewDataBinding
   * methods.
   */
  protected ItemLoadingCategoryCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLoadingCategoryCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadingCategoryCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoadingCategoryCourseBinding>inflateInternal(inflater, R.layout.item_loading_category_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoadingCategoryCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadingCategoryCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root itself.
    return ViewDataBinding.<ItemLoadingCategoryCourseBinding>inflateInternal(inflater, R.layout.item_loading_category_course, null, false, component);
  }

  public static ItemLoadingCategoryCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadingCategoryCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from item_loading_category_course.
    return (ItemLoadingCategoryCourseBinding)bind(component, view, R.layout.item_loading_category_course);
  }
}
