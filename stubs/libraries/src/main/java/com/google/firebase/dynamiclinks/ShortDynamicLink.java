/*
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink: the short link made by
 * DynamicLink.Builder.buildShortDynamicLink, and the SHORT suffix option the app asks for.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    @interface Suffix {
        int SHORT = 2;
    }
}
