/*
 * Stand-in for PRDownloader's Error (package com.downloader): the app reads isConnectionError(),
 * true when the server could not be reached or the connection broke, false for an HTTP error status.
 */
package com.downloader;

public class Error {

    private final boolean connectionError;

    Error(boolean connectionError) {
        this.connectionError = connectionError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
