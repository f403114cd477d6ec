package com.aldevel.android.host

import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

/**
 * The host's microphone: what the device's recorder would write. Robolectric's recorder writes
 * nothing, so on stop this one writes the bytes of the seconds recorded into the output file.
 */
@Implements(MediaRecorder::class)
class ShadowMicrophone : ShadowMediaRecorder() {

    private var startedAt = 0L

    @Implementation
    override fun start() {
        // A microphone that another app holds fails to start, as the device's recorder does.
        check(!busy) { "start failed" }
        super.start()
        startedAt = System.currentTimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        val seconds = ((System.currentTimeMillis() - startedAt) / 1000).toInt() + 1
        outputPath?.let { File(it).writeBytes(ByteArray(seconds * BYTES_PER_SECOND) { i -> (i % 251).toByte() }) }
    }

    companion object {
        const val BYTES_PER_SECOND = 4000
        /** Another app holds the microphone. */
        var busy = false
    }
}
