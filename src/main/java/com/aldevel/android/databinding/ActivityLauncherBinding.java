/*
 * Wraps the launcher screen's inflated view tree so callers reach its logo image through a typed
 * field instead of repeated lookups. Either inflate method builds the tree from
 * R.layout.activity_launcher and hands it to bind. bind casts the root, finds the logo by ID and
 * returns one immutable holder. bind can also be called on a tree inflated elsewhere.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ActivityLauncherBinding implements ViewBinding {
  /**
   * The root cast to ConstraintLayout; activityLauncher below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityLauncher;

  @NonNull
  public final ImageView ivLauncherLogo;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLauncher, @NonNull ImageView ivLauncherLogo) {
    this.rootView = rootView;
    this.activityLauncher = activityLauncher;
    this.ivLauncherLogo = ivLauncherLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    String missingId;
    missingId: {
      ConstraintLayout activityLauncher = (ConstraintLayout) rootView;

      ImageView ivLauncherLogo = rootView.findViewById(R.id.iv_launcher_logo);
      if (ivLauncherLogo == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv_launcher_logo);
        break missingId;
      }

      return new ActivityLauncherBinding((ConstraintLayout) rootView, activityLauncher,
          ivLauncherLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
