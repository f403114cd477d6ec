/*
 * Binds the fragment_mentors_pager layout: a CoordinatorLayout with an app bar holding a toolbar,
 * title, search button and search row, plus tabs, a swipe-refresh container and a ViewPager2, all
 * exposed as typed fields. The inflate overloads create the tree and pass it to bind, which can
 * also wrap an existing tree. bind resolves the views one by one in field order and throws at the
 * first missing id. clCourseslistLayout needs no lookup, since it is the root view itself.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentMentorsPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found through abl_courseslist, the same id the courses pager binding uses; lookups stay inside
   * this tree, so the two layouts sharing the id do not interfere.
   */
  @NonNull
  public final AppBarLayout ablCourseslist;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout clCourseslistLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SwipeRefreshLayout srlMentorsPager;

  @NonNull
  public final TabLayout tabsMentorsPager;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as ImageView, so the layout must declare a view of that type or a subclass under this
   * id.
   */
  @NonNull
  public final ImageView toolbarButtonSearch;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 vpMentorsPager;

  private FragmentMentorsPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablCourseslist, @NonNull CoordinatorLayout clCourseslistLayout,
      @NonNull LinearLayout llSearch, @NonNull SwipeRefreshLayout srlMentorsPager,
      @NonNull TabLayout tabsMentorsPager, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView toolbarButtonSearch, @NonNull TextView toolbarTitle,
      @NonNull ViewPager2 vpMentorsPager) {
    this.rootView = rootView;
    this.ablCourseslist = ablCourseslist;
    this.clCourseslistLayout = clCourseslistLayout;
    this.llSearch = llSearch;
    this.srlMentorsPager = srlMentorsPager;
    this.tabsMentorsPager = tabsMentorsPager;
    this.toolbar = toolbar;
    this.toolbarButtonSearch = toolbarButtonSearch;
    this.toolbarTitle = toolbarTitle;
    this.vpMentorsPager = vpMentorsPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMentorsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentorsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root when asked; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_mentors_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMentorsPagerBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the exception below.
    int id;
    missingId: {
      // findViewById checks rootView and its descendants and returns the first match.
      AppBarLayout ablCourseslist = rootView.findViewById(R.id.abl_courseslist);
      if (ablCourseslist == null) {
        id = R.id.abl_courseslist;
        break missingId;
      }

      // No lookup or null check happens here, so this step never breaks out; the cast fails with
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout clCourseslistLayout = (CoordinatorLayout) rootView;

      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        id = R.id.ll_search;
        break missingId;
      }

      SwipeRefreshLayout srlMentorsPager = rootView.findViewById(R.id.srl_mentors_pager);
      if (srlMentorsPager == null) {
        id = R.id.srl_mentors_pager;
        break missingId;
      }

      TabLayout tabsMentorsPager = rootView.findViewById(R.id.tabs_mentors_pager);
      if (tabsMentorsPager == null) {
        id = R.id.tabs_mentors_pager;
        break missingId;
      }

      // Looks up the generic toolbar id; the search covers only this root's subtree, so toolbars
      // in other layouts are not reached.
      MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      ImageView toolbarButtonSearch = rootView.findViewById(R.id.toolbarButtonSearch);
      if (toolbarButtonSearch == null) {
        id = R.id.toolbarButtonSearch;
        break missingId;
      }

      TextView toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
      if (toolbarTitle == null) {
        id = R.id.toolbarTitle;
        break missingId;
      }

      ViewPager2 vpMentorsPager = rootView.findViewById(R.id.vp_mentors_pager);
      if (vpMentorsPager == null) {
        id = R.id.vp_mentors_pager;
        break missingId;
      }

      // rootView goes in twice, as the private root and as clCourseslistLayout.
      return new FragmentMentorsPagerBinding((CoordinatorLayout) rootView, ablCourseslist,
          clCourseslistLayout, llSearch, srlMentorsPager, tabsMentorsPager, toolbar,
          toolbarButtonSearch, toolbarTitle, vpMentorsPager);
    }
    // Reached only through a break, with id holding the first missing view, and names that
    // resource in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
