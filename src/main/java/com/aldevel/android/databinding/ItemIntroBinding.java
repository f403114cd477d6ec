/*
 * Gives typed access to the intro item layout's feature image and feature text through plain view
 * lookup, with no data variables or rebinding. The inflate methods build the view, and bind
 * resolves both children by id. bind throws if a child is absent, naming the first id it could not
 * find.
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

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found at bind time.
 */
public final class ItemIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemIntroBinding(@NonNull ConstraintLayout rootView, ImageView iv_itemintro_feature,
            TextView tv_itemintro_feature) {
        this.rootView = rootView;
        this.ivItemintroFeature = iv_itemintro_feature;
        this.tvItemintroFeature = tv_itemintro_feature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachment is requested, then adds the view
        // itself. The root returned is then the layout's own view rather than the parent.
        View root = inflater.inflate(R.layout.item_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntroBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id in id before checking for null. Breaking out of the labeled
        // block leaves the id of the first missing view for the error message.
        missingId: {
            id = R.id.iv_itemintro_feature;
            ImageView ivItemintroFeature = rootView.findViewById(id);
            if (ivItemintroFeature == null) {
                break missingId;
            }

            id = R.id.tv_itemintro_feature;
            TextView tvItemintroFeature = rootView.findViewById(id);
            if (tvItemintroFeature == null) {
                break missingId;
            }

            // The cast requires the inflated layout's root to be a ConstraintLayout.
            return new ItemIntroBinding((ConstraintLayout) rootView, ivItemintroFeature,
                    tvItemintroFeature);
        }
        // The id is turned into its resource name so the exception shows a readable view name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ImageView ivItemintroFeature;
    public final TextView tvItemintroFeature;
}
