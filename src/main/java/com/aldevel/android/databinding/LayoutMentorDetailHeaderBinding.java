/*
 * Gives typed fields for the mentor detail header layout. inflate creates
 * layout_mentor_detail_header and passes the root to bind, and bind can also be called directly on
 * a copy already in a view hierarchy. bind takes the root as clMentorheader, then finds six
 * children by ID in field order and stops at the first missing one, throwing NullPointerException
 * with its resource name. The custom MainAudio view is looked up like any other child.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.MainAudio;

/**
 * Typed handles to the views of layout_mentor_detail_header. All children are required;
 * clMentorheader is the root itself.
 */
public final class LayoutMentorDetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to clMentorheader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clMentorheader;

  @NonNull
  public final ConstraintLayout clMentorheaderControls;

  @NonNull
  public final ImageView ivMentorheaderGradient;

  @NonNull
  public final ImageView ivMentorheaderLogo;

  @NonNull
  public final ImageView ivMentorheaderOverlay;

  @NonNull
  public final MainAudio maMentorheader;

  @NonNull
  public final TextView tvMentorheaderDescription;

  @NonNull
  public final TextView tvMentorheaderName;

  /**
   * Private, so bind is its only caller, and bind passes the root twice: once as rootView and once
   * as clMentorheader.
   */
  private LayoutMentorDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMentorheader, @NonNull ConstraintLayout clMentorheaderControls,
      @NonNull ImageView ivMentorheaderGradient, @NonNull ImageView ivMentorheaderLogo,
      @NonNull ImageView ivMentorheaderOverlay, @NonNull MainAudio maMentorheader,
      @NonNull TextView tvMentorheaderDescription, @NonNull TextView tvMentorheaderName) {
    this.rootView = rootView;
    this.clMentorheader = clMentorheader;
    this.clMentorheaderControls = clMentorheaderControls;
    this.ivMentorheaderGradient = ivMentorheaderGradient;
    this.ivMentorheaderLogo = ivMentorheaderLogo;
    this.ivMentorheaderOverlay = ivMentorheaderOverlay;
    this.maMentorheader = maMentorheader;
    this.tvMentorheaderDescription = tvMentorheaderDescription;
    this.tvMentorheaderName = tvMentorheaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMentorDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMentorDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the header root itself; a given parent only
    // supplies its LayoutParams here.
    View root = inflater.inflate(R.layout.layout_mentor_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMentorDetailHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that returned null. The root cast
    // sets no ID, since it cannot fail by being missing.
    int id;
    missingId: {
      // Not looked up, so it cannot be missing. The cast fails if the root is not a
      // ConstraintLayout.
      ConstraintLayout clMentorheader = (ConstraintLayout) rootView;

      id = R.id.cl_mentorheader_controls;
      ConstraintLayout clMentorheaderControls = rootView.findViewById(id);
      if (clMentorheaderControls == null) {
        break missingId;
      }

      id = R.id.iv_mentorheader_gradient;
      ImageView ivMentorheaderGradient = rootView.findViewById(id);
      if (ivMentorheaderGradient == null) {
        break missingId;
      }

      id = R.id.iv_mentorheader_logo;
      ImageView ivMentorheaderLogo = rootView.findViewById(id);
      if (ivMentorheaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_mentorheader_overlay;
      ImageView ivMentorheaderOverlay = rootView.findViewById(id);
      if (ivMentorheaderOverlay == null) {
        break missingId;
      }

      id = R.id.ma_mentorheader;
      // The generic findViewById casts to MainAudio on assignment, so a view of another type under
      // this ID throws ClassCastException instead of taking the missing-view path.
      MainAudio maMentorheader = rootView.findViewById(id);
      if (maMentorheader == null) {
        break missingId;
      }

      id = R.id.tv_mentorheader_description;
      TextView tvMentorheaderDescription = rootView.findViewById(id);
      if (tvMentorheaderDescription == null) {
        break missingId;
      }

      id = R.id.tv_mentorheader_name;
      TextView tvMentorheaderName = rootView.findViewById(id);
      if (tvMentorheaderName == null) {
        break missingId;
      }

      // The root is cast again for rootView; the first cast has already shown it is a
      // ConstraintLayout.
      return new LayoutMentorDetailHeaderBinding((ConstraintLayout) rootView, clMentorheader,
          clMentorheaderControls, ivMentorheaderGradient, ivMentorheaderLogo, ivMentorheaderOverlay,
          maMentorheader, tvMentorheaderDescription, tvMentorheaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child ends here, so a layout edit that drops or renames one of these IDs fails
    // on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
