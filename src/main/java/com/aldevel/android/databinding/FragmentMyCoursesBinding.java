/*
 * Binds the fragment_my_courses layout, exposing a course list, a no-courses container and a
 * try-again container with its button as typed fields. The inflate overloads create the tree and
 * pass it to bind. bind checks the views in field order and throws naming the first missing id.
 * Every view here is a direct lookup, with no nested bindings.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentMyCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up on its own id, separate from llTryAgain, so the layout must declare both ids even
   * though the button may sit inside that container.
   */
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final LinearLayout llNoCourses;

  @NonNull
  public final LinearLayout llTryAgain;

  @NonNull
  public final RecyclerView rvCourses;

  private FragmentMyCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTryAgain, @NonNull LinearLayout llNoCourses,
      @NonNull LinearLayout llTryAgain, @NonNull RecyclerView rvCourses) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.llNoCourses = llNoCourses;
    this.llTryAgain = llTryAgain;
    this.rvCourses = rvCourses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches in a separate step; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_my_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCoursesBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the exception below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns the first view with this
      // id.
      Button btnTryAgain = rootView.findViewById(R.id.btn_try_again);
      if (btnTryAgain == null) {
        id = R.id.btn_try_again;
        break missingId;
      }

      LinearLayout llNoCourses = rootView.findViewById(R.id.ll_no_courses);
      if (llNoCourses == null) {
        id = R.id.ll_no_courses;
        break missingId;
      }

      LinearLayout llTryAgain = rootView.findViewById(R.id.ll_try_again);
      if (llTryAgain == null) {
        id = R.id.ll_try_again;
        break missingId;
      }

      RecyclerView rvCourses = rootView.findViewById(R.id.rv_courses);
      if (rvCourses == null) {
        id = R.id.rv_courses;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMyCoursesBinding((ConstraintLayout) rootView, btnTryAgain, llNoCourses,
          llTryAgain, rvCourses);
    }
    // Runs only after a break and turns the missing view's numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
