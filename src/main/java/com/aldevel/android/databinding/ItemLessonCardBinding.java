/*
 * Binds the lesson card layout to a CourseLesson and a click listener. The class exposes each
 * identified view in the layout as a final field and keeps the two bindable variables in protected
 * fields. A subclass must implement the setters, and getListener and getLesson read those fields
 * back. The static inflate and bind factories pass R.layout.item_lesson_card and a binding
 * component to ViewDataBinding, so the object they return is the binding the data binding library
 * maps to that layout. Views are available as soon as a factory returns, but lesson content
 * appears only after the subclass's binding pass runs.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.aldevel.android.R;
import com.aldevel.android.helper.recyclerview.OnItemClickListener;
import com.aldevel.android.model.CourseLesson;
import com.aldevel.android.ui.customViews.CustomButton;
import com.aldevel.android.ui.customViews.PlayButton;

public abstract class ItemLessonCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final PlayButton btnLessoncardPlay;

  @NonNull
  public final CustomButton btnLessoncardReply;

  @NonNull
  public final ConstraintLayout clLessoncardTitle;

  @NonNull
  public final ConstraintLayout clLessoncardVote;

  @NonNull
  public final MaterialCardView cvLessoncard;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final View guidelineLessoncard;

  @NonNull
  public final ImageView ivLessoncardOfficial;

  @NonNull
  public final ImageView ivLessoncardVote;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final TextView tvDownloadprogress;

  @NonNull
  public final TextView tvLessoncardDatelocation;

  @NonNull
  public final TextView tvLessoncardDescription;

  @NonNull
  public final TextView tvLessoncardDuration;

  @NonNull
  public final TextView tvLessoncardPrivate;

  @NonNull
  public final TextView tvLessoncardReplies;

  @NonNull
  public final TextView tvLessoncardRepliesNew;

  @NonNull
  public final TextView tvLessoncardTitle;

  @NonNull
  public final TextView tvLessoncardType;

  @NonNull
  public final TextView tvLessoncardVote;

  /**
   * Only the subclass setter writes this field, and that setter also marks it dirty and requests a
   * rebind, so assigning it anywhere else would leave the views showing stale handlers.
   */
  @Bindable
  protected OnItemClickListener<CourseLesson> mListener;

  /**
   * Read back by getLesson and by the click callbacks at click time, so it holds the lesson the
   * card currently shows, or null when none is set.
   */
  @Bindable
  protected CourseLesson mLesson;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and every view argument is stored unchanged
   * in its field, so the subclass decides which inflated view each field gets.
   */
  protected ItemLessonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDownload, PlayButton btnLessoncardPlay, CustomButton btnLessoncardReply,
      ConstraintLayout clLessoncardTitle, ConstraintLayout clLessoncardVote,
      MaterialCardView cvLessoncard, Guideline guideline2, View guidelineLessoncard,
      ImageView ivLessoncardOfficial, ImageView ivLessoncardVote, RelativeLayout rlDownload,
      TextView tvDownloadprogress, TextView tvLessoncardDatelocation,
      TextView tvLessoncardDescription, TextView tvLessoncardDuration,
      TextView tvLessoncardPrivate, TextView tvLessoncardReplies,
      TextView tvLessoncardRepliesNew, TextView tvLessoncardTitle, TextView tvLessoncardType,
      TextView tvLessoncardVote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnLessoncardPlay = btnLessoncardPlay;
    this.btnLessoncardReply = btnLessoncardReply;
    this.clLessoncardTitle = clLessoncardTitle;
    this.clLessoncardVote = clLessoncardVote;
    this.cvLessoncard = cvLessoncard;
    this.guideline2 = guideline2;
    this.guidelineLessoncard = guidelineLessoncard;
    this.ivLessoncardOfficial = ivLessoncardOfficial;
    this.ivLessoncardVote = ivLessoncardVote;
    this.rlDownload = rlDownload;
    this.tvDownloadprogress = tvDownloadprogress;
    this.tvLessoncardDatelocation = tvLessoncardDatelocation;
    this.tvLessoncardDescription = tvLessoncardDescription;
    this.tvLessoncardDuration = tvLessoncardDuration;
    this.tvLessoncardPrivate = tvLessoncardPrivate;
    this.tvLessoncardReplies = tvLessoncardReplies;
    this.tvLessoncardRepliesNew = tvLessoncardRepliesNew;
    this.tvLessoncardTitle = tvLessoncardTitle;
    this.tvLessoncardType = tvLessoncardType;
    this.tvLessoncardVote = tvLessoncardVote;
  }

  /**
   * The implementation must store the listener and schedule a rebind, because the card-level click
   * wiring depends on it.
   */
  public abstract void setListener(@Nullable OnItemClickListener<CourseLesson> listener);

  @Nullable
  public OnItemClickListener<CourseLesson> getListener() {
    return mListener;
  }

  public abstract void setLesson(@Nullable CourseLesson lesson);

  @Nullable
  public CourseLesson getLesson() {
    return mLesson;
  }

  /**
   * Uses the process-wide default binding component, so callers need not supply one.
   */
  @NonNull
  public static ItemLessonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the new card is added to it,
   * with the same meaning these arguments have for LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static ItemLessonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLessonCardBinding>inflateInternal(inflater, R.layout.item_lesson_card, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated card gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static ItemLessonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLessonCardBinding>inflateInternal(inflater, R.layout.item_lesson_card, null, false, component);
  }

  /**
   * For a view already inflated from item_lesson_card, such as a recycled item view, so it is not
   * inflated a second time.
   */
  public static ItemLessonCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLessonCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from item_lesson_card.
    return (ItemLessonCardBinding)bind(component, view, R.layout.item_lesson_card);
  }
}
