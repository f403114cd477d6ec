/*
 * Holds the state for composing a voc (the recording, an optional parent voc, a title and a target
 * client) and turns it into the string maps sent when publishing. The companion's shared instance
 * lets several screens use one recorder and one pending title and parent, and reset clears them
 * between uses. Recording runs through startRecordingVoc and stopRecordingVoc on the wrapped
 * AudioRecorder. publishingParameters then either points to an external audio URL or reads the
 * recorded file and embeds it as a base64 data URI. openAskReplyView and openRecordView start the
 * text and audio screens with extras that depend on the tab index.
 */
package com.aldevel.android.manager

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.LoggingHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.TargetClient
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.publishvoc.audio.RecordActivity
import com.aldevel.android.ui.main.publishvoc.text.AskReplyActivity
import java.io.File

class VocCreationManager {
    var parentVoc: Voc? = null
    val audioRecorder = AudioRecorder()
    var onStartRecording: (() -> Unit)? = null
    var onRecordingFailed: (() -> Unit)? = null
    var onPublished: (() -> Unit)? = null
    var recordDuration : Int = 0
    /**
     * Fallback used whenever updateTargetClient receives null; its type, slug and colour are fixed
     * values.
     */
    private val defaultTargetClient = object : TargetClient {
        override val targetClientType: TargetClientType
            get() = TargetClientType.OPEN_FEED
        override val targetClientSlug: String
            get() = "open-feed-de"
        override val targetClientThemeColor: String
            get() = "6BDCDB"
    }
    var targetClient : TargetClient = defaultTargetClient
    var title : String = ""

    companion object {
        val shared = VocCreationManager()
    }

    fun updateTargetClient(client: TargetClient?) {
        targetClient = client ?: defaultTargetClient
    }

    fun didRecordVoc () : Boolean {
        return audioRecorder.didRecordAudio()
    }

    val isRecordingAudio : Boolean
        get() = audioRecorder.isRecording

    /**
     * The audio source is chosen by fileUrl: if it is non-null, the external URL and its duration
     * are sent; otherwise the recorded file is embedded. If encoding yields null or empty, no
     * audio key is added at all. Example: secret=true, reply=false, nonce="n" gives
     * payment_method_nonce="n" and secret="true", with no charge_user.
     */
    fun publishingParameters(fileUrl: String?, audioDuration: Float, secret: Boolean, reply: Boolean, chargeUser: Boolean, nonce: String?, isClientSPEAKSSection: Boolean) : HashMap<String, String> {
        val parameters = HashMap<String, String>()
        if (fileUrl != null) {
            parameters["external_audio_url"] = fileUrl
            parameters[AldevelKeys.VOC_AUDIO_DURATION] = audioDuration.toString()
        } else {
            val base64Audio = base64EncodedStringForCurrentRecord()
            if (!base64Audio.isNullOrEmpty()) {
                val audioFileData = "data:audio/aac;base64,${base64Audio}"
                parameters[AldevelKeys.AUDIO] = audioFileData
            }
        }
        val user = PersistDataHelper.shared.loadUser()
        // Location is added only when a user is stored and hasLocation is true; a null user skips
        // it.
        if (user?.hasLocation == true) {
            parameters[AldevelKeys.LATITUDE] = user.latitude.toString()
            parameters[AldevelKeys.LONGITUDE] = user.longitude.toString()
        }
        if (title.isNotEmpty())
            parameters[AldevelKeys.TITLE] = title
        parentVoc?.let {
            parameters[AldevelKeys.PARENT_ID] = it.vocID.toString()
        }
        // A payment nonce is sent only for secret top-level vocs, never for replies.
        if (secret && !reply && nonce != null)
            parameters["payment_method_nonce"] = nonce
        // The secret flag is always present, as "true" or "false".
        parameters[AldevelKeys.SECRET] = secret.toString()
        if (reply)
            parameters["charge_user"] = chargeUser.toString()
        // The feed flag is added only when true; otherwise the key is absent rather than "false".
        if (isClientSPEAKSSection)
            parameters[AldevelKeys.SHOW_IN_FEED] = true.toString()
        return parameters
    }

