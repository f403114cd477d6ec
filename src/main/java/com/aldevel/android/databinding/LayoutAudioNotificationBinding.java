/*
 * Holds typed references to the controls of the layout_audio_notification layout: backward,
 * forward, pause and play buttons, an image, and two text views inside their containers. inflate
 * always inflates detached, attaches to the parent only when asked, and hands the root to bind.
 * bind looks up all nine child views by id in a fixed order. The first lookup that returns null
 * stops the search and raises a NullPointerException naming that id.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class LayoutAudioNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnAudionotificationBackward;

    @NonNull
    public final ImageButton btnAudionotificationForward;

    @NonNull
    public final ImageButton btnAudionotificationPause;

    @NonNull
    public final ImageButton btnAudionotificationPlay;

    @NonNull
    public final LinearLayout containerNames;

    @NonNull
    public final ImageView ivAudionotification;

    @NonNull
    public final LinearLayout llAudionotificationControls;

    @NonNull
    public final TextView tvAudionotificationDescription;

    @NonNull
    public final TextView tvAudionotificationNickname;

    private LayoutAudioNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton btnAudionotificationBackward,
            @NonNull ImageButton btnAudionotificationForward,
            @NonNull ImageButton btnAudionotificationPause,
            @NonNull ImageButton btnAudionotificationPlay, @NonNull LinearLayout containerNames,
            @NonNull ImageView ivAudionotification,
            @NonNull LinearLayout llAudionotificationControls,
            @NonNull TextView tvAudionotificationDescription,
            @NonNull TextView tvAudionotificationNickname) {
        this.rootView = rootView;
        this.btnAudionotificationBackward = btnAudionotificationBackward;
        this.btnAudionotificationForward = btnAudionotificationForward;
        this.btnAudionotificationPause = btnAudionotificationPause;
        this.btnAudionotificationPlay = btnAudionotificationPlay;
        this.containerNames = containerNames;
        this.ivAudionotification = ivAudionotification;
        this.llAudionotificationControls = llAudionotificationControls;
        this.tvAudionotificationDescription = tvAudionotificationDescription;
        this.tvAudionotificationNickname = tvAudionotificationNickname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no parent to resolve
        // against and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching lets the parent supply the layout
        // parameters. addView then attaches the root, and a null parent with attach true fails
        // there.
        View root = inflater.inflate(R.layout.layout_audio_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudioNotificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id is set before each lookup, so after a break it holds the id that was not found. The
        // only way past the block is that break, because success returns from inside it.
        missingId: {
            // Lookups follow a fixed order. If both the play button and the nickname text are
            // missing, only btn_audionotification_play is reported, because it is looked up first.
            id = R.id.btn_audionotification_backward;
            ImageButton btnAudionotificationBackward = rootView.findViewById(R.id.btn_audionotification_backward);
            if (btnAudionotificationBackward == null) {
                break missingId;
            }

            id = R.id.btn_audionotification_forward;
            ImageButton btnAudionotificationForward = rootView.findViewById(R.id.btn_audionotification_forward);
            if (btnAudionotificationForward == null) {
                break missingId;
            }

            id = R.id.btn_audionotification_pause;
            ImageButton btnAudionotificationPause = rootView.findViewById(R.id.btn_audionotification_pause);
            if (btnAudionotificationPause == null) {
                break missingId;
            }

            id = R.id.btn_audionotification_play;
            ImageButton btnAudionotificationPlay = rootView.findViewById(R.id.btn_audionotification_play);
            if (btnAudionotificationPlay == null) {
                break missingId;
            }

            id = R.id.containerNames;
            LinearLayout containerNames = rootView.findViewById(R.id.containerNames);
            if (containerNames == null) {
                break missingId;
            }

            id = R.id.iv_audionotification;
            ImageView ivAudionotification = rootView.findViewById(R.id.iv_audionotification);
            if (ivAudionotification == null) {
                break missingId;
            }

            id = R.id.ll_audionotification_controls;
            LinearLayout llAudionotificationControls = rootView.findViewById(R.id.ll_audionotification_controls);
            if (llAudionotificationControls == null) {
                break missingId;
            }

            id = R.id.tv_audionotification_description;
            TextView tvAudionotificationDescription = rootView.findViewById(R.id.tv_audionotification_description);
            if (tvAudionotificationDescription == null) {
                break missingId;
            }

            id = R.id.tv_audionotification_nickname;
            TextView tvAudionotificationNickname = rootView.findViewById(R.id.tv_audionotification_nickname);
            if (tvAudionotificationNickname == null) {
                break missingId;
            }

            // The constructor receives the views in the same order as its parameters. Swapping two
            // views of the same type here would go unnoticed by the compiler.
            return new LayoutAudioNotificationBinding((RelativeLayout) rootView,
                    btnAudionotificationBackward, btnAudionotificationForward,
                    btnAudionotificationPause, btnAudionotificationPlay, containerNames,
                    ivAudionotification, llAudionotificationControls, tvAudionotificationDescription,
                    tvAudionotificationNickname);
        }
        // getResourceName turns the numeric id into its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
