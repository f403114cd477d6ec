/*
 * Gives the placeholder row of course cards a typed binding. Inflation goes through
 * ViewDataBinding.inflateInternal, and binding an existing view goes through ViewDataBinding.bind,
 * both with R.layout.layout_skeleton_explore_courses_horizontal_list. The mapper registered in
 * androidx.databinding.DataBinderMapperImpl then builds the Impl subclass. The short overloads
 * only add DataBindingUtil's default component and forward to the deprecated ones that take it.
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

/**
 * Binding for layout_skeleton_explore_courses_horizontal_list, a row of grey course
 * placeholders. It declares no variables and no view fields, so only the root is reachable through
 * it.
 */
public abstract class LayoutSkeletonExploreCoursesHorizontalListBinding extends ViewDataBinding {
  /**
   * The Impl subclass calls this with a local field count of 0, because nothing in the layout is
   * observed.
   */
  protected LayoutSkeletonExploreCoursesHorizontalListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSkeletonExploreCoursesHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot are kept as given, and only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSkeletonExploreCoursesHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null but attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<LayoutSkeletonExploreCoursesHorizontalListBinding>inflateInternal(inflater, R.layout.layout_skeleton_explore_courses_horizontal_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSkeletonExploreCoursesHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSkeletonExploreCoursesHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: the view is neither attached nor given layout params from one.
    return ViewDataBinding.<LayoutSkeletonExploreCoursesHorizontalListBinding>inflateInternal(inflater, R.layout.layout_skeleton_explore_courses_horizontal_list, null, false, component);
  }

  public static LayoutSkeletonExploreCoursesHorizontalListBinding bind(@NonNull View view) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSkeletonExploreCoursesHorizontalListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated layout_skeleton_explore_courses_horizontal_list
    // layout.
    return (LayoutSkeletonExploreCoursesHorizontalListBinding)bind(component, view, R.layout.layout_skeleton_explore_courses_horizontal_list);
  }
}
