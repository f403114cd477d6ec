/*
 * Wraps a congratulation dialog layout: an action button, two text views and an image inside a
 * ConstraintLayout root. bind checks the four children by id and, on success, builds an instance
 * whose fields are all non-null. The inflate variants create the view from the layout resource and
 * then defer to bind.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class DialogCongratulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView congratulationTextView;

  @NonNull
  public final TextView descriptionTexView;

  @NonNull
  public final ImageView imageView;

  /**
   * bind assigns this field the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  private DialogCongratulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView congratulationTextView,
      @NonNull TextView descriptionTexView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.congratulationTextView = congratulationTextView;
    this.descriptionTexView = descriptionTexView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the dialog's root rather than the
    // parent. A given parent only lends layout params before the manual addView.
    View root = inflater.inflate(R.layout.dialog_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.congratulationTextView;
      TextView congratulationTextView = rootView.findViewById(id);
      if (congratulationTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTexView;
      TextView descriptionTexView = rootView.findViewById(id);
      if (descriptionTexView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup happens here, so this step never leads to the missing-view path. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      return new DialogCongratulationBinding((ConstraintLayout) rootView, actionButton,
          congratulationTextView, descriptionTexView, imageView, linearLayout);
    }
    // id still holds the failed lookup; for a missing image, the message ends in
    // "com.aldevel.android:id/imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
