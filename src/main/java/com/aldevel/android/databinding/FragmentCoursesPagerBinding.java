/*
 * Binds the fragment_courses_pager layout: a CoordinatorLayout holding an app bar with toolbar,
 * title and tabs, a swipe-refresh container and a ViewPager2, each exposed as a typed field. Both
 * inflate overloads create the tree and hand it to bind, which can also wrap a tree inflated
 * elsewhere. bind looks up the views in a fixed order, and the first lookup that returns null ends
 * the method with an exception naming that id. Any later missing views go unreported until the
 * earlier one is present.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.aldevel.android.R;

public final class FragmentCoursesPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablCourseslist;

  /**
   * Refers to the same object as rootView, since bind assigns the root here without a lookup.
   */
  @NonNull
  public final CoordinatorLayout clCourseslistLayout;

  @NonNull
  public final SwipeRefreshLayout srlCourses;

  @NonNull
  public final TabLayout tabsCourseslist;

  @NonNull
  public final MaterialToolbar tbCourseslist;

  @NonNull
  public final TextView tvCourseslistTitle;

  @NonNull
  public final ViewPager2 vpCourses;

  private FragmentCoursesPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablCourseslist, @NonNull CoordinatorLayout clCourseslistLayout,
      @NonNull SwipeRefreshLayout srlCourses, @NonNull TabLayout tabsCourseslist,
      @NonNull MaterialToolbar tbCourseslist, @NonNull TextView tvCourseslistTitle,
      @NonNull ViewPager2 vpCourses) {
    this.rootView = rootView;
    this.ablCourseslist = ablCourseslist;
    this.clCourseslistLayout = clCourseslistLayout;
    this.srlCourses = srlCourses;
    this.tabsCourseslist = tabsCourseslist;
    this.tbCourseslist = tbCourseslist;
    this.tvCourseslistTitle = tvCourseslistTitle;
    this.vpCourses = vpCourses;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachment off, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below only on request; with attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_courses_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursesPagerBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the exception below.
    int id;
    missingId: {
      // The lookup covers rootView and all its descendants and returns the first match found.
      AppBarLayout ablCourseslist = rootView.findViewById(R.id.abl_courseslist);
      if (ablCourseslist == null) {
        id = R.id.abl_courseslist;
        break missingId;
      }

      // No lookup or null check happens here, so this step can never break out of the block; the
      // cast fails with ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout clCourseslistLayout = (CoordinatorLayout) rootView;

      SwipeRefreshLayout srlCourses = rootView.findViewById(R.id.srl_Courses);
      if (srlCourses == null) {
        id = R.id.srl_Courses;
        break missingId;
      }

      TabLayout tabsCourseslist = rootView.findViewById(R.id.tabs_Courseslist);
      if (tabsCourseslist == null) {
        id = R.id.tabs_Courseslist;
        break missingId;
      }

      MaterialToolbar tbCourseslist = rootView.findViewById(R.id.tb_courseslist);
      if (tbCourseslist == null) {
        id = R.id.tb_courseslist;
        break missingId;
      }

      TextView tvCourseslistTitle = rootView.findViewById(R.id.tv_courseslist_title);
      if (tvCourseslistTitle == null) {
        id = R.id.tv_courseslist_title;
        break missingId;
      }

      ViewPager2 vpCourses = rootView.findViewById(R.id.vp_courses);
      if (vpCourses == null) {
        id = R.id.vp_courses;
        break missingId;
      }

      // rootView goes in twice, as the private root and as clCourseslistLayout, through the same
      // cast as above.
      return new FragmentCoursesPagerBinding((CoordinatorLayout) rootView, ablCourseslist,
          clCourseslistLayout, srlCourses, tabsCourseslist, tbCourseslist, tvCourseslistTitle,
          vpCourses);
    }
    // Runs only after a break, when id holds the first missing view, and turns that id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
