/*
 * Stand-in for PRDownloader's Status (package com.downloader): the app compares against RUNNING;
 * the others are the states a stand-in request ends in (UNKNOWN: no such request).
 */
package com.downloader;

public enum Status {
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
