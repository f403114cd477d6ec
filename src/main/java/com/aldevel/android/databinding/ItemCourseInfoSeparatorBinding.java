/*
 * Holds the root LinearLayout of the separator row, which has no variables or child views to bind.
 * inflate builds the view, and bind wraps a view that already exists.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ItemCourseInfoSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCourseInfoSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseInfoSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseInfoSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and then adds it itself, so passing attachToParent as true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_course_info_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseInfoSeparatorBinding bind(@NonNull View rootView) {
    // Checks for null explicitly; a root that is not a LinearLayout fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCourseInfoSeparatorBinding((LinearLayout) rootView);
  }
}
