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
import com.aldevel.android.helper.recyclerview.OnItemClickListener;
import com.aldevel.android.model.CourseAttachment;

/**
 * Abstract binding for layout item_course_info_material. It exposes no view fields, only the
 * listener and attachment variables.
 */
public abstract class ItemCourseInfoMaterialBinding extends ViewDataBinding {
  @Bindable
  protected OnItemClickListener mListener;

  /**
   * The implementation uses this as the button label and as the click payload.
   */
  @Bindable
  protected CourseAttachment mAttachment;

  protected ItemCourseInfoMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable OnItemClickListener listener);

  @Nullable
  public OnItemClickListener getListener() {
    return mListener;
  }

  public abstract void setAttachment(@Nullable CourseAttachment attachment);

  @Nullable
  public CourseAttachment getAttachment() {
    return mAttachment;
  }

  @NonNull
  public static ItemCourseInfoMaterialBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemCourseInfoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemCourseInfoMaterialBinding>inflateInternal(inflater, R.layout.item_course_info_material, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseInfoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility library is not set up.
   */
  @Deprecated
  @NonNull
  public static ItemCourseInfoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout root get no parent params to apply to.
    return ViewDataBinding.<ItemCourseInfoMaterialBinding>inflateInternal(inflater, R.layout.item_course_info_material, null, false, component);
  }

  @NonNull
  public static ItemCourseInfoMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compatibility library is not set up.
   */
  @Deprecated
  @NonNull
  public static ItemCourseInfoMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of item_course_info_material.
    return (ItemCourseInfoMaterialBinding)bind(component, view, R.layout.item_course_info_material);
  }
}
