package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;
import com.aldevel.android.model.CourseFeature;

/**
 * Abstract binding for layout item_course_info_feature. It exposes the icon and text views and two
 * bindable variables, lastPosition and feature.
 */
public abstract class ItemCourseInfoFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFeatureIcon;

  @NonNull
  public final TextView tvFeatureText;

  /**
   * This is a nullable Boolean. The implementation treats null as false, so the row gets bottom
   * padding.
   */
  @Bindable
  protected Boolean mLastPosition;

  @Bindable
  protected CourseFeature mFeature;

  protected ItemCourseInfoFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFeatureIcon, TextView tvFeatureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFeatureIcon = ivFeatureIcon;
    this.tvFeatureText = tvFeatureText;
  }

  public abstract void setLastPosition(@Nullable Boolean lastPosition);

  @Nullable
  public Boolean getLastPosition() {
    return mLastPosition;
  }

  public abstract void setFeature(@Nullable CourseFeature feature);

  @Nullable
  public CourseFeature getFeature() {
    return mFeature;
  }

  @NonNull
  public static ItemCourseInfoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility library is not set up.
   */
  @Deprecated
  @NonNull
  public static ItemCourseInfoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemCourseInfoFeatureBinding>inflateInternal(inflater, R.layout.item_course_info_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseInfoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility library is not set up.
   */
  @Deprecated
  @NonNull
  public static ItemCourseInfoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout root get no parent params to apply to.
    return ViewDataBinding.<ItemCourseInfoFeatureBinding>inflateInternal(inflater, R.layout.item_course_info_feature, null, false, component);
  }

  @NonNull
  public static ItemCourseInfoFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compatibility library is not set up.
   */
  @Deprecated
  @NonNull
  public static ItemCourseInfoFeatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of item_course_info_feature.
    return (ItemCourseInfoFeatureBinding)bind(component, view, R.layout.item_course_info_feature);
  }
}
