/*
 * Wraps the record screen layout and keeps its toolbar, record button, forward button, circular
 * progress view and text views as fields. inflate builds R.layout.activity_record and passes its
 * root to bind. bind finds each required view by ID and builds the binding only if all are
 * present; otherwise it throws and names the first missing ID.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldevel.android.R;
import com.aldevel.android.ui.main.publishvoc.audio.CircleProgressView;

public final class ActivityRecordBinding implements ViewBinding {
  /**
   * The view given to bind, also stored as clRecordLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRecordForward;

  @NonNull
  public final FloatingActionButton btnRecordRecord;

  /**
   * Filled with the root view in bind rather than a lookup, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clRecordLayout;

  /**
   * Found by ID and cast to the app's own progress view class; a different class under this ID
   * gives a ClassCastException.
   */
  @NonNull
  public final CircleProgressView cpvRecord;

  @NonNull
  public final MaterialToolbar tbRecord;

  @NonNull
  public final TextView tvRecordInstruction;

  @NonNull
  public final TextView tvRecordProgress;

  @NonNull
  public final TextView tvRecordRecord;

  @NonNull
  public final TextView tvRecordTitle;

  private ActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRecordForward, @NonNull FloatingActionButton btnRecordRecord,
      @NonNull ConstraintLayout clRecordLayout, @NonNull CircleProgressView cpvRecord,
      @NonNull MaterialToolbar tbRecord, @NonNull TextView tvRecordInstruction,
      @NonNull TextView tvRecordProgress, @NonNull TextView tvRecordRecord,
      @NonNull TextView tvRecordTitle) {
    this.rootView = rootView;
    this.btnRecordForward = btnRecordForward;
    this.btnRecordRecord = btnRecordRecord;
    this.clRecordLayout = clRecordLayout;
    this.cpvRecord = cpvRecord;
    this.tbRecord = tbRecord;
    this.tvRecordInstruction = tvRecordInstruction;
    this.tvRecordProgress = tvRecordProgress;
    this.tvRecordRecord = tvRecordRecord;
    this.tvRecordTitle = tvRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first ID with no view, leaving id set to it for the error below; rootView must be
   * a ConstraintLayout or the casts throw.
   */
  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_record_forward;
      ImageButton btnRecordForward = (ImageButton) rootView.findViewById(id);
      if (btnRecordForward == null) {
        break missingId;
      }

      id = R.id.btn_record_record;
      FloatingActionButton btnRecordRecord = (FloatingActionButton) rootView.findViewById(id);
      if (btnRecordRecord == null) {
        break missingId;
      }

      // Taken from rootView directly, so no ID is checked here.
      ConstraintLayout clRecordLayout = (ConstraintLayout) rootView;

      id = R.id.cpv_record;
      CircleProgressView cpvRecord = (CircleProgressView) rootView.findViewById(id);
      if (cpvRecord == null) {
        break missingId;
      }

      id = R.id.tb_record;
      MaterialToolbar tbRecord = (MaterialToolbar) rootView.findViewById(id);
      if (tbRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_instruction;
      TextView tvRecordInstruction = (TextView) rootView.findViewById(id);
      if (tvRecordInstruction == null) {
        break missingId;
      }

      id = R.id.tv_record_progress;
      TextView tvRecordProgress = (TextView) rootView.findViewById(id);
      if (tvRecordProgress == null) {
        break missingId;
      }

      id = R.id.tv_record_record;
      TextView tvRecordRecord = (TextView) rootView.findViewById(id);
      if (tvRecordRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = (TextView) rootView.findViewById(id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      return new ActivityRecordBinding((ConstraintLayout) rootView, btnRecordForward,
          btnRecordRecord, clRecordLayout, cpvRecord, tbRecord, tvRecordInstruction,
          tvRecordProgress, tvRecordRecord, tvRecordTitle);
    }
    // Example: if tb_record is absent, the message ends with the resource name of R.id.tb_record
    // and no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
