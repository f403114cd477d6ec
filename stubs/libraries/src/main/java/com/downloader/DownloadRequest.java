/*
 * Stand-in for PRDownloader's DownloadRequest (package com.downloader), with the members the app
 * calls: tag, downloadId, setOnProgressListener, setOnCancelListener, start(OnDownloadListener).
 * start() really fetches the URL over HTTP (HttpURLConnection) on a background thread into
 * dirPath/fileName (through dirPath/fileName.temp, renamed when complete) and reports progress,
 * completion, errors and cancellation on the main thread.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final int TIMEOUT_MILLIS = 20_000;

    private final String url;
    private final String dirPath;
    private final String fileName;
    /** Given when the request is built, so callers can use it before start(). */
    private final int downloadId = NEXT_ID.incrementAndGet();
    private Object tag;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private Status status = Status.UNKNOWN;
    private Handler mainHandler;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /** Starts the download in the background; the status is RUNNING from here on. */
    public int start(OnDownloadListener onDownloadListener) {
        mainHandler = new Handler(Looper.getMainLooper());
        synchronized (this) {
            status = Status.RUNNING;
        }
        PRDownloader.REQUESTS.put(downloadId, this);
        EXECUTOR.execute(() -> download(onDownloadListener));
        return downloadId;
    }

    synchronized Status getStatus() {
        return status;
    }

    /** A running download stops, its partial file is deleted and the cancel listener is told. */
    void cancel() {
        synchronized (this) {
            if (status != Status.RUNNING) {
                return;
            }
            status = Status.CANCELLED;
        }
        if (onCancelListener != null) {
            mainHandler.post(onCancelListener::onCancel);
        }
    }

    private void download(OnDownloadListener onDownloadListener) {
        File file = new File(dirPath, fileName);
        File tempFile = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int responseCode = connection.getResponseCode();
            if (responseCode >= 400) {
                fail(onDownloadListener, new Error(false));
                return;
            }
            long totalBytes = connection.getContentLengthLong();
            long currentBytes = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (getStatus() != Status.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    currentBytes += read;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(currentBytes, totalBytes);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            synchronized (this) {
                if (status != Status.RUNNING) {
                    tempFile.delete();
                    return;
                }
                Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                status = Status.COMPLETED;
            }
            mainHandler.post(onDownloadListener::onDownloadComplete);
        } catch (IOException e) {
            tempFile.delete();
            fail(onDownloadListener, new Error(true));
        } catch (RuntimeException e) {
            tempFile.delete();
            fail(onDownloadListener, new Error(false));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(OnDownloadListener onDownloadListener, Error error) {
        synchronized (this) {
            if (status != Status.RUNNING) {
                return;
            }
            status = Status.FAILED;
        }
        mainHandler.post(() -> onDownloadListener.onError(error));
    }
}