    /**
     * Mirrors publishingParameters for a text question: the transcript replaces audio, and there
     * is no title or charge_user. The nonce is added whenever secret is set, because there is no
     * reply case here.
     */
    fun publishingTextQuestionParameters(secret: Boolean, isClientSPEAKSSection: Boolean, textQuestion: String,
                                         nonce: String?) : HashMap<String, String> {
        val parameters = HashMap<String, String>()
        parameters["transcript"] = textQuestion
        val user = PersistDataHelper.shared.loadUser()
        if (user?.hasLocation == true) {
            parameters[AldevelKeys.LATITUDE] = user.latitude.toString()
            parameters[AldevelKeys.LONGITUDE] = user.longitude.toString()
        }
        if (secret && nonce != null) {
            parameters["payment_method_nonce"] = nonce
        }
        parameters[AldevelKeys.SECRET] = secret.toString()
        parentVoc?.let {
            parameters[AldevelKeys.PARENT_ID] = it.vocID.toString()
        }
        if (isClientSPEAKSSection)
            parameters[AldevelKeys.SHOW_IN_FEED] = true.toString()
        return parameters
    }

    fun recordedAudioFileURL () : String? {
        return audioRecorder.recordAudioURL
    }

    /**
     * Tab 0 sends only the section flag as true; any other tab sends false plus the secret and
     * amount. The result comes back under request code 1.
     */
    fun openAskReplyView (activity: Activity, currentTabIndex: Int = 1, secret : Boolean = false, amount: String? = null, finishDetetailsOnBack: Boolean = false) {
        // A static callback on AskReplyActivity replaces any earlier one and finishes the activity
        // that opened the screen once publishing is done.
        AskReplyActivity.onPublished = {
            activity.finish()
        }
        val intent = Intent(activity, AskReplyActivity::class.java)
        if (currentTabIndex == 0) {
            intent.putExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, true)
        } else {
            intent.putExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, false)
            intent.putExtra(AldevelKeys.EXTRA_SECRET, secret)
            intent.putExtra(AldevelKeys.EXTRA_AMOUNT, amount)
        }
        if (finishDetetailsOnBack) {
            intent.putExtra(AldevelKeys.EXTRA_FINISH_DETAILS_ON_BACK, true)
        }
        activity.startActivityForResult(intent, 1)
    }

    /**
     * Builds the same extras as openAskReplyView, but sets no publish callback and no
     * finish-on-back extra.
     */
    fun openRecordView (activity: Activity, currentTabIndex: Int = 1, secret: Boolean = false, amount: String? = null) {
        val intent = Intent(activity, RecordActivity::class.java)
        if (currentTabIndex == 0) {
            intent.putExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, true)
        } else {
            intent.putExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, false)
            intent.putExtra(AldevelKeys.EXTRA_SECRET, secret)
            intent.putExtra(AldevelKeys.EXTRA_AMOUNT, amount)
        }

        activity.startActivityForResult(intent, 1)
    }

    fun startRecordingVoc () {
        // Passes the callbacks' current values; reassigning them afterwards does not affect this
        // recording.
        audioRecorder.onStartRecording = onStartRecording
        audioRecorder.onRecordingFailed = onRecordingFailed
        audioRecorder.startRecording()
    }

    /**
     * The duration is supplied by the caller, not measured here, and is stored after the recorder
     * has stopped.
     */
    fun stopRecordingVoc (recordDuration: Int) {
        audioRecorder.stopRecording()
        this.recordDuration = recordDuration
    }

    fun discardRecording() {
        audioRecorder.discardRecording()
    }

    /**
     * Callbacks and targetClient are left unchanged, so they carry over to the next composition.
     */
    fun reset () {
        discardRecording()
        parentVoc = null
        title = ""
        recordDuration = 0
    }

    /**
     * Reads the whole file into memory. Base64.DEFAULT inserts line breaks in the output. Returns
     * null after logging when the URL is null or empty or the file is empty.
     */
    private fun base64EncodedStringForCurrentRecord(): String? {
        val recordAudioURL = audioRecorder.recordAudioURL
        if (!recordAudioURL.isNullOrEmpty()) {
            val fileData = File(recordAudioURL).readBytes()
            if (fileData.isNotEmpty())
                return Base64.encodeToString(fileData, Base64.DEFAULT)
        }

        LoggingHelper.logErrorForClass(VocCreationManager::class.java, "Error encoding audio fil; no record audio Url.")
        return null
    }
}
