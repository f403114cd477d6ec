/*
 * Gives the nickname edit screen typed view fields. inflate creates activity_nickname_edit and
 * passes its root to bind. bind finds five children by ID, takes the root as clNicknameEdit, and
 * builds the binding only if every child is present; otherwise it throws NullPointerException
 * naming the first ID not found. The root must be a ConstraintLayout, since bind casts it.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldevel.android.R;

/**
 * Typed handles to the nickname edit layout's views. It is built only when every required ID is
 * found under the root.
 */
public final class ActivityNicknameEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as clNicknameEdit.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNicknameEditSave;

  @NonNull
  public final ConstraintLayout clNicknameEdit;

  /**
   * The editable field held inside tilNicknameEdit; both are required and looked up separately.
   */
  @NonNull
  public final TextInputEditText etNicknameEdit;

  @NonNull
  public final TextInputLayout tilNicknameEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so each instance comes from bind with every view non-null.
   */
  private ActivityNicknameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNicknameEditSave, @NonNull ConstraintLayout clNicknameEdit,
      @NonNull TextInputEditText etNicknameEdit, @NonNull TextInputLayout tilNicknameEdit,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnNicknameEditSave = btnNicknameEditSave;
    this.clNicknameEdit = clNicknameEdit;
    this.etNicknameEdit = etNicknameEdit;
    this.tilNicknameEdit = tilNicknameEdit;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicknameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root bind needs; the parent, if
    // any, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_nickname_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameEditBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_nickname_edit_save;
      Button btnNicknameEditSave = rootView.findViewById(id);
      if (btnNicknameEditSave == null) {
        break missingId;
      }

      // clNicknameEdit is the root itself, not a child lookup.
      ConstraintLayout clNicknameEdit = (ConstraintLayout) rootView;

      id = R.id.et_nickname_edit;
      TextInputEditText etNicknameEdit = rootView.findViewById(id);
      if (etNicknameEdit == null) {
        break missingId;
      }

      id = R.id.til_nickname_edit;
      TextInputLayout tilNicknameEdit = rootView.findViewById(id);
      if (tilNicknameEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; clNicknameEdit and rootView are one view.
      return new ActivityNicknameEditBinding((ConstraintLayout) rootView, btnNicknameEditSave,
          clNicknameEdit, etNicknameEdit, tilNicknameEdit, toolbar, toolbarTitle);
    }
    // getResourceName gives the package:type/name form of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
