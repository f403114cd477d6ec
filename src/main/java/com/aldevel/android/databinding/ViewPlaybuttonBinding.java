/*
 * Wraps the view_playbutton layout in an object with one typed field per required child: inflate
 * creates the tree from the layout and passes its root to bind, which finds the container, the
 * three images and the progress bar by id. bind checks the children in declaration order and stops
 * at the first one absent, throwing with that id's resource name, so a returned instance has all
 * five fields set. The root itself must be a FrameLayout because bind casts it.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ViewPlaybuttonBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPlaybuttonContainer;

  @NonNull
  public final ImageView ivPlaybuttonBackground;

  @NonNull
  public final ImageView ivPlaybuttonCircle;

  @NonNull
  public final ImageView ivPlaybuttonIcon;

  @NonNull
  public final ProgressBar pbPlaybuttonProgress;

  private ViewPlaybuttonBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPlaybuttonContainer, @NonNull ImageView ivPlaybuttonBackground,
      @NonNull ImageView ivPlaybuttonCircle, @NonNull ImageView ivPlaybuttonIcon,
      @NonNull ProgressBar pbPlaybuttonProgress) {
    this.rootView = rootView;
    this.clPlaybuttonContainer = clPlaybuttonContainer;
    this.ivPlaybuttonBackground = ivPlaybuttonBackground;
    this.ivPlaybuttonCircle = ivPlaybuttonCircle;
    this.ivPlaybuttonIcon = ivPlaybuttonIcon;
    this.pbPlaybuttonProgress = pbPlaybuttonProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaybuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding happens in the next step, so bind sees the same root
    // either way, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_playbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaybuttonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Control leaves this block only through a break, which leaves id set to the lookup that
    // returned null, or through the return at its end.
    missingId: {
      id = R.id.cl_playbutton_container;
      ConstraintLayout clPlaybuttonContainer = rootView.findViewById(id);
      if (clPlaybuttonContainer == null) {
        break missingId;
      }

      id = R.id.iv_playbutton_background;
      ImageView ivPlaybuttonBackground = rootView.findViewById(id);
      if (ivPlaybuttonBackground == null) {
        break missingId;
      }

      id = R.id.iv_playbutton_circle;
      ImageView ivPlaybuttonCircle = rootView.findViewById(id);
      if (ivPlaybuttonCircle == null) {
        break missingId;
      }

      id = R.id.iv_playbutton_icon;
      ImageView ivPlaybuttonIcon = rootView.findViewById(id);
      if (ivPlaybuttonIcon == null) {
        break missingId;
      }

      id = R.id.pb_playbutton_progress;
      ProgressBar pbPlaybuttonProgress = rootView.findViewById(id);
      if (pbPlaybuttonProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewPlaybuttonBinding((FrameLayout) rootView, clPlaybuttonContainer,
          ivPlaybuttonBackground, ivPlaybuttonCircle, ivPlaybuttonIcon, pbPlaybuttonProgress);
    }
    // A resource name instead of the raw int makes the message identify which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
