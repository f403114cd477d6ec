/*
 * Downloads a course attachment into a subfolder of the app's external Downloads directory with
 * PRDownloader, shows a progress notification and opens the file when it finishes. downloadFile
 * builds the request, stores a PendingIntent for its download id, starts it with listeners and
 * then starts a polling coroutine. The progress listener writes percentages into a map keyed by
 * download id, and the coroutine reads that map once a second and posts notifications while the
 * status is QUEUED or RUNNING. All downloads share one notification builder, so
 * updateDownloadNotification is synchronized and sets the intent, text and progress before each
 * notify, using the download id as the notification id.
 */
package com.aldevel.android.manager

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Status
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.model.CourseAttachment
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadFilesManager(private val mContext: Context) {

    private var notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var notificationBuilder: NotificationCompat.Builder
    private var percentage = 0
    /**
     * Latest percent for each download id; the listener callback writes it and the polling
     * coroutine reads it.
     */
    private val percentages = ConcurrentHashMap<Int, Int>()
    /**
     * Click target for each download id, so the shared builder can be given the PendingIntent that
     * matches the notification it is about to post.
     */
    private val contentIntents = ConcurrentHashMap<Int, PendingIntent>()

    /**
     * The channel is created before the builder is used; the default is low priority with a
     * determinate bar at 0 of 100.
     */
    init {
        AudioNotificationManager.createNotificationChannel(mContext)
        notificationBuilder = NotificationCompat.Builder(mContext, "CHANNEL_ID")
        notificationBuilder.setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.notification_logo)
            .setContentTitle(mContext.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentText(mContext.getString(R.string.downloading))
            .setProgress(100, 0, false)
    }

    fun downloadFile(courseAttachment: CourseAttachment, courseTitle : String) {
        val url = courseAttachment.url

        Log.d("com.test", "downloadFile> filepath ${getExternalStoragePath().path}")

        // Example: ".../files/My%20Notes.pdf" becomes "My Notes.pdf", which is both the saved name
        // and the request tag.
        val fileName = url.extractFileNameExtensionFromUrl()
        val downloadRequest = PRDownloader.download(url, getExternalStoragePath().path, fileName)
            .build()
        downloadRequest.tag = fileName

        // Using the download id as the request code gives each download its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes an existing one with the same code.
        var pendingIntent = PendingIntent.getActivity(
            mContext,
            downloadRequest.downloadId,
            getOpenFileIntent(getExternalStoragePath().path, fileName),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Each notify call sets the intent of the download that the notification belongs to.
        contentIntents[downloadRequest.downloadId] = pendingIntent

        downloadRequest.setOnProgressListener(object : OnProgressListener {
            override fun onProgress(progress: Progress) {
                // Example: 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.0, which is
                // truncated to 25.
                percentage = (
                    (progress.currentBytes * 1.0 / progress.totalBytes * 100)).toInt()
                percentages[downloadRequest.downloadId] = percentage
                Log.d("com.test", "downloadFile> name $fileName -- progress $percentage")
            }
        }).setOnCancelListener(object : OnCancelListener {
            override fun onCancel() {
                notificationManager.cancel(downloadRequest.downloadId)
            }
        }).start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                Log.d("com.test", "downloadFile> name $fileName -- File downloaded")
                val contentText = "$fileName ${mContext.getString(R.string.downloaded)}"
                // A max and progress of 0 remove the bar, and reusing the download id replaces the
                // progress notification with the finished text.
                updateDownloadNotification(downloadRequest.downloadId, contentText, 0, 0)
                UiUtils.showToastMessage(mContext, "$fileName downloaded")
                // Opens the file with ACTION_VIEW as soon as it is saved, granting read access to
                // its content URI.
                mContext.startActivity(getOpenFileIntent(getExternalStoragePath().path, fileName))
                AnalyticsLoggerUtils.getInstance().logCourseAttachmentDownloaded(courseAttachment.title, courseAttachment.courseSlug ?: "", courseTitle);
            }

            override fun onError(error: com.downloader.Error) {
                var errorMessage = mContext.getString(R.string.server_error)
                // Connection failures get the no-internet message; every other error keeps the
                // server-error text.
                if (error.isConnectionError) {
                    errorMessage = mContext.getString(R.string.nointernet)
                }
                Log.d("com.test", "downloadFile> name $fileName -- error $errorMessage")
                notificationManager.cancel(downloadRequest.downloadId)
                UiUtils.showToastMessage(mContext, errorMessage)
            }
        })

        // Polls once a second, and stops once the status is anything but QUEUED or RUNNING. The complete and
        // error listeners set the final notification state.
        updateDownloadNotificationProgress(downloadRequest.downloadId, fileName)
    }

    /**
     * The string is split again after decoding because an encoded slash can appear once decoded,
     * for example "a%2Fb.pdf" becomes "a/b.pdf" and then "b.pdf".
     */
    private fun String.extractFileNameExtensionFromUrl() : String {
        val fileName = this.substringAfterLast("/")
        return URLDecoder.decode(
            fileName,
            Charsets.UTF_8.name()
        ).substringAfterLast("/")
    }

    private fun updateDownloadNotificationProgress(actionId : Int, fileName: String) {
        // Runs on the IO dispatcher in GlobalScope, so the loop is not tied to any screen's
        // lifecycle and ends only when the status leaves QUEUED or RUNNING.
        GlobalScope.launch(Dispatchers.IO) {
            while (isInProgress(actionId)) {
                val progress = percentages[actionId] ?: 0
                Log.d("com.test", "updateProgress> $progress")
                val contentText = mContext.getString(R.string.downloading)
                // The status is checked again while holding the same lock that
                // updateDownloadNotification uses, so a tick that saw the download running does
                // not post progress after the status has changed.
                synchronized(this@DownloadFilesManager) {
                    if (isInProgress(actionId)) {
                        updateDownloadNotification(actionId, contentText, progress, 100)
                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * Any other status, such as completed, cancelled or paused, makes the polling loop stop.
     */
    private fun isInProgress(actionId: Int): Boolean {
        val status = PRDownloader.getStatus(actionId)
        return status == Status.QUEUED || status == Status.RUNNING
    }

    @Synchronized
    private fun updateDownloadNotification(actionId : Int, contentText: String, progress : Int, max : Int) {
        notificationBuilder.setContentIntent(contentIntents[actionId])
        notificationBuilder.setContentText(contentText)
        // A max of 0 hides the bar; a max of 100 shows a determinate bar.
        notificationBuilder.setProgress(max, progress, false)
        notificationManager.notify(actionId, notificationBuilder.build())
    }

    private fun getOpenFileIntent(path : String, name : String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val fileType = getFileType(name)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(getFileUri(path, name), fileType)
        return intent
    }

    private fun getFileUri(path: String, name: String) : Uri {
        val file = File("$path/$name")
        // The authority packageName + ".provider" has to match a FileProvider declared in the
        // manifest whose paths cover the downloads folder.
        val fileUri = FileProvider.getUriForFile(
            mContext,
            mContext.packageName + ".provider",
            file
        )
        return fileUri
    }

    private fun getFileType(fileName: String): String {
        val dotIndex = fileName.lastIndexOf('.')
        val extension = if (dotIndex > 0) fileName.substring(dotIndex + 1) else ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }

    private fun getAppFilesPath() : File {
        return File(mContext.filesDir, DOWNLOADS_FOLDER)
    }

    private fun getAppExternalFilesPath() : File {
        val externalFilesDir = File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + "/" + DOWNLOADS_FOLDER)
        if (!externalFilesDir.exists()) externalFilesDir.mkdirs()
        return externalFilesDir
    }

    /**
     * Called each time a path is needed, and creates the folder on demand before the download
     * writes into it.
     */
    private fun getExternalStoragePath() : File {
        val externalDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val externalFilesDir = File(externalDir?.path + "/" + DOWNLOADS_FOLDER)
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs()
        }
        return externalFilesDir
    }

    companion object {
        const val DOWNLOADS_FOLDER = "UpspeakDownloads"
    }
}
