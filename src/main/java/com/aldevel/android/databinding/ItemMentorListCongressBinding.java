/*
 * Binds the congress variant of the mentor row: a ConstraintLayout root with a barrier, a title, a
 * follow button and its progress bar, an icon with its background, and two text lines. bind looks
 * up the required children by id in order and stops at the first one missing. The inflate
 * overloads inflate item_mentor_list_congress and hand the root to bind. Unlike the plain mentor
 * row, this binding also exposes the root a second time under a named field.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomButton;

public final class ItemMentorListCongressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper; here it is looked up like any child, and a layout
   * without it fails to bind.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView clientTitle;

  /**
   * This holds the same object as rootView, because the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutViewCongressCellviewholder;

  @NonNull
  public final CustomButton followButton;

  @NonNull
  public final ProgressBar followProgressbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final TextView membershipsTextView;

  @NonNull
  public final TextView mentorForTextView;

  private ItemMentorListCongressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull TextView clientTitle,
      @NonNull ConstraintLayout constraintlayoutViewCongressCellviewholder,
      @NonNull CustomButton followButton, @NonNull ProgressBar followProgressbar,
      @NonNull ImageView icon, @NonNull View iconBackground,
      @NonNull TextView membershipsTextView, @NonNull TextView mentorForTextView) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.clientTitle = clientTitle;
    this.constraintlayoutViewCongressCellviewholder = constraintlayoutViewCongressCellviewholder;
    this.followButton = followButton;
    this.followProgressbar = followProgressbar;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.membershipsTextView = membershipsTextView;
    this.mentorForTextView = mentorForTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentorListCongressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentorListCongressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below, and a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_mentor_list_congress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentorListCongressBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the error path can name the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.clientTitle;
      TextView clientTitle = rootView.findViewById(id);
      if (clientTitle == null) {
        break missingId;
      }

      // There is no lookup or null check here, since the root is reused; this step cannot reach
      // the missing-id error.
      ConstraintLayout constraintlayoutViewCongressCellviewholder = (ConstraintLayout) rootView;

      id = R.id.followButton;
      CustomButton followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followProgressbar;
      ProgressBar followProgressbar = rootView.findViewById(id);
      if (followProgressbar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      View iconBackground = rootView.findViewById(id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.membershipsTextView;
      TextView membershipsTextView = rootView.findViewById(id);
      if (membershipsTextView == null) {
        break missingId;
      }

      id = R.id.mentorForTextView;
      TextView mentorForTextView = rootView.findViewById(id);
      if (mentorForTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the named container, and both are
      // cast without a check.
      return new ItemMentorListCongressBinding((ConstraintLayout) rootView, barrier2, clientTitle,
          constraintlayoutViewCongressCellviewholder, followButton, followProgressbar, icon,
          iconBackground, membershipsTextView, mentorForTextView);
    }
    // The message names the missing id's full resource name, for example the one for
    // membershipsTextView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
