/*
 * Wraps the player screen layout and keeps direct references to its child views, so callers never
 * look them up themselves. Callers either call inflate, which builds the layout from
 * R.layout.activity_player and passes its root to bind, or call bind on a hierarchy they already
 * hold. bind finds the required views by ID under that root, and the private constructor stores
 * them in final fields. An instance therefore exists only when all lookups succeeded. If a
 * required ID has no view, bind throws instead of returning a partial binding.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomSeekBar;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The exact view object given to bind, held as a ConstraintLayout; getRoot returns it, and
   * layoutPlayer points at the same object.
   */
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
  public final LinearLayout layoutBackground;

  @NonNull
  public final ConstraintLayout layoutOptions;

  /**
   * Not found by ID: bind fills this with the root view itself, so layoutPlayer and getRoot() are
   * one object, not a child.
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

  /**
   * Private, so instances come only from bind after its null checks; the constructor just stores
   * the references and checks nothing itself.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBackTen, @NonNull ImageButton buttonClose,
      @NonNull TextView buttonDownload, @NonNull TextView buttonLike, @NonNull TextView buttonMore,
      @NonNull ImageButton buttonNext, @NonNull ImageButton buttonNextThirty,
      @NonNull FloatingActionButton buttonPlay, @NonNull ImageButton buttonPrev,
      @NonNull TextView buttonReplies, @NonNull TextView buttonShare, @NonNull Button buttonSpeed,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imagePhoto,
      @NonNull LinearLayout layoutBackground, @NonNull ConstraintLayout layoutOptions,
      @NonNull ConstraintLayout layoutPlayer, @NonNull MaterialCardView materialCardView3,
      @NonNull ProgressBar progressbar, @NonNull CustomSeekBar seekbar, @NonNull TextView textTitle,
      @NonNull TextView textviewDownloadProgress, @NonNull TextView textviewNickname,
      @NonNull TextView textviewProgressEnd, @NonNull TextView textviewProgressStart,
      @NonNull MaterialToolbar toolbar) {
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
  }

  /**
   * Returns the stored root unchanged; repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attaching, so the new root is
   * not added to any container.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose so the inflater returns the layout's own root rather than parent;
    // when attaching is wanted it is done by hand below, and bind still gets the layout root.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the required IDs in the order written and stops at the first one with no view. The local
   * id always holds the ID being tried, so the error path after the labeled block can name it.
   * rootView must itself be a ConstraintLayout, or a ClassCastException is thrown at the casts.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the error code after this block; the block ends
    // only by that return or by a break.
    missingId: {
      id = R.id.buttonBackTen;
      // findViewById searches rootView and its descendants. A view with this ID but an
      // incompatible class gives a ClassCastException, not the missing-view error.
      ImageButton buttonBackTen = (ImageButton) rootView.findViewById(id);
      if (buttonBackTen == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = (ImageButton) rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      TextView buttonDownload = (TextView) rootView.findViewById(id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      TextView buttonLike = (TextView) rootView.findViewById(id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      TextView buttonMore = (TextView) rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      ImageButton buttonNext = (ImageButton) rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonNextThirty;
      ImageButton buttonNextThirty = (ImageButton) rootView.findViewById(id);
      if (buttonNextThirty == null) {
        break missingId;
      }

      id = R.id.buttonPlay;
      FloatingActionButton buttonPlay = (FloatingActionButton) rootView.findViewById(id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.buttonPrev;
      ImageButton buttonPrev = (ImageButton) rootView.findViewById(id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.buttonReplies;
      TextView buttonReplies = (TextView) rootView.findViewById(id);
      if (buttonReplies == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      TextView buttonShare = (TextView) rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonSpeed;
      Button buttonSpeed = (Button) rootView.findViewById(id);
      if (buttonSpeed == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      ImageView imagePhoto = (ImageView) rootView.findViewById(id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      LinearLayout layoutBackground = (LinearLayout) rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      ConstraintLayout layoutOptions = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      // Taken from rootView instead of a lookup, so id is not updated and this step cannot fail
      // for a missing view.
      ConstraintLayout layoutPlayer = (ConstraintLayout) rootView;

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = (MaterialCardView) rootView.findViewById(id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      CustomSeekBar seekbar = (CustomSeekBar) rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textviewDownloadProgress;
      TextView textviewDownloadProgress = (TextView) rootView.findViewById(id);
      if (textviewDownloadProgress == null) {
        break missingId;
      }

      id = R.id.textviewNickname;
      TextView textviewNickname = (TextView) rootView.findViewById(id);
      if (textviewNickname == null) {
        break missingId;
      }

      id = R.id.textviewProgressEnd;
      TextView textviewProgressEnd = (TextView) rootView.findViewById(id);
      if (textviewProgressEnd == null) {
        break missingId;
      }

      id = R.id.textviewProgressStart;
      TextView textviewProgressStart = (TextView) rootView.findViewById(id);
      if (textviewProgressStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no argument here is null.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, buttonBackTen, buttonClose,
          buttonDownload, buttonLike, buttonMore, buttonNext, buttonNextThirty, buttonPlay,
          buttonPrev, buttonReplies, buttonShare, buttonSpeed, constraintLayout2, imagePhoto,
          layoutBackground, layoutOptions, layoutPlayer, materialCardView3, progressbar, seekbar,
          textTitle, textviewDownloadProgress, textviewNickname, textviewProgressEnd,
          textviewProgressStart, toolbar);
    }
    // Example: if buttonBackTen and buttonClose are found but buttonDownload is not, id is still
    // R.id.buttonDownload here, and its full resource name of the form package:id/buttonDownload
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException so a layout that lacks a required view fails at bind
    // time, not on later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
