/*
 * Stand-in for PRDownloader's Status (package com.downloader): the app compares against QUEUED and
 * RUNNING; a stand-in request starts at once, so it is never QUEUED. The others are the states a
 * stand-in request ends in (UNKNOWN: no such request).
 */
package com.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
