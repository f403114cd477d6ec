/*
 * Gives the placeholder course card layout a typed binding. Each inflate and bind overload ends in
 * ViewDataBinding, which looks up R.layout.layout_skeleton_explore_course through the mappers
 * merged in androidx.databinding.DataBinderMapperImpl and returns the matching Impl. The overloads
 * without a component pass DataBindingUtil's default one instead.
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
 * Binding for layout_skeleton_explore_course, one grey course card placeholder. It declares no
 * variables and no view fields, so only the root is reachable through it.
 */
public abstract class LayoutSkeletonExploreCourseBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. LayoutSkeletonExploreCourseBindingImpl passes 0 as
   * _localFieldCount, since the layout observes no fields.
   */
  protected LayoutSkeletonExploreCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSkeletonExploreCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so every inflation path reaches inflateInternal
    // with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSkeletonExploreCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, so root must then not be null.
    return ViewDataBinding.<LayoutSkeletonExploreCourseBinding>inflateInternal(inflater, R.layout.layout_skeleton_explore_course, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSkeletonExploreCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSkeletonExploreCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout_ attributes have nothing to be resolved
    // against, and the view is not attached anywhere.
    return ViewDataBinding.<LayoutSkeletonExploreCourseBinding>inflateInternal(inflater, R.layout.layout_skeleton_explore_course, null, false, component);
  }

  public static LayoutSkeletonExploreCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSkeletonExploreCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated layout_skeleton_explore_course layout.
    return (LayoutSkeletonExploreCourseBinding)bind(component, view, R.layout.layout_skeleton_explore_course);
  }
}
