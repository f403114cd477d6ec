/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no registry
 * serves. The link service is not reachable, so this process plays it: createDynamicLink() builds a
 * short link from the domain prefix and a short key and remembers the deep link it stands for;
 * getDynamicLink(intent) gives that deep link back for an intent whose data is such a short link, a
 * long dynamic link (its `link` query parameter) or a remembered deep link itself, and null otherwise.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseDynamicLinks {

    /** Short link (as text) to the deep link it was made for, for the whole process. */
    static final Map<String, Uri> SHORT_LINKS = new ConcurrentHashMap<>();

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        Uri link = null;
        if (data != null) {
            link = SHORT_LINKS.get(data.toString());
            if (link == null && data.isHierarchical() && data.getQueryParameter("link") != null) {
                link = Uri.parse(data.getQueryParameter("link"));
            }
            if (link == null && SHORT_LINKS.containsValue(data)) {
                link = data;
            }
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
