/*
 * Holds typed references to every view of the item_voc_card card layout, whose root is a
 * RelativeLayout. inflate inflates the layout detached, attaches it to the parent only when asked,
 * and always finishes in bind. bind resolves eighteen required views by id, one after another, and
 * stops with a NullPointerException at the first one missing. ItemMyFeedBinding calls bind on the
 * card embedded in its own layout, so a failure here also fails that outer bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomButton;
import com.aldevel.android.ui.customViews.PlayButton;

public final class ItemVocCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PlayButton btnVoccardPlay;

    @NonNull
    public final CustomButton btnVoccardReply;

    @NonNull
    public final ConstraintLayout clVoccardTitle;

    @NonNull
    public final ConstraintLayout clVoccardVote;

    @NonNull
    public final MaterialCardView cvVoccard;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final View guidelineVoccard;

    @NonNull
    public final ImageView ivVoccardOfficial;

    @NonNull
    public final ImageView ivVoccardVote;

    @NonNull
    public final TextView tvVoccardDatelocation;

    @NonNull
    public final TextView tvVoccardDuration;

    @NonNull
    public final TextView tvVoccardNickname;

    @NonNull
    public final TextView tvVoccardPrivate;

    @NonNull
    public final TextView tvVoccardReplies;

    @NonNull
    public final TextView tvVoccardRepliesNew;

    @NonNull
    public final TextView tvVoccardTitle;

    @NonNull
    public final TextView tvVoccardTranscript;

    @NonNull
    public final TextView tvVoccardVote;

    private ItemVocCardBinding(@NonNull RelativeLayout rootView,
            @NonNull PlayButton btnVoccardPlay, @NonNull CustomButton btnVoccardReply,
            @NonNull ConstraintLayout clVoccardTitle, @NonNull ConstraintLayout clVoccardVote,
            @NonNull MaterialCardView cvVoccard, @NonNull Guideline guideline2,
            @NonNull View guidelineVoccard, @NonNull ImageView ivVoccardOfficial,
            @NonNull ImageView ivVoccardVote, @NonNull TextView tvVoccardDatelocation,
            @NonNull TextView tvVoccardDuration, @NonNull TextView tvVoccardNickname,
            @NonNull TextView tvVoccardPrivate, @NonNull TextView tvVoccardReplies,
            @NonNull TextView tvVoccardRepliesNew, @NonNull TextView tvVoccardTitle,
            @NonNull TextView tvVoccardTranscript, @NonNull TextView tvVoccardVote) {
        this.rootView = rootView;
        this.btnVoccardPlay = btnVoccardPlay;
        this.btnVoccardReply = btnVoccardReply;
        this.clVoccardTitle = clVoccardTitle;
        this.clVoccardVote = clVoccardVote;
        this.cvVoccard = cvVoccard;
        this.guideline2 = guideline2;
        this.guidelineVoccard = guidelineVoccard;
        this.ivVoccardOfficial = ivVoccardOfficial;
        this.ivVoccardVote = ivVoccardVote;
        this.tvVoccardDatelocation = tvVoccardDatelocation;
        this.tvVoccardDuration = tvVoccardDuration;
        this.tvVoccardNickname = tvVoccardNickname;
        this.tvVoccardPrivate = tvVoccardPrivate;
        this.tvVoccardReplies = tvVoccardReplies;
        this.tvVoccardRepliesNew = tvVoccardRepliesNew;
        this.tvVoccardTitle = tvVoccardTitle;
        this.tvVoccardTranscript = tvVoccardTranscript;
        this.tvVoccardVote = tvVoccardVote;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVocCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so its layout_ attributes have no parent to resolve
        // against and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVocCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind always receives the inflated root, whatever flag
        // was passed. Attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_voc_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVocCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id always holds the id of the lookup in progress. When a lookup returns null, the break
        // leaves the block and the code after it uses id to build the message.
        missingId: {
            // Lookups run in a fixed order and only the first missing id is reported. If both
            // tv_voccard_title and tv_voccard_vote are absent, the message names only
            // tv_voccard_title.
            id = R.id.btn_voccard_play;
            PlayButton btnVoccardPlay = rootView.findViewById(R.id.btn_voccard_play);
            if (btnVoccardPlay == null) {
                break missingId;
            }

            id = R.id.btn_voccard_reply;
            CustomButton btnVoccardReply = rootView.findViewById(R.id.btn_voccard_reply);
            if (btnVoccardReply == null) {
                break missingId;
            }

            id = R.id.cl_voccard_title;
            ConstraintLayout clVoccardTitle = rootView.findViewById(R.id.cl_voccard_title);
            if (clVoccardTitle == null) {
                break missingId;
            }

            id = R.id.cl_voccard_vote;
            ConstraintLayout clVoccardVote = rootView.findViewById(R.id.cl_voccard_vote);
            if (clVoccardVote == null) {
                break missingId;
            }

            id = R.id.cv_voccard;
            MaterialCardView cvVoccard = rootView.findViewById(R.id.cv_voccard);
            if (cvVoccard == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = rootView.findViewById(R.id.guideline2);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline_voccard;
            View guidelineVoccard = rootView.findViewById(R.id.guideline_voccard);
            if (guidelineVoccard == null) {
                break missingId;
            }

            id = R.id.iv_voccard_official;
            ImageView ivVoccardOfficial = rootView.findViewById(R.id.iv_voccard_official);
            if (ivVoccardOfficial == null) {
                break missingId;
            }

            id = R.id.iv_voccard_vote;
            ImageView ivVoccardVote = rootView.findViewById(R.id.iv_voccard_vote);
            if (ivVoccardVote == null) {
                break missingId;
            }

            id = R.id.tv_voccard_datelocation;
            TextView tvVoccardDatelocation = rootView.findViewById(R.id.tv_voccard_datelocation);
            if (tvVoccardDatelocation == null) {
                break missingId;
            }

            id = R.id.tv_voccard_duration;
            TextView tvVoccardDuration = rootView.findViewById(R.id.tv_voccard_duration);
            if (tvVoccardDuration == null) {
                break missingId;
            }

            id = R.id.tv_voccard_nickname;
            TextView tvVoccardNickname = rootView.findViewById(R.id.tv_voccard_nickname);
            if (tvVoccardNickname == null) {
                break missingId;
            }

            id = R.id.tv_voccard_private;
            TextView tvVoccardPrivate = rootView.findViewById(R.id.tv_voccard_private);
            if (tvVoccardPrivate == null) {
                break missingId;
            }

            id = R.id.tv_voccard_replies;
            TextView tvVoccardReplies = rootView.findViewById(R.id.tv_voccard_replies);
            if (tvVoccardReplies == null) {
                break missingId;
            }

            id = R.id.tv_voccard_replies_new;
            TextView tvVoccardRepliesNew = rootView.findViewById(R.id.tv_voccard_replies_new);
            if (tvVoccardRepliesNew == null) {
                break missingId;
            }

            id = R.id.tv_voccard_title;
            TextView tvVoccardTitle = rootView.findViewById(R.id.tv_voccard_title);
            if (tvVoccardTitle == null) {
                break missingId;
            }

            id = R.id.tv_voccard_transcript;
            TextView tvVoccardTranscript = rootView.findViewById(R.id.tv_voccard_transcript);
            if (tvVoccardTranscript == null) {
                break missingId;
            }

            id = R.id.tv_voccard_vote;
            TextView tvVoccardVote = rootView.findViewById(R.id.tv_voccard_vote);
            if (tvVoccardVote == null) {
                break missingId;
            }

            // The root cast fails with a ClassCastException if the view given is not a
            // RelativeLayout.
            return new ItemVocCardBinding((RelativeLayout) rootView, btnVoccardPlay, btnVoccardReply,
                    clVoccardTitle, clVoccardVote, cvVoccard, guideline2, guidelineVoccard,
                    ivVoccardOfficial, ivVoccardVote, tvVoccardDatelocation, tvVoccardDuration,
                    tvVoccardNickname, tvVoccardPrivate, tvVoccardReplies, tvVoccardRepliesNew,
                    tvVoccardTitle, tvVoccardTranscript, tvVoccardVote);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
