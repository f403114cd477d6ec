/*
 * Binds layout_mentor_detail_conference_header into a holder for a MainAudio view, a controls
 * ConstraintLayout, three ImageViews and two TextViews, plus the root. inflate creates the tree
 * and optionally attaches it, then bind resolves each id in order. The first absent id ends the
 * search and is reported by resource name in a NullPointerException. clConferenceheader is not
 * searched for: it is the root itself, so it and getRoot return the same object.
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

public final class LayoutMentorDetailConferenceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainAudio btnConferenceheaderPlay;

  /**
   * Always the root view, cast in bind and never a separate child, so the layout's root element
   * must stay a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clConferenceheader;

  @NonNull
  public final ConstraintLayout clConferenceheaderControls;

  @NonNull
  public final ImageView ivConferenceheaderGradient;

  @NonNull
  public final ImageView ivConferenceheaderLogo;

  @NonNull
  public final ImageView ivConferenceheaderOverlay;

  @NonNull
  public final TextView tvConferenceheaderDescription;

  @NonNull
  public final TextView tvConferenceheaderName;

  /**
   * Reachable only from bind, which passes the root twice: once as rootView and once as
   * clConferenceheader.
   */
  private LayoutMentorDetailConferenceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainAudio btnConferenceheaderPlay, @NonNull ConstraintLayout clConferenceheader,
      @NonNull ConstraintLayout clConferenceheaderControls,
      @NonNull ImageView ivConferenceheaderGradient, @NonNull ImageView ivConferenceheaderLogo,
      @NonNull ImageView ivConferenceheaderOverlay,
      @NonNull TextView tvConferenceheaderDescription, @NonNull TextView tvConferenceheaderName) {
    this.rootView = rootView;
    this.btnConferenceheaderPlay = btnConferenceheaderPlay;
    this.clConferenceheader = clConferenceheader;
    this.clConferenceheaderControls = clConferenceheaderControls;
    this.ivConferenceheaderGradient = ivConferenceheaderGradient;
    this.ivConferenceheaderLogo = ivConferenceheaderLogo;
    this.ivConferenceheaderOverlay = ivConferenceheaderOverlay;
    this.tvConferenceheaderDescription = tvConferenceheaderDescription;
    this.tvConferenceheaderName = tvConferenceheaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMentorDetailConferenceHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached variant: with no parent, the root gets no parent-derived layout params and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMentorDetailConferenceHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent is honoured by the addView below, so bind always
    // searches from the inflated root.
    View root = inflater.inflate(R.layout.layout_mentor_detail_conference_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMentorDetailConferenceHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in declared field order, and id keeps the id most recently sought so the error
      // below can name it.
      id = R.id.btn_conferenceheader_play;
      MainAudio btnConferenceheaderPlay = rootView.findViewById(id);
      if (btnConferenceheaderPlay == null) {
        break missingId;
      }

      // The cast happens between lookups without updating id. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the MainAudio lookup has succeeded.
      ConstraintLayout clConferenceheader = (ConstraintLayout) rootView;

      id = R.id.cl_conferenceheader_controls;
      ConstraintLayout clConferenceheaderControls = rootView.findViewById(id);
      if (clConferenceheaderControls == null) {
        break missingId;
      }

      id = R.id.iv_conferenceheader_gradient;
      ImageView ivConferenceheaderGradient = rootView.findViewById(id);
      if (ivConferenceheaderGradient == null) {
        break missingId;
      }

      id = R.id.iv_conferenceheader_logo;
      ImageView ivConferenceheaderLogo = rootView.findViewById(id);
      if (ivConferenceheaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_conferenceheader_overlay;
      ImageView ivConferenceheaderOverlay = rootView.findViewById(id);
      if (ivConferenceheaderOverlay == null) {
        break missingId;
      }

      id = R.id.tv_conferenceheader_description;
      TextView tvConferenceheaderDescription = rootView.findViewById(id);
      if (tvConferenceheaderDescription == null) {
        break missingId;
      }

      id = R.id.tv_conferenceheader_name;
      TextView tvConferenceheaderName = rootView.findViewById(id);
      if (tvConferenceheaderName == null) {
        break missingId;
      }

      // The first and third arguments are the same root instance.
      return new LayoutMentorDetailConferenceHeaderBinding((ConstraintLayout) rootView,
          btnConferenceheaderPlay, clConferenceheader, clConferenceheaderControls,
          ivConferenceheaderGradient, ivConferenceheaderLogo, ivConferenceheaderOverlay,
          tvConferenceheaderDescription, tvConferenceheaderName);
    }
    // For example, if tv_conferenceheader_description is absent, id equals
    // R.id.tv_conferenceheader_description here and the name lookup yields its package:id/entry
    // form. tv_conferenceheader_name is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
