/*
 * Declares the binding contract for a course card: five named views and two bindable variables,
 * the current Course and an item click listener. Subclasses implement the setters that store these
 * variables; this class supplies the getters and the static factories. Every inflate and bind
 * overload goes through ViewDataBinding with the item_my_course_card layout, and the overloads
 * without a component argument pass DataBindingUtil's default component.
 */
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

import com.google.android.material.imageview.ShapeableImageView;
import com.aldevel.android.R;
import com.aldevel.android.helper.recyclerview.OnItemClickListener;
import com.aldevel.android.model.Course;

public abstract class ItemMyCourseCardBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivCourseImg;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Set by the subclass's setCurrentItem; getCurrentItem returns null until that setter has run.
   */
  @Bindable
  protected Course mCurrentItem;

  /**
   * Set through setListener; getListener returns null until then.
   */
  @Bindable
  protected OnItemClickListener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed on unchanged
   * to ViewDataBinding.
   */
  protected ItemMyCourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivCourseImg, ImageView ivList, ImageView ivTimer,
      TextView tvCourseDuration, TextView tvCourseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseImg = ivCourseImg;
    this.ivList = ivList;
    this.ivTimer = ivTimer;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseName = tvCourseName;
  }

  public abstract void setCurrentItem(@Nullable Course currentItem);

  @Nullable
  public Course getCurrentItem() {
    return mCurrentItem;
  }

  public abstract void setListener(@Nullable OnItemClickListener listener);

  @Nullable
  public OnItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemMyCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component and forwards to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyCourseCardBinding>inflateInternal(inflater, R.layout.item_my_course_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the card is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ItemMyCourseCardBinding>inflateInternal(inflater, R.layout.item_my_course_card, null, false, component);
  }

  @NonNull
  public static ItemMyCourseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCourseCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_my_course_card, whose layout id selects which binding is built
    // before it is cast here.
    return (ItemMyCourseCardBinding)bind(component, view, R.layout.item_my_course_card);
  }
}
