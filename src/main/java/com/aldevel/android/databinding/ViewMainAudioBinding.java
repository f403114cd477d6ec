/*
 * Binds the view_main_audio layout to typed fields: inflate builds the tree from that layout and
 * hands its root to bind, which finds each required child by id and passes them all to the private
 * constructor. The root must be a FrameLayout, and all five children must exist, or bind throws
 * before any instance is made. Callers reach the tree through getRoot and the public final fields.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ViewMainAudioBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to FrameLayout, so a layout with
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMainaudioBackground;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivMainaudioIcon;

  @NonNull
  public final ProgressBar pbMainaudioProgress;

  @NonNull
  public final TextView tvMainaudio;

  private ViewMainAudioBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMainaudioBackground, @NonNull Guideline guideline,
      @NonNull ImageView ivMainaudioIcon, @NonNull ProgressBar pbMainaudioProgress,
      @NonNull TextView tvMainaudio) {
    this.rootView = rootView;
    this.clMainaudioBackground = clMainaudioBackground;
    this.guideline = guideline;
    this.ivMainaudioIcon = ivMainaudioIcon;
    this.pbMainaudioProgress = pbMainaudioProgress;
    this.tvMainaudio = tvMainaudio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here, and
    // attaching happens on the next line, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_main_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource; the only normal exit is the return at its end.
    missingId: {
      id = R.id.cl_mainaudio_background;
      ConstraintLayout clMainaudioBackground = rootView.findViewById(id);
      if (clMainaudioBackground == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_mainaudio_icon;
      ImageView ivMainaudioIcon = rootView.findViewById(id);
      if (ivMainaudioIcon == null) {
        break missingId;
      }

      id = R.id.pb_mainaudio_progress;
      ProgressBar pbMainaudioProgress = rootView.findViewById(id);
      if (pbMainaudioProgress == null) {
        break missingId;
      }

      id = R.id.tv_mainaudio;
      TextView tvMainaudio = rootView.findViewById(id);
      if (tvMainaudio == null) {
        break missingId;
      }

      return new ViewMainAudioBinding((FrameLayout) rootView, clMainaudioBackground, guideline,
          ivMainaudioIcon, pbMainaudioProgress, tvMainaudio);
    }
    // Turns the numeric id into its resource name so the message names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
