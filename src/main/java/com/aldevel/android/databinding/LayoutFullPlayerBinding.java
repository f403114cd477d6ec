/*
 * Gathers typed references to the views of layout_full_player, a tree of image and text buttons,
 * text views, images, a CustomSeekBar, a ProgressBar and a MaterialToolbar under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * required id in a fixed sequence and either constructs the holder with all of them or throws a
 * NullPointerException naming the first id it could not find. One field, layoutPlayer, is the root
 * itself rather than a looked-up child, so it and getRoot refer to the same ConstraintLayout.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomSeekBar;

public final class LayoutFullPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBackTen;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final TextView buttonLike;

  @NonNull
  public final TextView buttonMore;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonNextThirty;

  @NonNull
  public final FloatingActionButton buttonPlay;

  @NonNull
  public final ImageButton buttonPrev;

  @NonNull
  public final TextView buttonReplies;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final Button buttonSpeed;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final ConstraintLayout layoutOptions;

  /**
   * Filled in bind by casting rootView rather than by an id lookup, so it exists whenever bind
   * succeeds and can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutPlayer;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final CustomSeekBar seekbar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textviewDownloadProgress;

  @NonNull
  public final TextView textviewNickname;

  @NonNull
  public final TextView textviewProgressEnd;

  @NonNull
  public final TextView textviewProgressStart;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewMentorNameOverly;

  private LayoutFullPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBackTen, @NonNull ImageButton buttonClose,
      @NonNull TextView buttonDownload, @NonNull TextView buttonLike, @NonNull TextView buttonMore,
      @NonNull ImageButton buttonNext, @NonNull ImageButton buttonNextThirty,
      @NonNull FloatingActionButton buttonPlay, @NonNull ImageButton buttonPrev,
      @NonNull TextView buttonReplies, @NonNull TextView buttonShare,
      @NonNull Button buttonSpeed, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imagePhoto, @NonNull ShapeableImageView ivBackground,
      @NonNull FrameLayout layoutBackground, @NonNull ConstraintLayout layoutOptions,
      @NonNull ConstraintLayout layoutPlayer,
      @NonNull MaterialCardView materialCardView3, @NonNull ProgressBar progressbar,
      @NonNull CustomSeekBar seekbar, @NonNull TextView textTitle,
      @NonNull TextView textviewDownloadProgress, @NonNull TextView textviewNickname,
      @NonNull TextView textviewProgressEnd, @NonNull TextView textviewProgressStart,
      @NonNull MaterialToolbar toolbar, @NonNull View viewMentorNameOverly) {
    // Fields are final and set once, so they keep pointing at these exact views even if the
    // hierarchy is later changed.
    this.rootView = rootView;
    this.buttonBackTen = buttonBackTen;
    this.buttonClose = buttonClose;
    this.buttonDownload = buttonDownload;
    this.buttonLike = buttonLike;
    this.buttonMore = buttonMore;
    this.buttonNext = buttonNext;
    this.buttonNextThirty = buttonNextThirty;
    this.buttonPlay = buttonPlay;
    this.buttonPrev = buttonPrev;
    this.buttonReplies = buttonReplies;
    this.buttonShare = buttonShare;
    this.buttonSpeed = buttonSpeed;
    this.constraintLayout2 = constraintLayout2;
    this.imagePhoto = imagePhoto;
    this.ivBackground = ivBackground;
    this.layoutBackground = layoutBackground;
    this.layoutOptions = layoutOptions;
    this.layoutPlayer = layoutPlayer;
    this.materialCardView3 = materialCardView3;
    this.progressbar = progressbar;
    this.seekbar = seekbar;
    this.textTitle = textTitle;
    this.textviewDownloadProgress = textviewDownloadProgress;
    this.textviewNickname = textviewNickname;
    this.textviewProgressEnd = textviewProgressEnd;
    this.textviewProgressStart = textviewProgressStart;
    this.toolbar = toolbar;
    this.viewMentorNameOverly = viewMentorNameOverly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the player detached, and the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets the root's XML layout params be
    // built for that parent. Attaching is done separately so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.layout_full_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a required id missing from layout_full_player
    // surfaces at inflation time.
    return bind(root);
  }

  @NonNull
  public static LayoutFullPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still set to the view being sought. Reaching the return means all required views were found.
    missingId: {
      // Lookups follow field order. For example, if both buttonPlay and buttonPrev are absent, the
      // checks stop at buttonPlay and only that id is reported.
      id = R.id.buttonBackTen;
      ImageButton buttonBackTen = rootView.findViewById(id);
      if (buttonBackTen == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      TextView buttonDownload = rootView.findViewById(id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      TextView buttonLike = rootView.findViewById(id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      TextView buttonMore = rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      ImageButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonNextThirty;
      ImageButton buttonNextThirty = rootView.findViewById(id);
      if (buttonNextThirty == null) {
        break missingId;
      }

      id = R.id.buttonPlay;
      // findViewById infers its type from the variable, so a view with this id that is not a
      // FloatingActionButton throws ClassCastException here, not the missing-view
      // NullPointerException.
      FloatingActionButton buttonPlay = rootView.findViewById(id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.buttonPrev;
      ImageButton buttonPrev = rootView.findViewById(id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.buttonReplies;
      TextView buttonReplies = rootView.findViewById(id);
      if (buttonReplies == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      TextView buttonShare = rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonSpeed;
      Button buttonSpeed = rootView.findViewById(id);
      if (buttonSpeed == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      ImageView imagePhoto = rootView.findViewById(id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ShapeableImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      FrameLayout layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      ConstraintLayout layoutOptions = rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast directly. If it is not a
      // ConstraintLayout, a ClassCastException is thrown at this point, after the earlier lookups
      // have all succeeded.
      ConstraintLayout layoutPlayer = (ConstraintLayout) rootView;

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = rootView.findViewById(id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The typed lookup only succeeds if the view carrying this id is a CustomSeekBar or a
      // subclass of it.
      CustomSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textviewDownloadProgress;
      TextView textviewDownloadProgress = rootView.findViewById(id);
      if (textviewDownloadProgress == null) {
        break missingId;
      }

      id = R.id.textviewNickname;
      TextView textviewNickname = rootView.findViewById(id);
      if (textviewNickname == null) {
        break missingId;
      }

      id = R.id.textviewProgressEnd;
      TextView textviewProgressEnd = rootView.findViewById(id);
      if (textviewProgressEnd == null) {
        break missingId;
      }

      id = R.id.textviewProgressStart;
      TextView textviewProgressStart = rootView.findViewById(id);
      if (textviewProgressStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewMentorNameOverly;
      // Declared as plain View, so a view of any type carrying this id is accepted.
      View viewMentorNameOverly = rootView.findViewById(id);
      if (viewMentorNameOverly == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through the earlier cast, as layoutPlayer, so one
      // ConstraintLayout fills two constructor slots.
      return new LayoutFullPlayerBinding((ConstraintLayout) rootView, buttonBackTen, buttonClose,
          buttonDownload, buttonLike, buttonMore, buttonNext, buttonNextThirty, buttonPlay,
          buttonPrev, buttonReplies, buttonShare, buttonSpeed, constraintLayout2, imagePhoto,
          ivBackground, layoutBackground, layoutOptions, layoutPlayer, materialCardView3,
          progressbar, seekbar, textTitle, textviewDownloadProgress, textviewNickname,
          textviewProgressEnd, textviewProgressStart, toolbar, viewMentorNameOverly);
    }
    // getResourceName gives the full package:type/entry name of the id held at the break, so the
    // message ends in, for example, id/buttonPlay. An id with no resource entry would make this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
