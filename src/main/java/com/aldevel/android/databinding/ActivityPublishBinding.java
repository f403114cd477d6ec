/*
 * Wraps the publish screen layout and holds its title field, player controls, publish buttons and
 * visibility groups as fields that are never null. inflate creates the layout from
 * R.layout.activity_publish and hands its root to bind. bind looks up each required view by ID and
 * passes them to the private constructor. It throws at the first missing ID, so a half-filled
 * binding is never returned.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomSeekBar;

public final class ActivityPublishBinding implements ViewBinding {
  /**
   * Same object as clPublishLayout; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPublishDefault;

  @NonNull
  public final ImageButton btnPublishPlay;

  @NonNull
  public final Button btnPublishSecretmentor;

  @NonNull
  public final Button btnPublishSecretmentorCharge;

  @NonNull
  public final Button btnPublishSecretuser;

  /**
   * Filled with the root view itself in bind, not with a child found by ID.
   */
  @NonNull
  public final ConstraintLayout clPublishLayout;

  @NonNull
  public final TextInputEditText etPublishTitle;

  /**
   * A ConstraintLayout Group only tracks other views by reference; it is still required here like
   * any other view, and its absence makes bind throw.
   */
  @NonNull
  public final Group groupPublishDefault;

  @NonNull
  public final Group groupPublishMentor;

  @NonNull
  public final Group groupPublishSecretuser;

  @NonNull
  public final RelativeLayout rlPublishPlayer;

  @NonNull
  public final CustomSeekBar sbPublishPlayer;

  @NonNull
  public final MaterialToolbar tbPublish;

  @NonNull
  public final TextInputLayout tilPublishTitle;

  @NonNull
  public final TextView tvPublishOr;

  @NonNull
  public final TextView tvPublishSendQuestionCharge;

  @NonNull
  public final TextView tvPublishTitle;

  /**
   * Reached only from bind, after each argument has been checked, so the final fields need no
   * later null checks.
   */
  private ActivityPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPublishDefault, @NonNull ImageButton btnPublishPlay,
      @NonNull Button btnPublishSecretmentor, @NonNull Button btnPublishSecretmentorCharge,
      @NonNull Button btnPublishSecretuser, @NonNull ConstraintLayout clPublishLayout,
      @NonNull TextInputEditText etPublishTitle, @NonNull Group groupPublishDefault,
      @NonNull Group groupPublishMentor, @NonNull Group groupPublishSecretuser,
      @NonNull RelativeLayout rlPublishPlayer, @NonNull CustomSeekBar sbPublishPlayer,
      @NonNull MaterialToolbar tbPublish, @NonNull TextInputLayout tilPublishTitle,
      @NonNull TextView tvPublishOr, @NonNull TextView tvPublishSendQuestionCharge,
      @NonNull TextView tvPublishTitle) {
    this.rootView = rootView;
    this.btnPublishDefault = btnPublishDefault;
    this.btnPublishPlay = btnPublishPlay;
    this.btnPublishSecretmentor = btnPublishSecretmentor;
    this.btnPublishSecretmentorCharge = btnPublishSecretmentorCharge;
    this.btnPublishSecretuser = btnPublishSecretuser;
    this.clPublishLayout = clPublishLayout;
    this.etPublishTitle = etPublishTitle;
    this.groupPublishDefault = groupPublishDefault;
    this.groupPublishMentor = groupPublishMentor;
    this.groupPublishSecretuser = groupPublishSecretuser;
    this.rlPublishPlayer = rlPublishPlayer;
    this.sbPublishPlayer = sbPublishPlayer;
    this.tbPublish = tbPublish;
    this.tilPublishTitle = tilPublishTitle;
    this.tvPublishOr = tvPublishOr;
    this.tvPublishSendQuestionCharge = tvPublishSendQuestionCharge;
    this.tvPublishTitle = tvPublishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root; attachment, if
    // asked, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs one by one in the order written and leaves the labeled block at the first one
   * with no view, with id still set to it. A root that is not a ConstraintLayout gives a
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_publish_default;
      Button btnPublishDefault = (Button) rootView.findViewById(id);
      if (btnPublishDefault == null) {
        break missingId;
      }

      id = R.id.btn_publish_play;
      // The cast fails with ClassCastException if a view has this ID but is not an ImageButton;
      // only absence leads to the missing-view message.
      ImageButton btnPublishPlay = (ImageButton) rootView.findViewById(id);
      if (btnPublishPlay == null) {
        break missingId;
      }

      id = R.id.btn_publish_secretmentor;
      Button btnPublishSecretmentor = (Button) rootView.findViewById(id);
      if (btnPublishSecretmentor == null) {
        break missingId;
      }

      id = R.id.btn_publish_secretmentor_charge;
      Button btnPublishSecretmentorCharge = (Button) rootView.findViewById(id);
      if (btnPublishSecretmentorCharge == null) {
        break missingId;
      }

      id = R.id.btn_publish_secretuser;
      Button btnPublishSecretuser = (Button) rootView.findViewById(id);
      if (btnPublishSecretuser == null) {
        break missingId;
      }

      // Cast of rootView, not a lookup; id keeps the previous ID and this step cannot take the
      // missing-ID path.
      ConstraintLayout clPublishLayout = (ConstraintLayout) rootView;

      id = R.id.et_publish_title;
      TextInputEditText etPublishTitle = (TextInputEditText) rootView.findViewById(id);
      if (etPublishTitle == null) {
        break missingId;
      }

      id = R.id.group_publish_default;
      Group groupPublishDefault = (Group) rootView.findViewById(id);
      if (groupPublishDefault == null) {
        break missingId;
      }

      id = R.id.group_publish_mentor;
      Group groupPublishMentor = (Group) rootView.findViewById(id);
      if (groupPublishMentor == null) {
        break missingId;
      }

      id = R.id.group_publish_secretuser;
      Group groupPublishSecretuser = (Group) rootView.findViewById(id);
      if (groupPublishSecretuser == null) {
        break missingId;
      }

      id = R.id.rl_publish_player;
      RelativeLayout rlPublishPlayer = (RelativeLayout) rootView.findViewById(id);
      if (rlPublishPlayer == null) {
        break missingId;
      }

      id = R.id.sb_publish_player;
      CustomSeekBar sbPublishPlayer = (CustomSeekBar) rootView.findViewById(id);
      if (sbPublishPlayer == null) {
        break missingId;
      }

      id = R.id.tb_publish;
      MaterialToolbar tbPublish = (MaterialToolbar) rootView.findViewById(id);
      if (tbPublish == null) {
        break missingId;
      }

      id = R.id.til_publish_title;
      TextInputLayout tilPublishTitle = (TextInputLayout) rootView.findViewById(id);
      if (tilPublishTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_or;
      TextView tvPublishOr = (TextView) rootView.findViewById(id);
      if (tvPublishOr == null) {
        break missingId;
      }

      id = R.id.tv_publish_sendQuestionCharge;
      TextView tvPublishSendQuestionCharge = (TextView) rootView.findViewById(id);
      if (tvPublishSendQuestionCharge == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView tvPublishTitle = (TextView) rootView.findViewById(id);
      if (tvPublishTitle == null) {
        break missingId;
      }

      // Runs only when every lookup above succeeded.
      return new ActivityPublishBinding((ConstraintLayout) rootView, btnPublishDefault, btnPublishPlay,
          btnPublishSecretmentor, btnPublishSecretmentorCharge, btnPublishSecretuser,
          clPublishLayout, etPublishTitle, groupPublishDefault, groupPublishMentor,
          groupPublishSecretuser, rlPublishPlayer, sbPublishPlayer, tbPublish, tilPublishTitle,
          tvPublishOr, tvPublishSendQuestionCharge, tvPublishTitle);
    }
    // id still holds the failing ID, e.g. R.id.et_publish_title if only that field is missing, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
