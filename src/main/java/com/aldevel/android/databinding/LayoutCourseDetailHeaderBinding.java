/*
 * Holds typed references to the views of layout_course_detail_header: a ConstraintLayout root, a
 * controls ConstraintLayout, three ImageViews and a MainAudio view. Callers inflate it, optionally
 * attaching the root to a parent, and inflate hands the root to bind. bind checks each id in turn
 * and stops at the first one it cannot find, throwing a NullPointerException that names that
 * resource.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.MainAudio;

public final class LayoutCourseDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCourseheaderControls;

  @NonNull
  public final ImageView ivCourseheaderGradient;

  @NonNull
  public final ImageView ivCourseheaderLogo;

  @NonNull
  public final ImageView ivCourseheaderOverlay;

  @NonNull
  public final MainAudio maCourseheader;

  private LayoutCourseDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCourseheaderControls, @NonNull ImageView ivCourseheaderGradient,
      @NonNull ImageView ivCourseheaderLogo, @NonNull ImageView ivCourseheaderOverlay,
      @NonNull MainAudio maCourseheader) {
    this.rootView = rootView;
    this.clCourseheaderControls = clCourseheaderControls;
    this.ivCourseheaderGradient = ivCourseheaderGradient;
    this.ivCourseheaderLogo = ivCourseheaderLogo;
    this.ivCourseheaderOverlay = ivCourseheaderOverlay;
    this.maCourseheader = maCourseheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached header, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so the value
    // returned is the layout's root and bind searches from it.
    View root = inflater.inflate(R.layout.layout_course_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id always holds the id looked up last, so after a break it identifies exactly the view that
    // was missing. Lookups run in declared order and the first absent one is reported.
    missingId: {
      id = R.id.cl_courseheader_controls;
      ConstraintLayout clCourseheaderControls = rootView.findViewById(id);
      if (clCourseheaderControls == null) {
        break missingId;
      }

      id = R.id.iv_courseheader_gradient;
      ImageView ivCourseheaderGradient = rootView.findViewById(id);
      if (ivCourseheaderGradient == null) {
        break missingId;
      }

      id = R.id.iv_courseheader_logo;
      ImageView ivCourseheaderLogo = rootView.findViewById(id);
      if (ivCourseheaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_courseheader_overlay;
      ImageView ivCourseheaderOverlay = rootView.findViewById(id);
      if (ivCourseheaderOverlay == null) {
        break missingId;
      }

      id = R.id.ma_courseheader;
      // findViewById is generic, so a view with this id that is not a MainAudio fails with
      // ClassCastException at this assignment instead of reaching the missing-view path.
      MainAudio maCourseheader = rootView.findViewById(id);
      if (maCourseheader == null) {
        break missingId;
      }

      return new LayoutCourseDetailHeaderBinding((ConstraintLayout) rootView,
          clCourseheaderControls, ivCourseheaderGradient, ivCourseheaderLogo, ivCourseheaderOverlay,
          maCourseheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
