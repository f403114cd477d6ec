/*
 * Holds typed references to the layout_audio_visualizer views: the root ConstraintLayout, an
 * equalizer image and a VuMeterView bar. inflate inflates detached, attaches to the parent on
 * request, and passes the root to bind. bind finds the two child views by id and throws a
 * NullPointerException naming the first one missing. Because the root is also the layoutVisualizer
 * field, the caller gets the same object from getRoot() and from that field.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

public final class LayoutAudioVisualizerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgEqualizer;

    /**
     * The same object as rootView, because its id is on the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutVisualizer;

    @NonNull
    public final VuMeterView visualizerBar;

    private LayoutAudioVisualizerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgEqualizer, @NonNull ConstraintLayout layoutVisualizer,
            @NonNull VuMeterView visualizerBar) {
        this.rootView = rootView;
        this.imgEqualizer = imgEqualizer;
        this.layoutVisualizer = layoutVisualizer;
        this.visualizerBar = visualizerBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudioVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have nothing to resolve
        // against and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudioVisualizerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but attaching is left to addView, which fails if
        // attach is true and the parent is null.
        View root = inflater.inflate(R.layout.layout_audio_visualizer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudioVisualizerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.img_equalizer;
            ImageView imgEqualizer = rootView.findViewById(R.id.img_equalizer);
            if (imgEqualizer == null) {
                break missingId;
            }

            // Taken from the root with no lookup and no id assignment, because the root is this
            // view. A failure can therefore only report img_equalizer or visualizer_bar.
            ConstraintLayout layoutVisualizer = (ConstraintLayout) rootView;

            id = R.id.visualizer_bar;
            VuMeterView visualizerBar = rootView.findViewById(R.id.visualizer_bar);
            if (visualizerBar == null) {
                break missingId;
            }

            return new LayoutAudioVisualizerBinding((ConstraintLayout) rootView, imgEqualizer,
                    layoutVisualizer, visualizerBar);
        }
        // Reached only through a break, with id holding the child view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
