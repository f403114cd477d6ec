/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (androidx.databinding:
 * databinding-adapters, which no registry serves): only setText, which the generated Impl classes call.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text unless the view already shows it (same characters, and for styled text the same
     * spans), so a rebind does not reset the view needlessly. null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == null) {
            if (oldText.length() == 0) {
                return;
            }
        } else if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
