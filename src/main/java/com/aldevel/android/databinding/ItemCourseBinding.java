/*
 * Declares the data-bound item_course layout: a final ImageButton reference plus two bindable
 * variables, a click listener and the Course shown. The setters for both variables are abstract
 * and come from a subclass, while the getters return the stored fields. The static inflate and
 * bind methods create instances through ViewDataBinding with R.layout.item_course. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated ones that
 * take it explicitly.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;
import com.aldevel.android.helper.recyclerview.OnItemClickListener;
import com.aldevel.android.model.Course;

public abstract class ItemCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibCourse;

  /**
   * Written by the subclass's setListener, which also flags the binding for a rebind; getListener
   * returns it as stored, possibly null.
   */
  @Bindable
  protected OnItemClickListener mListener;

  @Bindable
  protected Course mCurrentItem;

  /**
   * Receives the ImageButton already located by the subclass constructor; the component and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected ItemCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCourse = ibCourse;
  }

  public abstract void setListener(@Nullable OnItemClickListener listener);

  @Nullable
  public OnItemClickListener getListener() {
    return mListener;
  }

  public abstract void setCurrentItem(@Nullable Course currentItem);

  @Nullable
  public Course getCurrentItem() {
    return mCurrentItem;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the item_course layout id; the type argument makes the
    // result an ItemCourseBinding.
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, null, false, component);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for the item_course layout id; the cast holds when
    // the view was inflated from that layout.
    return (ItemCourseBinding)bind(component, view, R.layout.item_course);
  }
}
