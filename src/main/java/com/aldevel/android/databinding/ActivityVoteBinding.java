/*
 * Binds the activity_vote layout, rooted in a RelativeLayout, to typed references for a background
 * view and an up-vote and a down-vote group, each made of an image, a text and its container.
 * inflate reads the layout and passes the root to bind. bind looks up the seven children by ID in
 * a fixed order and throws naming the first one missing; otherwise it passes all of them to the
 * private constructor.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ActivityVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view class under this ID is accepted; the other lookups also
   * check the class through their casts.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView downVoteImageView;

  @NonNull
  public final TextView downVoteTextView;

  @NonNull
  public final RelativeLayout downVoteView;

  @NonNull
  public final ImageView upVoteImageView;

  @NonNull
  public final TextView upVoteTextView;

  @NonNull
  public final RelativeLayout upVoteView;

  /**
   * Private; only bind calls it. The up and down parameters share types pairwise, so their order
   * here must match the call in bind or the two groups would silently swap.
   */
  private ActivityVoteBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull ImageView downVoteImageView, @NonNull TextView downVoteTextView,
      @NonNull RelativeLayout downVoteView, @NonNull ImageView upVoteImageView,
      @NonNull TextView upVoteTextView, @NonNull RelativeLayout upVoteView) {
    this.rootView = rootView;
    this.background = background;
    this.downVoteImageView = downVoteImageView;
    this.downVoteTextView = downVoteTextView;
    this.downVoteView = downVoteView;
    this.upVoteImageView = upVoteImageView;
    this.upVoteTextView = upVoteTextView;
    this.upVoteView = upVoteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new RelativeLayout itself; when attachToParent
    // is set, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the ID that was not found.
    int id;
    missingId: {
      // The first missing ID in this order is the one reported; if background and upVoteView were
      // both absent, the message names background.
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.downVoteImageView;
      ImageView downVoteImageView = rootView.findViewById(id);
      if (downVoteImageView == null) {
        break missingId;
      }

      id = R.id.downVoteTextView;
      TextView downVoteTextView = rootView.findViewById(id);
      if (downVoteTextView == null) {
        break missingId;
      }

      id = R.id.downVoteView;
      RelativeLayout downVoteView = rootView.findViewById(id);
      if (downVoteView == null) {
        break missingId;
      }

      id = R.id.upVoteImageView;
      ImageView upVoteImageView = rootView.findViewById(id);
      if (upVoteImageView == null) {
        break missingId;
      }

      id = R.id.upVoteTextView;
      TextView upVoteTextView = rootView.findViewById(id);
      if (upVoteTextView == null) {
        break missingId;
      }

      id = R.id.upVoteView;
      RelativeLayout upVoteView = rootView.findViewById(id);
      if (upVoteView == null) {
        break missingId;
      }

      // The root cast is left for last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all seven lookups succeed.
      return new ActivityVoteBinding((RelativeLayout) rootView, background, downVoteImageView,
          downVoteTextView, downVoteView, upVoteImageView, upVoteTextView, upVoteView);
    }
    // The message carries the full resource name, for example "com.aldevel.android:id/upVoteView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
