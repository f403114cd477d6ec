/*
 * Gives the mentor search screen typed view fields. inflate builds the activity_mentor_search tree
 * and passes its root to bind. bind looks up five children by ID, reuses the root as
 * layoutMentorSearch, and either returns a binding holding all of them or throws with the first
 * missing ID's resource name. The root must be a CoordinatorLayout, since bind casts it without
 * checking.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

/**
 * Holds the views of the mentor search screen. The CoordinatorLayout root is also exposed as
 * layoutMentorSearch, the parent that snackbars attach to.
 */
public final class ActivityMentorSearchBinding implements ViewBinding {
  /**
   * Same object as layoutMentorSearch, kept separately as the value getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyviewMentorsearch;

  @NonNull
  public final CoordinatorLayout layoutMentorSearch;

  @NonNull
  public final RecyclerView recyclerviewMentorsearch;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar toolbarLoadingView;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityMentorSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyviewMentorsearch, @NonNull CoordinatorLayout layoutMentorSearch,
      @NonNull RecyclerView recyclerviewMentorsearch, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull ProgressBar toolbarLoadingView) {
    this.rootView = rootView;
    this.emptyviewMentorsearch = emptyviewMentorsearch;
    this.layoutMentorSearch = layoutMentorSearch;
    this.recyclerviewMentorsearch = recyclerviewMentorsearch;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarLoadingView = toolbarLoadingView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMentorSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMentorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root rather than the parent; a
    // given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_mentor_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMentorSearchBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.emptyview_mentorsearch;
      TextView emptyviewMentorsearch = rootView.findViewById(id);
      if (emptyviewMentorsearch == null) {
        break missingId;
      }

      // The root is this view, so it needs no lookup.
      CoordinatorLayout layoutMentorSearch = (CoordinatorLayout) rootView;

      id = R.id.recyclerview_mentorsearch;
      RecyclerView recyclerviewMentorsearch = rootView.findViewById(id);
      if (recyclerviewMentorsearch == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // findViewById returns the first view with this ID in the subtree, so a second view using
      // the same ID inside the layout would not be reached.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_loading_view;
      ProgressBar toolbarLoadingView = rootView.findViewById(id);
      if (toolbarLoadingView == null) {
        break missingId;
      }

      // The root is cast again for rootView; rootView and layoutMentorSearch point to one view.
      return new ActivityMentorSearchBinding((CoordinatorLayout) rootView, emptyviewMentorsearch,
          layoutMentorSearch, recyclerviewMentorsearch, searchView, toolbar, toolbarLoadingView);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
