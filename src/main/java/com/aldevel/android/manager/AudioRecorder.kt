/*
 * Records microphone audio to an AAC file in the app cache directory, doing the setup on a
 * background thread. startRecording names the file from the current time, configures and starts a
 * MediaRecorder, and reports back through the two callbacks. stopRecording ends capture and frees
 * the recorder. discardRecording also deletes the file and clears both the recorder and the path.
 * isRecording, audioRecorder and recordAudioURL are shared state, written by the background task
 * and also by stop and discard.
 */
package com.aldevel.android.manager

import android.media.MediaRecorder
import com.aldevel.android.helper.LoggingHelper
import com.aldevel.android.ui.AldevelApp
import java.io.File
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class AudioRecorder {
  // Constants
  private val recordingAudioChannels = 2
  private val recordingBitRate = 192000
  private val recordingAudioSamplingRate = 44100

  // Properties
  private var audioRecorder: MediaRecorder? = null
  /**
   * Becomes true only after start returns, on the background thread; stopRecording sets it back to
   * false.
   */
  var isRecording = false

  var recordAudioURL: String? = null

  var onStartRecording: (() -> Unit)? = null

  var onRecordingFailed: (() -> Unit)? = null

  /**
   * True from startRecording until discardRecording clears the recorder. stopRecording releases
   * the recorder but leaves the field set, so this stays true after a stop.
   */
  fun didRecordAudio() = audioRecorder != null


  fun startRecording() {
    // Preparing and starting happen off the main thread. onStartRecording runs on the UI thread
    // only after start has returned, and onRecordingFailed there if prepare or start throws.
    doAsync {
      val startDate = Calendar.getInstance().time
      // The path is cacheDir/voc_audio_<time in ms>.aac; a start at time value 12345 gives
      // voc_audio_12345.aac.
      recordAudioURL = urlForNewVoc(startDate)

      audioRecorder = MediaRecorder()
      try { audioRecorder?.apply {
        // MediaRecorder requires this order: source first, then output format, then file and
        // encoder settings, then prepare and start.
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        setOutputFile(recordAudioURL)
        setAudioEncodingBitRate(recordingBitRate)
        setAudioChannels(recordingAudioChannels)
        setAudioSamplingRate(recordingAudioSamplingRate)
        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        prepare()
        start()
      } } catch (e: Exception) {
        // On failure the recorder is released and cleared, so didRecordAudio reads false. The
        // failure callback is posted to the UI thread, and the exception is rethrown out of the
        // task.
        audioRecorder?.release()
        audioRecorder = null
        uiThread { onRecordingFailed?.invoke() }
        throw e
      }
      isRecording = true

      uiThread {
        onStartRecording?.invoke()
      }
    }
  }

  fun stopRecording() {
    audioRecorder?.stop()
    audioRecorder?.release()
    isRecording = false
  }

  /**
   * Does nothing when no recorder exists. Otherwise it stops the recorder if still recording,
   * deletes the file, and clears both fields so the next recording starts fresh.
   */
  fun discardRecording() {
    audioRecorder?.also {
      if (isRecording) stopRecording()

      deleteFile(recordAudioURL)

      audioRecorder = null
      recordAudioURL = null
    }
  }


  /**
   * A missing path is skipped, and a failed delete is only logged, never thrown.
   */
  private fun deleteFile(audioFileURL: String?) {
    audioFileURL ?: return
    val voincFile = File(audioFileURL)
    if (!voincFile.delete()) {
      LoggingHelper.logErrorForClass(AudioRecorder::class.java, "File could not be removed.")
    }
  }

  fun urlForNewVoc(timestamp: Date): String {
    return "${AldevelApp.context.cacheDir.path}/voc_audio_${timestamp.time}.aac"
  }

  companion object {
    val recordingMinTime = 1000L
    val recordingMaxTime = 90000L
    val recordingSecretMaxTime = 300000L
    val recordingMaxTimeForOwner = 900000L
  }
}
