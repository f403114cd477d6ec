/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter (androidx.databinding:
 * databinding-adapters, which no registry serves): only setPaddingBottom, which an Impl class calls.
 */
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
    /** Sets the bottom padding in pixels, rounded; a non-zero value never rounds to 0. */
    public static void setPaddingBottom(View view, float paddingFloat) {
        int padding = (int) (paddingFloat + 0.5f);
        if (padding == 0 && paddingFloat != 0) {
            padding = paddingFloat > 0 ? 1 : -1;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }
}
