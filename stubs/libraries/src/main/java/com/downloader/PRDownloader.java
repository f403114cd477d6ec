/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader), which no
 * registry serves. Only what the app calls: initialize, download(url, dirPath, fileName).build(),
 * getStatus(id), cancel(tag), cancelAll(). The downloads are real (see DownloadRequest).
 */
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PRDownloader {

    /** Every started request by id; finished ones stay so getStatus can report how they ended. */
    static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    /** The stand-in keeps no database or settings, so there is nothing to set up. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.getStatus();
    }

    /** Cancels every running request whose tag equals the given one. */
    public static void cancel(Object tag) {
        for (DownloadRequest request : REQUESTS.values()) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : REQUESTS.values()) {
            request.cancel();
        }
    }
}
