/*
 * Binds the mentor list row: a RelativeLayout root and eleven required children covering a badge
 * with its count, a title, a follow button with its progress bar, icons, two text lines and a
 * divider. bind looks up each child by id in a fixed order and builds the binding only when every
 * one is found. Both inflate overloads inflate item_mentor_list and pass the root to bind. Callers
 * reach the children through public final fields, set once in the constructor.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomButton;

public final class ItemMentorListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final TextView badgeCountTextView;

  @NonNull
  public final TextView clientTitle;

  @NonNull
  public final CustomButton followButton;

  @NonNull
  public final ProgressBar followProgressbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final ImageView imageClientBadge;

  @NonNull
  public final TextView membershipsTextView;

  @NonNull
  public final TextView mentorForTextView;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemMentorListBinding(@NonNull RelativeLayout rootView, @NonNull View badge,
      @NonNull TextView badgeCountTextView, @NonNull TextView clientTitle,
      @NonNull CustomButton followButton, @NonNull ProgressBar followProgressbar,
      @NonNull ImageView icon, @NonNull View iconBackground, @NonNull ImageView imageClientBadge,
      @NonNull TextView membershipsTextView, @NonNull TextView mentorForTextView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeCountTextView = badgeCountTextView;
    this.clientTitle = clientTitle;
    this.followButton = followButton;
    this.followProgressbar = followProgressbar;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.imageClientBadge = imageClientBadge;
    this.membershipsTextView = membershipsTextView;
    this.mentorForTextView = mentorForTextView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives layout params from it, while attaching happens only below;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_mentor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentorListBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the first child not found, and
    // the later children are never searched.
    int id;
    missingId: {
      id = R.id.badge;
      // badge and iconBackground are looked up as plain View, so any view type with these ids is
      // accepted.
      View badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeCountTextView;
      TextView badgeCountTextView = rootView.findViewById(id);
      if (badgeCountTextView == null) {
        break missingId;
      }

      id = R.id.clientTitle;
      TextView clientTitle = rootView.findViewById(id);
      if (clientTitle == null) {
        break missingId;
      }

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

      id = R.id.imageClientBadge;
      ImageView imageClientBadge = rootView.findViewById(id);
      if (imageClientBadge == null) {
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

      // The divider's id is view_divider, while its field is named viewDivider.
      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout with a different root type throws
      // ClassCastException here.
      return new ItemMentorListBinding((RelativeLayout) rootView, badge, badgeCountTextView,
          clientTitle, followButton, followProgressbar, icon, iconBackground, imageClientBadge,
          membershipsTextView, mentorForTextView, viewDivider);
    }
    // For example, if followButton is missing, id still holds R.id.followButton and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
