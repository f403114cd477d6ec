/*
 * Declares the data-bound item_course_category layout: a final ShapeableImageView reference plus
 * two bindable variables, an OnItemClickListener and the CourseCategory being shown. Setting
 * either variable is left abstract for a subclass, and the getters return the protected fields as
 * stored. The static inflate and bind overloads create instances through ViewDataBinding with
 * R.layout.item_course_category. The short forms supply DataBindingUtil's default component and
 * call the deprecated forms that accept it directly.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.aldevel.android.R;
import com.aldevel.android.helper.recyclerview.OnItemClickListener;
import com.aldevel.android.model.CourseCategory;

public abstract class ItemCourseCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivCategoryImg;

  /**
   * Returned unchanged by getListener; subclasses write it, since the setter here is abstract.
   */
  @Bindable
  protected OnItemClickListener mListener;

  @Bindable
  protected CourseCategory mCurrentItem;

  /**
   * Takes the image view already found by the subclass; the component and local field count go
   * straight to ViewDataBinding.
   */
  protected ItemCourseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivCategoryImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategoryImg = ivCategoryImg;
  }

  public abstract void setListener(@Nullable OnItemClickListener listener);

  @Nullable
  public OnItemClickListener getListener() {
    return mListener;
  }

  public abstract void setCurrentItem(@Nullable CourseCategory currentItem);

  @Nullable
  public CourseCategory getCurrentItem() {
    return mCurrentItem;
  }

  @NonNull
  public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and calls the deprecated four-argument form, which passes root
    // and attachToRoot on to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseCategoryBinding>inflateInternal(inflater, R.layout.item_course_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root is left detached and gets no container
    // layout params.
    return ViewDataBinding.<ItemCourseCategoryBinding>inflateInternal(inflater, R.layout.item_course_category, null, false, component);
  }

  @NonNull
  public static ItemCourseCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for the item_course_category layout id; the cast
    // holds when the view was inflated from that layout.
    return (ItemCourseCategoryBinding)bind(component, view, R.layout.item_course_category);
  }
}
