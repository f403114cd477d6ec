/*
 * Declares the data-bound course info layout: typed view fields plus a bindable Course variable
 * that a concrete subclass renders. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.fragment_course_info, and both bind overloads go
 * into ViewDataBinding.bind. The data binding library then constructs the concrete class
 * registered for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevel.android.R;
import com.aldevel.android.model.Course;

public abstract class FragmentCourseInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCourseinfoStart;

  @NonNull
  public final NestedScrollView nsvCourseinfo;

  @NonNull
  public final RecyclerView rvCourseMaterials;

  @NonNull
  public final TextView tvCourseSubtitle;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDescriptionShort;

  @NonNull
  public final TextView tvMentorName;

  /**
   * Read by getCourse and written by the subclass's setCourse, which keeps it protected so the
   * binding pass can read it.
   */
  @Bindable
  protected Course mCourse;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; the subclass
   * shown passes 0.
   */
  protected FragmentCourseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCourseinfoStart, NestedScrollView nsvCourseinfo,
      RecyclerView rvCourseMaterials, TextView tvCourseSubtitle, TextView tvCourseTitle,
      TextView tvDescriptionShort, TextView tvMentorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCourseinfoStart = btnCourseinfoStart;
    this.nsvCourseinfo = nsvCourseinfo;
    this.rvCourseMaterials = rvCourseMaterials;
    this.tvCourseSubtitle = tvCourseSubtitle;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDescriptionShort = tvDescriptionShort;
    this.tvMentorName = tvMentorName;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind; null is accepted
   * and clears the bound texts.
   */
  public abstract void setCourse(@Nullable Course course);

  @Nullable
  public Course getCourse() {
    return mCourse;
  }

  @NonNull
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used so callers need not pass one; the four-argument overload does
    // the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseInfoBinding>inflateInternal(inflater, R.layout.fragment_course_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like inflate(inflater, null, false, component): no parent and no attachment.
    return ViewDataBinding.<FragmentCourseInfoBinding>inflateInternal(inflater, R.layout.fragment_course_info, null, false, component);
  }

  @NonNull
  public static FragmentCourseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_course_info; the base bind
    // selects the binding class by that layout id.
    return (FragmentCourseInfoBinding)bind(component, view, R.layout.fragment_course_info);
  }
}
