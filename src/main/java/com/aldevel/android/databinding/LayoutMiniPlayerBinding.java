/*
 * Wraps an already inflated mini player view tree so callers reach its five child views through
 * typed fields instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.layout_mini_player and hand its root to bind. bind finds each child by id under that
 * root and passes them to the private constructor. bind can also be called on its own for a view
 * inflated elsewhere. All fields are final and set once, so a binding stays tied to the one tree
 * it was built from.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

/**
 * Holds the views of the collapsed mini player: image, title, back-ten-seconds and play buttons,
 * and the progress bar shown while audio loads in place of the play button.
 */
public final class LayoutMiniPlayerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns this same instance on every call
   * without any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMiniPlayerBack10;

  @NonNull
  public final ImageButton btnMiniPlayerPlay;

  @NonNull
  public final ImageView ivMiniPlayerImage;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvMiniPlayerTitle;

  private LayoutMiniPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMiniPlayerBack10, @NonNull ImageButton btnMiniPlayerPlay,
      @NonNull ImageView ivMiniPlayerImage, @NonNull ProgressBar progressbar,
      @NonNull TextView tvMiniPlayerTitle) {
    this.rootView = rootView;
    this.btnMiniPlayerBack10 = btnMiniPlayerBack10;
    this.btnMiniPlayerPlay = btnMiniPlayerPlay;
    this.ivMiniPlayerImage = ivMiniPlayerImage;
    this.progressbar = progressbar;
    this.tvMiniPlayerTitle = tvMiniPlayerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the container that
    // later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets LayoutParams suited to that parent;
    // attaching waits for the next step because inflating with attach true would return the
    // parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.layout_mini_player, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order and id always holds the one being tried, so the first
      // missing view is the one reported: a layout lacking only progressbar passes the two button
      // checks and the image check, then breaks with id set to R.id.progressbar.
      id = R.id.btn_mini_player_back_10;
      Button btnMiniPlayerBack10 = rootView.findViewById(id);
      if (btnMiniPlayerBack10 == null) {
        break missingId;
      }

      id = R.id.btn_mini_player_play;
      ImageButton btnMiniPlayerPlay = rootView.findViewById(id);
      if (btnMiniPlayerPlay == null) {
        break missingId;
      }

      id = R.id.iv_mini_player_image;
      ImageView ivMiniPlayerImage = rootView.findViewById(id);
      if (ivMiniPlayerImage == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_mini_player_title;
      TextView tvMiniPlayerTitle = rootView.findViewById(id);
      if (tvMiniPlayerTitle == null) {
        break missingId;
      }

      // The root itself is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all five children were found.
      return new LayoutMiniPlayerBinding((ConstraintLayout) rootView, btnMiniPlayerBack10,
          btnMiniPlayerPlay, ivMiniPlayerImage, progressbar, tvMiniPlayerTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
