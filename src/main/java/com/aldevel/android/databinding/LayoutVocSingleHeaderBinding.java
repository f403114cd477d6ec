/*
 * Wraps the voc header layout, exposing seventeen typed fields over one ConstraintLayout root and
 * its children. inflate creates the tree from R.layout.layout_voc_single_header and passes the
 * root to bind. bind resolves sixteen children by id in a fixed order and uses the root itself for
 * clVocheaderBackground. The first id that findViewById cannot resolve ends the lookups and is
 * reported by name in a NullPointerException. On success every field is non-null and fixed for the
 * binding's life.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomSeekBar;

/**
 * Holds the views of the voc header in the voc detail screen. The root is the tinted background,
 * exposed as clVocheaderBackground; an including layout may give it another id.
 */
public final class LayoutVocSingleHeaderBinding implements ViewBinding {
  /**
   * Holds the same object as clVocheaderBackground, kept in its own field because the ViewBinding
   * interface requires getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnVocheaderMore;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clVocheaderBackground;

  @NonNull
  public final ImageView ivVocheaderOfficial;

  @NonNull
  public final ImageView ivVocheaderPrivate;

  @NonNull
  public final ImageView ivVocheaderVoting;

  @NonNull
  public final LinearLayout llVocheaderPrivate;

  @NonNull
  public final LinearLayout llVocheaderVoting;

  /**
   * Typed as the project class CustomSeekBar, so the view at this id must be that class for bind
   * to succeed.
   */
  @NonNull
  public final CustomSeekBar sbVocheaderAudio;

  @NonNull
  public final TextView tvVocheaderDatelocation;

  @NonNull
  public final TextView tvVocheaderDuration;

  @NonNull
  public final TextView tvVocheaderNickname;

  @NonNull
  public final TextView tvVocheaderPlayse;

  @NonNull
  public final TextView tvVocheaderPrivate;

  @NonNull
  public final TextView tvVocheaderProgress;

  @NonNull
  public final TextView tvVocheaderTitle;

  @NonNull
  public final TextView tvVocheaderTranscript;

