/*
 * Stand-in for PRDownloader's OnCancelListener (package com.downloader), called on the main thread.
 */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
