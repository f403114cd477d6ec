/*
 * Holds typed references to a plan-choice dialog's views under a RelativeLayout root. These are
 * two plan rows, each a RelativeLayout with its own image, title and description, plus a price
 * text, a plain text view for the free plan, a more-info text and a LinearLayout container.
 * inflate always ends in bind, which looks up twelve views by id, while the root is kept
 * separately and exposed by getRoot. An instance exists only when all twelve lookups succeed, so
 * no public field is ever null.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class DialogChooseAskMentorPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMoreinfo;

  @NonNull
  public final TextView freeAskPlanDescriptionTextView;

  @NonNull
  public final TextView freeAskPlanTextView;

  @NonNull
  public final TextView privateAskPlanDescriptionTextView;

  @NonNull
  public final TextView privateAskPlanPriceTextView;

  @NonNull
  public final RelativeLayout privateAskPlanView;

  @NonNull
  public final ImageView privateImageView;

  @NonNull
  public final TextView privateTitleTextView;

  @NonNull
  public final RelativeLayout publicAskPlanView;

  @NonNull
  public final ImageView publicImageView;

  @NonNull
  public final TextView publicTitleTextView;

  @NonNull
  public final LinearLayout viewChoosePlan;

  private DialogChooseAskMentorPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMoreinfo, @NonNull TextView freeAskPlanDescriptionTextView,
      @NonNull TextView freeAskPlanTextView, @NonNull TextView privateAskPlanDescriptionTextView,
      @NonNull TextView privateAskPlanPriceTextView, @NonNull RelativeLayout privateAskPlanView,
      @NonNull ImageView privateImageView, @NonNull TextView privateTitleTextView,
      @NonNull RelativeLayout publicAskPlanView, @NonNull ImageView publicImageView,
      @NonNull TextView publicTitleTextView, @NonNull LinearLayout viewChoosePlan) {
    this.rootView = rootView;
    this.dialogMoreinfo = dialogMoreinfo;
    this.freeAskPlanDescriptionTextView = freeAskPlanDescriptionTextView;
    this.freeAskPlanTextView = freeAskPlanTextView;
    this.privateAskPlanDescriptionTextView = privateAskPlanDescriptionTextView;
    this.privateAskPlanPriceTextView = privateAskPlanPriceTextView;
    this.privateAskPlanView = privateAskPlanView;
    this.privateImageView = privateImageView;
    this.privateTitleTextView = privateTitleTextView;
    this.publicAskPlanView = publicAskPlanView;
    this.publicImageView = publicImageView;
    this.publicTitleTextView = publicTitleTextView;
    this.viewChoosePlan = viewChoosePlan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAskMentorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAskMentorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call yields the dialog's own root, which bind needs, rather
    // than the parent. A given parent only lends layout params before the manual addView.
    View root = inflater.inflate(R.layout.dialog_choose_ask_mentor_plan, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAskMentorPlanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // findViewById searches the whole subtree under rootView. Each view is therefore found whether
    // it is a direct child or nested deeper, for example inside privateAskPlanView or
    // publicAskPlanView.
    missingId: {
      id = R.id.dialog_moreinfo;
      TextView dialogMoreinfo = rootView.findViewById(id);
      if (dialogMoreinfo == null) {
        break missingId;
      }

      id = R.id.freeAskPlanDescriptionTextView;
      TextView freeAskPlanDescriptionTextView = rootView.findViewById(id);
      if (freeAskPlanDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.freeAskPlanTextView;
      TextView freeAskPlanTextView = rootView.findViewById(id);
      if (freeAskPlanTextView == null) {
        break missingId;
      }

      id = R.id.privateAskPlanDescriptionTextView;
      TextView privateAskPlanDescriptionTextView = rootView.findViewById(id);
      if (privateAskPlanDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.privateAskPlanPriceTextView;
      TextView privateAskPlanPriceTextView = rootView.findViewById(id);
      if (privateAskPlanPriceTextView == null) {
        break missingId;
      }

      id = R.id.privateAskPlanView;
      RelativeLayout privateAskPlanView = rootView.findViewById(id);
      if (privateAskPlanView == null) {
        break missingId;
      }

      id = R.id.privateImageView;
      ImageView privateImageView = rootView.findViewById(id);
      if (privateImageView == null) {
        break missingId;
      }

      id = R.id.privateTitleTextView;
      TextView privateTitleTextView = rootView.findViewById(id);
      if (privateTitleTextView == null) {
        break missingId;
      }

      id = R.id.publicAskPlanView;
      RelativeLayout publicAskPlanView = rootView.findViewById(id);
      if (publicAskPlanView == null) {
        break missingId;
      }

      id = R.id.publicImageView;
      ImageView publicImageView = rootView.findViewById(id);
      if (publicImageView == null) {
        break missingId;
      }

      id = R.id.publicTitleTextView;
      TextView publicTitleTextView = rootView.findViewById(id);
      if (publicTitleTextView == null) {
        break missingId;
      }

      id = R.id.view_choose_plan;
      LinearLayout viewChoosePlan = rootView.findViewById(id);
      if (viewChoosePlan == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. Any other root type throws
      // ClassCastException even when every view was found.
      return new DialogChooseAskMentorPlanBinding((RelativeLayout) rootView, dialogMoreinfo,
          freeAskPlanDescriptionTextView, freeAskPlanTextView,
          privateAskPlanDescriptionTextView, privateAskPlanPriceTextView, privateAskPlanView,
          privateImageView, privateTitleTextView, publicAskPlanView, publicImageView,
          publicTitleTextView, viewChoosePlan);
    }
    // If only privateImageView is missing, the first six lookups succeed and id is left at
    // R.id.privateImageView. The message then reads "Missing required view with ID:
    // com.aldevel.android:id/privateImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
