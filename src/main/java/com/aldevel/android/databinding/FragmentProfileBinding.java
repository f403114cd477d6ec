/*
 * Gives typed access to the views of the fragment_profile layout, so callers use fields instead of
 * repeated id searches. Both inflate overloads build the view tree, add it to a parent when asked,
 * and pass the root to bind. bind can also be called on a view inflated elsewhere. It looks up
 * each required child by id in a fixed order and stops at the first one that is absent; otherwise
 * it hands every view to the private constructor. The instance keeps the root CoordinatorLayout
 * for getRoot next to the child fields, all final after construction.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.aldevel.android.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Always the same object as layoutProfile, because bind casts the single root view and passes it
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView emptyviewProfile;

  /**
   * Never searched for by id: it is the root view itself, so bind has no presence check for it.
   */
  @NonNull
  public final CoordinatorLayout layoutProfile;

  @NonNull
  public final TextView profilePointsDescription;

  @NonNull
  public final RecyclerView recyclerviewProfile;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayoutProfile;

  @NonNull
  public final TabLayout tabsProfile;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarSettingsImageView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come from bind, which has already found each argument non-null before
   * calling here.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView emptyviewProfile,
      @NonNull CoordinatorLayout layoutProfile, @NonNull TextView profilePointsDescription,
      @NonNull RecyclerView recyclerviewProfile,
      @NonNull SwipeRefreshLayout swiperefreshlayoutProfile, @NonNull TabLayout tabsProfile,
      @NonNull TextView textPoints, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarSettingsImageView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyviewProfile = emptyviewProfile;
    this.layoutProfile = layoutProfile;
    this.profilePointsDescription = profilePointsDescription;
    this.recyclerviewProfile = recyclerviewProfile;
    this.swiperefreshlayoutProfile = swiperefreshlayoutProfile;
    this.tabsProfile = tabsProfile;
    this.textPoints = textPoints;
    this.toolbar = toolbar;
    this.toolbarSettingsImageView = toolbarSettingsImageView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from any container and stays
   * detached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent still lets the inflater give the root layout
    // params suited to that parent, while the real add happens below. With attachToParent true the
    // parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if only toolbar is absent, the seven lookups before it succeed. id then holds
    // R.id.toolbar when that check breaks out, and its name ends up in the exception message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyviewProfile;
      TextView emptyviewProfile = rootView.findViewById(id);
      if (emptyviewProfile == null) {
        break missingId;
      }

      // Casts instead of searching. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the appBarLayout and emptyviewProfile lookups have already
      // run.
      CoordinatorLayout layoutProfile = (CoordinatorLayout) rootView;

      id = R.id.profilePointsDescription;
      TextView profilePointsDescription = rootView.findViewById(id);
      if (profilePointsDescription == null) {
        break missingId;
      }

      id = R.id.recyclerviewProfile;
      RecyclerView recyclerviewProfile = rootView.findViewById(id);
      if (recyclerviewProfile == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayoutProfile;
      SwipeRefreshLayout swiperefreshlayoutProfile = rootView.findViewById(id);
      if (swiperefreshlayoutProfile == null) {
        break missingId;
      }

      id = R.id.tabsProfile;
      TabLayout tabsProfile = rootView.findViewById(id);
      if (tabsProfile == null) {
        break missingId;
      }

      id = R.id.textPoints;
      TextView textPoints = rootView.findViewById(id);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSettingsImageView;
      ImageView toolbarSettingsImageView = rootView.findViewById(id);
      if (toolbarSettingsImageView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is passed twice, as rootView and
      // as layoutProfile.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appBarLayout,
          emptyviewProfile, layoutProfile, profilePointsDescription, recyclerviewProfile,
          swiperefreshlayoutProfile, tabsProfile, textPoints, toolbar, toolbarSettingsImageView,
          toolbarTitle);
    }
    // Reached only through a break, when id still holds the id of the missing view;
    // getResourceName turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
