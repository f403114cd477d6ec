/*
 * Downloads audio items into app-private storage with PRDownloader, records which ones are
 * downloaded in PersistDataHelper and VocRepository, and reports progress, errors and deletions as
 * local broadcasts whose action is the per-audio key from getAudioKey. downloadAudio points the
 * shared notification builder at this download's tap and dismiss intents, starts the transfer, and
 * launches a Downloader task that polls the download status each second and copies the latest
 * percentage into the notification. Dismissing the notification reaches
 * DeleteDownloadNotificationReceiver, which cancels the transfer by that same key used as its tag.
 * The builder and the percentage field belong to the instance, so every download started from one
 * instance reads and writes them. A separate migration path asks the server for vocs cached in
 * preferences and moves them into the database.
 */
package com.aldevel.android.manager

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.aldevel.android.R
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.VocRepository
import com.aldevel.android.ui.NotificationsRedirectActivity
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocalVocsManager(val mContext: Context) {

    /**
     * Written by the progress listener and read by Downloader both for polling updates and for the
     * final "downloaded" check; reset to 0 at the start of each download.
     */
    private var percentage = 0

    private var notificationBuilder: NotificationCompat.Builder
    private var notificationManager: NotificationManager

    init {
        AudioNotificationManager.createNotificationChannel(mContext)

        // One builder serves every download notification; downloadAudio rewrites its intents and
        // text on each call, which is why Downloader snapshots them when it is constructed.
        notificationBuilder = NotificationCompat.Builder(mContext, "CHANNEL_ID")
            .setAutoCancel(
                true
            ) //Set this flag if you would like the notification to be automatically canceled when the user clicks it in the system's notification list.
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.notification_logo)
            .setContentTitle(mContext.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentText(mContext.getString(R.string.downloading))
            .setProgress(100, 0, false)

        notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun downloadAudio(audio: BaseAudio) {
        // Each download takes the next value of the static counter (500, 501, ...), used both as
        // the notification id and as the PendingIntent request code, so with FLAG_UPDATE_CURRENT
        // one download's intents do not replace another's extras.
        val notificationID = DOWNLOAD_NOTIFICATION_ID
        DOWNLOAD_NOTIFICATION_ID++
        percentage = 0

        val intent = Intent(mContext, NotificationsRedirectActivity::class.java)
        if (audio is Voc) {
            // Only a Voc is passed to the redirect activity; other audio opens it without that
            // extra.
            intent.putExtra(AldevelKeys.EXTRA_VOC, audio.encode())
        }
        val activityPendingIntent = PendingIntent.getActivity(
            mContext, notificationID,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(activityPendingIntent)
        notificationBuilder.setContentText(mContext.getString(R.string.downloading))

        val deleteIntent = Intent(mContext, DeleteDownloadNotificationReceiver::class.java)
        // The tag matches the one set on the download below, e.g. audioId 7 gives "AUDIO_KEY_7",
        // so the receiver can cancel exactly this transfer.
        deleteIntent.putExtra(DOWNLOAD_TAG, getAudioKey(audio.audioId))

        val deleteActivityPendingIntent = PendingIntent.getBroadcast(
            mContext, notificationID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        notificationBuilder.setDeleteIntent(deleteActivityPendingIntent)

        val downloader =
            PRDownloader.download(audio.audioUrl, audiosDirPath, getAudioFileName(audio)).build()
        downloader.setTag(getAudioKey(audio.audioId))
        downloader.setOnProgressListener { progress ->
            percentage = (progress.currentBytes * 1.0 / progress.totalBytes * 100).toInt()
            broadCastDownloadProgress(audio.audioId, percentage)
        }.setOnCancelListener {
            // Cancelling by tag from the dismiss receiver ends up here, so listeners get a
            // cancellation message and the notification is removed.
            broadCastDownloadError(audio.audioId, mContext.getString(R.string.download_cancelled))
            cancelDownloadingNotification(notificationID)
        }.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                // Only records the download; the notification switches to "downloaded" later in
                // Downloader.onPostExecute, and only if percentage reached 100.
                saveDownloadedAudio(audio)
            }

            override fun onError(error: Error) {
                // Connection errors get the no-internet message; every other error is reported as
                // a server error.
                var errorMessage = mContext.getString(R.string.server_error)
                if (error.isConnectionError)
                    errorMessage = mContext.getString(R.string.nointernet)

                broadCastDownloadError(audio.audioId, errorMessage)
                cancelDownloadingNotification(notificationID)
            }
        })

        // Constructed only after the builder holds this download's intents, so its snapshot
        // captures them; the thread-pool executor lets several downloads poll side by side.
        Downloader(notificationID, downloader.downloadId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        Log.d("com.test", "downloaded ID > " + downloader.downloadId)
    }

    /**
     * The id list written here is what isAudioDownloaded and getDownloadedAudio consult.
     */
    private fun saveDownloadedAudio(audio: BaseAudio) {
        if (audio is Voc)
            VocRepository(mContext).saveDownloadedVoc(audio)

        PersistDataHelper.shared.saveDownloadedAudiosIds(listOf(audio))
    }

    fun isAudioDownloaded(vocId: Int): Boolean {
        return PersistDataHelper.shared.getDownloadedAudiosIds().contains(vocId)
    }

    /**
     * Removes the file if present, clears the database row for a Voc and the stored id, then
     * broadcasts so screens listening on this audio's key can update.
     */
    fun deleteAudio(audio: BaseAudio) {
        val file = File(audiosDirPath, getAudioFileName(audio))
        if (file.exists())
            file.delete()

        if (audio is Voc)
            VocRepository(mContext).deleteDownloadedVoc(audio.audioId)

        PersistDataHelper.shared.removeDownloadedAudioId(audio.audioId)
        broadCastDeleteDownloadedAudio(audio.audioId)
    }

    private val audiosDirPath: String
        get() {
            // Resolves to "<filesDir>/vocs", recomputed on each access.
            return File(mContext.filesDir, VOCS_PATH).path
        }

    private fun getAudioFileName(audio: BaseAudio):String {
        // A Voc with id 7 is stored as "voc_7.mp3" and any other audio as "lesson_7.mp3"; the
        // audio key and stored id, however, depend on the id alone.
        return String.format(if (audio is Voc) VOC_FILE_PREFIX else LESSON_FILE_PREFIX, audio.audioId)
    }

    private fun cancelDownloadingNotification(notificationId: Int) {
        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * The three broadcasts share the audio key as action and differ only in which extra they carry
     * (DOWNLOAD_PROGRESS, DOWNLOAD_ERROR or DELETE_DOWNLOADED_AUDIO), which is how receivers tell
     * them apart.
     */
    private fun broadCastDownloadProgress(vocId: Int, progress: Int) {
        val intent = Intent(getAudioKey(vocId))
        intent.putExtra(DOWNLOAD_PROGRESS, progress)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    fun broadCastDownloadError(vocId: Int, message: String) {
        val intent = Intent(getAudioKey(vocId))
        intent.putExtra(DOWNLOAD_ERROR, message)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    private fun broadCastDeleteDownloadedAudio(vocId: Int) {
        val intent = Intent(getAudioKey(vocId))
        intent.putExtra(DELETE_DOWNLOADED_AUDIO, DELETE_DOWNLOADED_AUDIO)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    fun getAudioKey(vocId: Int): String {
        return String.format(AUDIO_KEY, vocId)
    }

    /**
     * Returns the file only when the id is recorded and the file is also on disk; otherwise null.
     */
    fun getDownloadedAudio(audio: BaseAudio): File? {
        if (isAudioDownloaded(audio.audioId)) {
            val downloadedFile = File(audiosDirPath, getAudioFileName(audio))
            if (downloadedFile.exists())
                return downloadedFile
        }

        return null
    }

    /**
     * Does nothing when the cache is empty. Server data is preferred; on an error, or a success
     * with no data, the cached Voc values are saved instead, and the cache is cleared in both
     * cases from inside the flow callback.
     */
    fun migrateSavingDownloadedVocsFromCacheToDatabase() {
        val downloadedVocs = PersistDataHelper.shared.getDownloadedVocs()
        if (downloadedVocs.isNotEmpty()) {
            searchForDownloadedVocs(downloadedVocs.keys) { vocs ->
                if (vocs != null) {
                    LocalVocsManager.newInstance(mContext).saveDownloadedVocs(vocs)
                } else {
                    LocalVocsManager.newInstance(mContext)
                        .saveDownloadedVocs(ArrayList(downloadedVocs.values))
                }

                PersistDataHelper.shared.clearDownloadedVocsFromCache()
            }
        }
    }

    fun getDownloadedVocs(): LiveData<List<VocClient>> {
        return VocRepository(mContext).getDownloadedVocs()
    }

    private fun saveDownloadedVocs(vocs: List<Voc>) {
        VocRepository(mContext).saveDownloadedVocs(vocs)
        PersistDataHelper.shared.saveDownloadedAudiosIds(vocs)
    }

    private fun searchForDownloadedVocs(
        vocsIds: Set<Int>,
        onVocsFetched: (List<Voc>?) -> Unit
    ) {
        // For ids {3, 9} the request map holds VOCS_IDS_KEY -> {"voc_ids":[3,9]} as a JSON string.
        val idsAttributes = hashMapOf<String, Set<Int>>()
        idsAttributes[VOCS_IDS] = vocsIds

        val map = hashMapOf<String, String>()
        map[VOCS_IDS_KEY] = Gson().toJson(idsAttributes)

        VocRepository(mContext).searchForDownloadedVocs(map)
            .onEach {
                // Emissions with any other status are ignored, so the callback runs only on
                // success or error.
                if (it.status == Status.SUCCESS) {
                    val response = it.data as VocsResponse?
                    onVocsFetched(response?.data)

                } else if (it.status == Status.ERROR) {
                    onVocsFetched(null)
                }
            }.launchIn(GlobalScope)
    }

    fun getVocDetailById(vocID: Int, onFetchVocListener: (Voc?) -> Unit) {
        VocRepository(mContext).getVocDetailById(vocID, onFetchVocListener)
    }

    fun updateCurrentVocIfInDatabase(voc: Voc) {
        VocRepository(mContext).updateCurrentVocIfInDatabase(voc)
    }

    /**
     * Registered as the notification's delete intent target; cancelling by tag makes PRDownloader
     * run that download's cancel listener.
     */
    class DeleteDownloadNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val downloadTag = intent.getStringExtra(DOWNLOAD_TAG)

                Log.d("Local Vocs Manager", "cancel download...$downloadTag")
                PRDownloader.cancel(downloadTag)
            }
        }

    }

    /**
     * Ties one download to one notification: polls the shared percentage off the main thread and
     * updates the notification on it.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class Downloader(val notificationId: Int, val downloadId: Int) :
        AsyncTask<Void, Int, Boolean>() {

        // Taken at construction, while the shared builder still holds this download's intents.
        private val ownIntents = notificationBuilder.build()

        override fun onPreExecute() {
            super.onPreExecute()
            // Shows the notification at 0% on the main thread before polling starts.
            notificationBuilder.setProgress(100, 0, false)
            notificationManager.notify(notificationId, notificationBuilder.build())
        }

        override fun onProgressUpdate(vararg values: Int?) {
            // Restores this download's own intents before each notify, since a later downloadAudio
            // call may have pointed the shared builder at another download.
            val incr = values[0] as Int
            notificationBuilder.setProgress(100, incr, false)
            notificationBuilder.setContentIntent(ownIntents.contentIntent)
                .setDeleteIntent(ownIntents.deleteIntent)
                .setContentText(mContext.getString(R.string.downloading))
            notificationManager.notify(notificationId, notificationBuilder.build())
            super.onProgressUpdate(values[0])
        }

        // Polls the download status once a second to refresh the notification progress
        override fun doInBackground(vararg params: Void?): Boolean {
            // Polling stops on any status other than QUEUED or RUNNING, so the result is always
            // true. Interrupts are swallowed and polling continues.
            while (PRDownloader.getStatus(downloadId).let {
                    it == com.downloader.Status.RUNNING || it == com.downloader.Status.QUEUED
                }) {
                // Hands the current percentage to onProgressUpdate on the main thread.
                publishProgress(percentage)

                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }

            return true
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            Log.d("com.test", "complete> $result")

            // Below 100 the notification is left as is; error and cancel paths have already
            // removed it through their listeners. At 100 the bar is dropped via setProgress(0, 0,
            // false).
            if (percentage == 100) {
                notificationBuilder.setContentText(mContext.getString(R.string.downloaded))
                notificationBuilder.setProgress(0, 0, false)
                notificationBuilder.setContentIntent(ownIntents.contentIntent)
                    .setDeleteIntent(ownIntents.deleteIntent)
                notificationManager.notify(notificationId, notificationBuilder.build())
            }
        }
    }

    companion object {
        fun newInstance(context: Context): LocalVocsManager {
            return LocalVocsManager(context)
        }

        /**
         * Cancels every download and every notification this app has posted, not just download
         * ones.
         */
        fun onDestroy(context: Context) {
            PRDownloader.cancelAll()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }

        private const val VOCS_PATH = "vocs"
        private const val VOC_FILE_PREFIX = "voc_%d.mp3"
        private const val LESSON_FILE_PREFIX = "lesson_%d.mp3"
        const val DOWNLOAD_TAG = "DOWNLOAD_TAG"
        const val VOCS_IDS_KEY = "VOCS_IDS_KEY"
        const val DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS"
        const val DOWNLOAD_ERROR = "DOWNLOAD_ERROR"
        const val DELETE_DOWNLOADED_AUDIO = "DELETE_DOWNLOADED_AUDIO"
        private const val VOCS_IDS = "voc_ids"
        private const val AUDIO_KEY = "AUDIO_KEY_%d"

        /**
         * Static, so ids keep increasing across instances and are only advanced in downloadAudio.
         */
        private var DOWNLOAD_NOTIFICATION_ID = 500
    }
}
