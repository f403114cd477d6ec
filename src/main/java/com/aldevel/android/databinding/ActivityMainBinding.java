/*
 * Binds the main screen's root CoordinatorLayout to its bottom navigation bar and ViewPager2 so
 * callers use typed fields rather than lookups. Both inflate overloads build
 * R.layout.activity_main and pass the result to bind, which checks the two views in order and
 * throws on the first one absent.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.aldevel.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 vpMainNav;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager2 vpMainNav) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.vpMainNav = vpMainNav;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the addView below does it, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    String missingId;
    missingId: {
      BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
      if (bottomNavigation == null) {
        missingId = rootView.getResources().getResourceName(R.id.bottomNavigation);
        break missingId;
      }

      ViewPager2 vpMainNav = rootView.findViewById(R.id.vp_main_nav);
      if (vpMainNav == null) {
        missingId = rootView.getResources().getResourceName(R.id.vp_main_nav);
        break missingId;
      }

      // The root cast comes last, so a root that is not a CoordinatorLayout is only reported once
      // both children were found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, vpMainNav);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
