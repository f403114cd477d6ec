/*
 * Holds typed references to the views of the item_my_feed layout, including a nested
 * ItemVocCardBinding for the embedded card. The inflate methods always inflate detached, attach
 * the root by hand if asked, and then call bind. bind finds each required view by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The embedded card is
 * bound through ItemVocCardBinding.bind, so that layout's own required views must be present as
 * well.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ItemMyFeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemmyfeedHeader;

    @NonNull
    public final ImageView ivItemmyfeedMentor;

    @NonNull
    public final TextView tvItemmyfeedAsk;

    @NonNull
    public final TextView tvItemmyfeedName;

    @NonNull
    public final TextView tvItemmyfeedTimeandlocation;

    @NonNull
    public final View viewItemmyfeedDevider;

    /**
     * A child binding whose root is the view with id voccard_itemmyfeed inside this layout.
     */
    @NonNull
    public final ItemVocCardBinding voccardItemmyfeed;

    private ItemMyFeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemmyfeedHeader, @NonNull ImageView ivItemmyfeedMentor,
            @NonNull TextView tvItemmyfeedAsk, @NonNull TextView tvItemmyfeedName,
            @NonNull TextView tvItemmyfeedTimeandlocation, @NonNull View viewItemmyfeedDevider,
            @NonNull ItemVocCardBinding voccardItemmyfeed) {
        this.rootView = rootView;
        this.clItemmyfeedHeader = clItemmyfeedHeader;
        this.ivItemmyfeedMentor = ivItemmyfeedMentor;
        this.tvItemmyfeedAsk = tvItemmyfeedAsk;
        this.tvItemmyfeedName = tvItemmyfeedName;
        this.tvItemmyfeedTimeandlocation = tvItemmyfeedTimeandlocation;
        this.viewItemmyfeedDevider = viewItemmyfeedDevider;
        this.voccardItemmyfeed = voccardItemmyfeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout parameters from, so
        // the layout_ attributes on the root are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false builds the root's layout parameters from
        // that parent. addView then attaches it, and calling with attach true and a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.item_my_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyFeedBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Each lookup writes its id before it searches, so after a break the id names the missing
        // view. A successful run returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.cl_itemmyfeed_header;
            ConstraintLayout clItemmyfeedHeader = rootView.findViewById(R.id.cl_itemmyfeed_header);
            if (clItemmyfeedHeader == null) {
                break missingId;
            }

            id = R.id.iv_itemmyfeed_mentor;
            ImageView ivItemmyfeedMentor = rootView.findViewById(R.id.iv_itemmyfeed_mentor);
            if (ivItemmyfeedMentor == null) {
                break missingId;
            }

            id = R.id.tv_itemmyfeed_ask;
            TextView tvItemmyfeedAsk = rootView.findViewById(R.id.tv_itemmyfeed_ask);
            if (tvItemmyfeedAsk == null) {
                break missingId;
            }

            id = R.id.tv_itemmyfeed_name;
            TextView tvItemmyfeedName = rootView.findViewById(R.id.tv_itemmyfeed_name);
            if (tvItemmyfeedName == null) {
                break missingId;
            }

            id = R.id.tv_itemmyfeed_timeandlocation;
            TextView tvItemmyfeedTimeandlocation = rootView.findViewById(R.id.tv_itemmyfeed_timeandlocation);
            if (tvItemmyfeedTimeandlocation == null) {
                break missingId;
            }

            id = R.id.view_itemmyfeed_devider;
            View viewItemmyfeedDevider = rootView.findViewById(R.id.view_itemmyfeed_devider);
            if (viewItemmyfeedDevider == null) {
                break missingId;
            }

            id = R.id.voccard_itemmyfeed;
            View voccardItemmyfeed = rootView.findViewById(R.id.voccard_itemmyfeed);
            if (voccardItemmyfeed == null) {
                break missingId;
            }
            // Throws its own missing-view exception if any view the card needs is absent from the
            // embedded layout.
            ItemVocCardBinding binding_voccardItemmyfeed = ItemVocCardBinding.bind(voccardItemmyfeed);

            // The cast fails with a ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new ItemMyFeedBinding((ConstraintLayout) rootView, clItemmyfeedHeader,
                    ivItemmyfeedMentor, tvItemmyfeedAsk, tvItemmyfeedName,
                    tvItemmyfeedTimeandlocation, viewItemmyfeedDevider, binding_voccardItemmyfeed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, for example
        // "com.aldevel.android:id/tv_itemmyfeed_name".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