  @NonNull
  public final TextView tvVocheaderVoting;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * succeeded.
   */
  private LayoutVocSingleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnVocheaderMore, @NonNull ConstraintLayout clVocheaderBackground,
      @NonNull ImageView ivVocheaderOfficial, @NonNull ImageView ivVocheaderPrivate,
      @NonNull ImageView ivVocheaderVoting, @NonNull LinearLayout llVocheaderPrivate,
      @NonNull LinearLayout llVocheaderVoting, @NonNull CustomSeekBar sbVocheaderAudio,
      @NonNull TextView tvVocheaderDatelocation, @NonNull TextView tvVocheaderDuration,
      @NonNull TextView tvVocheaderNickname, @NonNull TextView tvVocheaderPlayse,
      @NonNull TextView tvVocheaderPrivate, @NonNull TextView tvVocheaderProgress,
      @NonNull TextView tvVocheaderTitle, @NonNull TextView tvVocheaderTranscript,
      @NonNull TextView tvVocheaderVoting) {
    this.rootView = rootView;
    this.btnVocheaderMore = btnVocheaderMore;
    this.clVocheaderBackground = clVocheaderBackground;
    this.ivVocheaderOfficial = ivVocheaderOfficial;
    this.ivVocheaderPrivate = ivVocheaderPrivate;
    this.ivVocheaderVoting = ivVocheaderVoting;
    this.llVocheaderPrivate = llVocheaderPrivate;
    this.llVocheaderVoting = llVocheaderVoting;
    this.sbVocheaderAudio = sbVocheaderAudio;
    this.tvVocheaderDatelocation = tvVocheaderDatelocation;
    this.tvVocheaderDuration = tvVocheaderDuration;
    this.tvVocheaderNickname = tvVocheaderNickname;
    this.tvVocheaderPlayse = tvVocheaderPlayse;
    this.tvVocheaderPrivate = tvVocheaderPrivate;
    this.tvVocheaderProgress = tvVocheaderProgress;
    this.tvVocheaderTitle = tvVocheaderTitle;
    this.tvVocheaderTranscript = tvVocheaderTranscript;
    this.tvVocheaderVoting = tvVocheaderVoting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with no lookup or inflation; repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static LayoutVocSingleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVocSingleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the header root; with true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.layout_voc_single_header, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVocSingleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the root cast below, so a missing more button is reported even if the root
      // has the wrong type.
      id = R.id.btn_vocheader_more;
      ImageButton btnVocheaderMore = rootView.findViewById(id);
      if (btnVocheaderMore == null) {
        break missingId;
      }

      // The root, cast without a lookup, so an id given by an <include> does not matter.
      ConstraintLayout clVocheaderBackground = (ConstraintLayout) rootView;

      // Order matters only for the report: with both iv_vocheader_official and tv_vocheader_voting
      // missing, the break happens here and the message names iv_vocheader_official, while
      // tv_vocheader_voting is never tried.
      id = R.id.iv_vocheader_official;
      ImageView ivVocheaderOfficial = rootView.findViewById(id);
      if (ivVocheaderOfficial == null) {
        break missingId;
      }

      id = R.id.iv_vocheader_private;
      ImageView ivVocheaderPrivate = rootView.findViewById(id);
      if (ivVocheaderPrivate == null) {
        break missingId;
      }

      id = R.id.iv_vocheader_voting;
      ImageView ivVocheaderVoting = rootView.findViewById(id);
      if (ivVocheaderVoting == null) {
        break missingId;
      }

      id = R.id.ll_vocheader_private;
      LinearLayout llVocheaderPrivate = rootView.findViewById(id);
      if (llVocheaderPrivate == null) {
        break missingId;
      }

      id = R.id.ll_vocheader_voting;
      LinearLayout llVocheaderVoting = rootView.findViewById(id);
      if (llVocheaderVoting == null) {
        break missingId;
      }

      id = R.id.sb_vocheader_audio;
      // findViewById is generic, so a view of another class at this id throws ClassCastException
      // on assignment rather than returning null.
      CustomSeekBar sbVocheaderAudio = rootView.findViewById(id);
      if (sbVocheaderAudio == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_datelocation;
      TextView tvVocheaderDatelocation = rootView.findViewById(id);
      if (tvVocheaderDatelocation == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_duration;
      TextView tvVocheaderDuration = rootView.findViewById(id);
      if (tvVocheaderDuration == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_nickname;
      TextView tvVocheaderNickname = rootView.findViewById(id);
      if (tvVocheaderNickname == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_playse;
      TextView tvVocheaderPlayse = rootView.findViewById(id);
      if (tvVocheaderPlayse == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_private;
      TextView tvVocheaderPrivate = rootView.findViewById(id);
      if (tvVocheaderPrivate == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_progress;
      TextView tvVocheaderProgress = rootView.findViewById(id);
      if (tvVocheaderProgress == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_title;
      TextView tvVocheaderTitle = rootView.findViewById(id);
      if (tvVocheaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_vocheader_transcript;
      TextView tvVocheaderTranscript = rootView.findViewById(id);
      if (tvVocheaderTranscript == null) {
        break missingId;
      }

      // Last lookup; only when this succeeds have all sixteen children been found.
      id = R.id.tv_vocheader_voting;
      TextView tvVocheaderVoting = rootView.findViewById(id);
      if (tvVocheaderVoting == null) {
        break missingId;
      }

      // Repeats the earlier cast of the same root, so the binding's root and clVocheaderBackground
      // are one instance.
      return new LayoutVocSingleHeaderBinding((ConstraintLayout) rootView, btnVocheaderMore,
          clVocheaderBackground, ivVocheaderOfficial, ivVocheaderPrivate, ivVocheaderVoting,
          llVocheaderPrivate, llVocheaderVoting, sbVocheaderAudio, tvVocheaderDatelocation,
          tvVocheaderDuration, tvVocheaderNickname, tvVocheaderPlayse, tvVocheaderPrivate,
          tvVocheaderProgress, tvVocheaderTitle, tvVocheaderTranscript, tvVocheaderVoting);
    }
    // id holds whichever lookup failed; getResourceName turns it into the full resource name, and
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
