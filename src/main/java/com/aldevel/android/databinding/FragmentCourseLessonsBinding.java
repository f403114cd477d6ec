/*
 * Wraps the view tree of the fragment_course_lessons layout so callers reach its lesson list and
 * two included sub-layouts through typed fields instead of repeated lookups. Both inflate
 * overloads create the tree and pass its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind resolves every required view once, in a fixed order, and either builds the
 * binding or throws naming the first view it could not find.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentCourseLessonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTryAgainBinding llLessonsTryAgain;

  @NonNull
  public final ItemLoadingLessonsBinding llLoading;

  @NonNull
  public final RecyclerView rvLessons;

  private FragmentCourseLessonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTryAgainBinding llLessonsTryAgain, @NonNull ItemLoadingLessonsBinding llLoading,
      @NonNull RecyclerView rvLessons) {
    this.rootView = rootView;
    this.llLessonsTryAgain = llLessonsTryAgain;
    this.llLoading = llLoading;
    this.rvLessons = rvLessons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only for layout params, and attaches in a
    // separate step; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_course_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseLessonsBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the exception below.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants, returning the first match,
      // so a duplicate id deeper in the tree is never seen.
      View llLessonsTryAgain = rootView.findViewById(R.id.ll_lessons_try_again);
      if (llLessonsTryAgain == null) {
        id = R.id.ll_lessons_try_again;
        break missingId;
      }
      // Any exception thrown by the nested bind passes up uncaught through this method.
      LayoutTryAgainBinding binding_llLessonsTryAgain = LayoutTryAgainBinding.bind(llLessonsTryAgain);

      View llLoading = rootView.findViewById(R.id.ll_loading);
      if (llLoading == null) {
        id = R.id.ll_loading;
        break missingId;
      }
      ItemLoadingLessonsBinding binding_llLoading = ItemLoadingLessonsBinding.bind(llLoading);

      RecyclerView rvLessons = rootView.findViewById(R.id.rv_lessons);
      if (rvLessons == null) {
        id = R.id.rv_lessons;
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentCourseLessonsBinding((ConstraintLayout) rootView, binding_llLessonsTryAgain,
          binding_llLoading, rvLessons);
    }
    // Converts the numeric id into its full resource name so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
