/*
 * Holds typed references to the welcome screen's start button, newsletter checkbox, wave image and
 * two text views, plus its root ConstraintLayout. Callers either inflate the layout through
 * inflate, which always ends in bind, or pass an already inflated view straight to bind. bind
 * resolves each child by id and either returns a fully populated instance or throws, so every
 * public field is non-null once an instance exists.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWelcomeStart;

  @NonNull
  public final CheckBox cbWelcomeNewsletter;

  @NonNull
  public final ConstraintLayout clWelcomeLayout;

  @NonNull
  public final ImageView ivWelcomeWave;

  @NonNull
  public final TextView tvWelcomeDescription;

  @NonNull
  public final TextView tvWelcomeTitle;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWelcomeStart, @NonNull CheckBox cbWelcomeNewsletter,
      @NonNull ConstraintLayout clWelcomeLayout, @NonNull ImageView ivWelcomeWave,
      @NonNull TextView tvWelcomeDescription, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnWelcomeStart = btnWelcomeStart;
    this.cbWelcomeNewsletter = cbWelcomeNewsletter;
    this.clWelcomeLayout = clWelcomeLayout;
    this.ivWelcomeWave = ivWelcomeWave;
    this.tvWelcomeDescription = tvWelcomeDescription;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No container supplies layout params and nothing is attached, so the caller must place
    // getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the inflated root, and bind needs the layout's own root. The parent, when
    // given, still supplies layout params, and the view is added by hand below. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_welcome_start;
      Button btnWelcomeStart = rootView.findViewById(id);
      if (btnWelcomeStart == null) {
        break missingId;
      }

      id = R.id.cb_welcome_newsletter;
      CheckBox cbWelcomeNewsletter = rootView.findViewById(id);
      if (cbWelcomeNewsletter == null) {
        break missingId;
      }

      // The root itself serves as clWelcomeLayout, so this field and getRoot() return the same
      // object. If rootView is not a ConstraintLayout, the cast throws ClassCastException rather
      // than the exception below.
      ConstraintLayout clWelcomeLayout = (ConstraintLayout) rootView;

      id = R.id.iv_welcome_wave;
      ImageView ivWelcomeWave = rootView.findViewById(id);
      if (ivWelcomeWave == null) {
        break missingId;
      }

      id = R.id.tv_welcome_description;
      TextView tvWelcomeDescription = rootView.findViewById(id);
      if (tvWelcomeDescription == null) {
        break missingId;
      }

      id = R.id.tv_welcome_title;
      TextView tvWelcomeTitle = rootView.findViewById(id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, btnWelcomeStart,
          cbWelcomeNewsletter, clWelcomeLayout, ivWelcomeWave, tvWelcomeDescription, tvWelcomeTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. For a missing start
    // button, the message ends in "com.aldevel.android:id/btn_welcome_start".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
