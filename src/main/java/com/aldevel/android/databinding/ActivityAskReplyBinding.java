/*
 * Connects the activity_ask_reply layout to typed fields, one final reference per required view.
 * Both inflate methods end in bind, and bind can also be called on a root the caller inflated
 * itself. bind finds each view by id in field order and throws a NullPointerException naming the
 * first id that finds nothing; otherwise it hands every view to the private constructor. No field
 * changes after construction, and getRoot returns the top ConstraintLayout, which is the same
 * object stored in clAskreplyLayout.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldevel.android.R;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance;
 * implementing ViewBinding lets code that knows only that interface reach the root through
 * getRoot.
 */
public final class ActivityAskReplyBinding implements ViewBinding {
  /**
   * Holds the same object as clAskreplyLayout, because bind casts the one root for both; it stays
   * private and is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAskreplyPublish;

  @NonNull
  public final FloatingActionButton btnAskreplyRecord;

  @NonNull
  public final ConstraintLayout clAskreplyLayout;

  @NonNull
  public final CardView cvAskyreplyQuestion;

  @NonNull
  public final EditText etAskreplyQuestion;

  @NonNull
  public final MaterialToolbar tbAskreply;

  @NonNull
  public final TextView tvAskreplyHeading;

  @NonNull
  public final TextView tvAskreplyLength;

  @NonNull
  public final TextView tvAskreplyOr;

  @NonNull
  public final TextView tvAskreplyRecord;

  @NonNull
  public final TextView tvAskreplyTitle;

  @NonNull
  public final View viewAskreplySeparator;

  /**
   * Only stores references, since bind has already run every null check before calling it.
   */
  private ActivityAskReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAskreplyPublish, @NonNull FloatingActionButton btnAskreplyRecord,
      @NonNull ConstraintLayout clAskreplyLayout, @NonNull CardView cvAskyreplyQuestion,
      @NonNull EditText etAskreplyQuestion, @NonNull MaterialToolbar tbAskreply,
      @NonNull TextView tvAskreplyHeading, @NonNull TextView tvAskreplyLength,
      @NonNull TextView tvAskreplyOr, @NonNull TextView tvAskreplyRecord,
      @NonNull TextView tvAskreplyTitle, @NonNull View viewAskreplySeparator) {
    this.rootView = rootView;
    this.btnAskreplyPublish = btnAskreplyPublish;
    this.btnAskreplyRecord = btnAskreplyRecord;
    this.clAskreplyLayout = clAskreplyLayout;
    this.cvAskyreplyQuestion = cvAskyreplyQuestion;
    this.etAskreplyQuestion = etAskreplyQuestion;
    this.tbAskreply = tbAskreply;
    this.tvAskreplyHeading = tvAskreplyHeading;
    this.tvAskreplyLength = tvAskreplyLength;
    this.tvAskreplyOr = tvAskreplyOr;
    this.tvAskreplyRecord = tvAskreplyRecord;
    this.tvAskreplyTitle = tvAskreplyTitle;
    this.viewAskreplySeparator = viewAskreplySeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached to nothing and takes no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityAskReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent, and the root is then added by hand; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ask_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so each id may sit at any depth under
   * rootView.
   */
  @NonNull
  public static ActivityAskReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_askreply_publish;
      Button btnAskreplyPublish = rootView.findViewById(id);
      if (btnAskreplyPublish == null) {
        break missingId;
      }

      id = R.id.btn_askreply_record;
      FloatingActionButton btnAskreplyRecord = rootView.findViewById(id);
      if (btnAskreplyRecord == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, after the two button checks but before the rest.
      ConstraintLayout clAskreplyLayout = (ConstraintLayout) rootView;

      id = R.id.cv_askyreply_question;
      CardView cvAskyreplyQuestion = rootView.findViewById(id);
      if (cvAskyreplyQuestion == null) {
        break missingId;
      }

      id = R.id.et_askreply_question;
      EditText etAskreplyQuestion = rootView.findViewById(id);
      if (etAskreplyQuestion == null) {
        break missingId;
      }

      id = R.id.tb_askreply;
      MaterialToolbar tbAskreply = rootView.findViewById(id);
      if (tbAskreply == null) {
        break missingId;
      }

      id = R.id.tv_askreply_heading;
      TextView tvAskreplyHeading = rootView.findViewById(id);
      if (tvAskreplyHeading == null) {
        break missingId;
      }

      id = R.id.tv_askreply_length;
      TextView tvAskreplyLength = rootView.findViewById(id);
      if (tvAskreplyLength == null) {
        break missingId;
      }

      id = R.id.tv_askreply_or;
      TextView tvAskreplyOr = rootView.findViewById(id);
      if (tvAskreplyOr == null) {
        break missingId;
      }

      id = R.id.tv_askreply_record;
      TextView tvAskreplyRecord = rootView.findViewById(id);
      if (tvAskreplyRecord == null) {
        break missingId;
      }

      id = R.id.tv_askreply_title;
      TextView tvAskreplyTitle = rootView.findViewById(id);
      if (tvAskreplyTitle == null) {
        break missingId;
      }

      id = R.id.view_askreply_separator;
      View viewAskreplySeparator = rootView.findViewById(id);
      if (viewAskreplySeparator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above returned views. Example: if tv_askreply_length
      // and tv_askreply_or are both absent, the length check comes first, so only
      // tv_askreply_length is named in the exception.
      return new ActivityAskReplyBinding((ConstraintLayout) rootView, btnAskreplyPublish,
          btnAskreplyRecord, clAskreplyLayout, cvAskyreplyQuestion, etAskreplyQuestion, tbAskreply,
          tvAskreplyHeading, tvAskreplyLength, tvAskreplyOr, tvAskreplyRecord, tvAskreplyTitle,
          viewAskreplySeparator);
    }
    // getResourceName gives the full name, for example "com.aldevel.android:id/tb_askreply", so the
    // message points straight at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
