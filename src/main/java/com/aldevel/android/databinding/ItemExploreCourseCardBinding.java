/*
 * Declares the views of the item_explore_course_card layout (the course image, two icons, and the
 * duration and title texts), together with the bindable Course item, the click listener and the
 * static inflate and bind entry points. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal or bind
 * with the layout id. Values come in through the abstract setters, which subclasses implement. The
 * getters only return the stored fields and may return null, as annotated.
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
import com.aldevel.android.model.Course;
import com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener;

public abstract class ItemExploreCourseCardBinding extends ViewDataBinding {
  /**
   * Typed as ShapeableImageView, so the image can be clipped to a shape set in the layout.
   */
  @NonNull
  public final ShapeableImageView ivCourseImg;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Unlike the category bindings, this card carries a single Course as its item.
   */
  @Bindable
  protected Course mCurrentItem;

  @Bindable
  protected OnExploreItemClickListener mListener;

  /**
   * The subclass locates the views and passes them in; this constructor only stores them.
   */
  protected ItemExploreCourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivCourseImg, ImageView ivList, ImageView ivTimer,
      TextView tvCourseDuration, TextView tvCourseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseImg = ivCourseImg;
    this.ivList = ivList;
    this.ivTimer = ivTimer;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseTitle = tvCourseTitle;
  }

  public abstract void setCurrentItem(@Nullable Course currentItem);

  @Nullable
  public Course getCurrentItem() {
    return mCurrentItem;
  }

  public abstract void setListener(@Nullable OnExploreItemClickListener listener);

  @Nullable
  public OnExploreItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemExploreCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; either way the binding of the
    // layout's root view is returned.
    return ViewDataBinding.<ItemExploreCourseCardBinding>inflateInternal(inflater, R.layout.item_explore_course_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExploreCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must place the returned root view itself.
    return ViewDataBinding.<ItemExploreCourseCardBinding>inflateInternal(inflater, R.layout.item_explore_course_card, null, false, component);
  }

  @NonNull
  public static ItemExploreCourseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreCourseCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view; the result is then
    // cast to this type.
    return (ItemExploreCourseCardBinding)bind(component, view, R.layout.item_explore_course_card);
  }
}
