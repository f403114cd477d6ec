/*
 * Stand-in for PRDownloader's Progress (package com.downloader): bytes written so far and the total
 * the server announced (-1 when it sent no length).
 */
package com.downloader;

public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
