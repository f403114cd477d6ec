package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;

/**
 * Abstract binding for layout item_course_info_html_cell: title and description text views with
 * matching string variables.
 */
public abstract class ItemCourseInfoHtmlCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mTitle;

  /**
   * When this is null, the implementation hides the description view.
   */
  @Bindable
  protected String mDescription;

  protected ItemCourseInfoHtmlCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static ItemCourseInfoHtmlCellBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemCourseInfoHtmlCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemCourseInfoHtmlCellBinding>inflateInternal(inflater, R.layout.item_course_info_html_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseInfoHtmlCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility library is not set up.
   */
  @Deprecated
  @NonNull
  public static ItemCourseInfoHtmlCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout root get no parent params to apply to.
    return ViewDataBinding.<ItemCourseInfoHtmlCellBinding>inflateInternal(inflater, R.layout.item_course_info_html_cell, null, false, component);
  }

  @NonNull
  public static ItemCourseInfoHtmlCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compatibility library is not set up.
   */
  @Deprecated
  @NonNull
  public static ItemCourseInfoHtmlCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of item_course_info_html_cell.
    return (ItemCourseInfoHtmlCellBinding)bind(component, view, R.layout.item_course_info_html_cell);
  }
}
