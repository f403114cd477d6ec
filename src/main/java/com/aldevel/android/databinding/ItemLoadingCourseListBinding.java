/*
 * Wraps the course-list loading placeholder, whose layout root is the ShimmerFrameLayout itself.
 * No child lookups are needed, so bind only checks the root and casts it. inflate inflates
 * detached and adds the result to the parent only on request.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevel.android.R;

public final class ItemLoadingCourseListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ItemLoadingCourseListBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that this call returns the layout's own root, and the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.item_loading_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingCourseListBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup runs that would otherwise fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ShimmerFrameLayout.
    return new ItemLoadingCourseListBinding((ShimmerFrameLayout) rootView);
  }
}
