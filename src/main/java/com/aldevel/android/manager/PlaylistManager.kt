/*
 * Keeps one shared queue of audios and a current index, and drives the shared AudioPlayer through
 * them. Each time an audio plays, fresh player callbacks are installed. Play/pause changes notify
 * listeners and log one play per play-through, finishing advances the queue when auto-play is on,
 * and preparation either seeks to a saved progress or starts playback. Queue changes are saved
 * with the index, progress and auto-play flag through PlayListRepository. Changes are announced
 * both to onPlaylistDidChange and to Observable observers.
 */
package com.aldevel.android.manager

import android.content.Context
import android.content.Intent
import android.util.Log
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.helper.LoggingHelper
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.PlayListRepository
import java.io.Serializable
import java.util.Observable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import org.koin.core.KoinComponent
import org.koin.core.inject

// used on android to manage audios played from user playlist or whole app in general
class PlaylistManager private constructor(): Observable(), KoinComponent {
    companion object {
        val shared = PlaylistManager()
        val TAG = PlaylistManager::class.java.simpleName
        val PLAY_LIST_CHANGES = "PLAY_LIST_CHANGES"
        val PLAY_AUDIO = "PLAY_AUDIO"
        val PLAY_ACTION = "PLAY_ACTION"

        fun getPlayIntent(audio: BaseAudio): Intent {
            val intent = Intent(PLAY_ACTION)
            intent.putExtra(PLAY_AUDIO, audio as Serializable)
            return intent
        }
    }

    /**
     * A single callback slot, invoked before the Observable observers on every change
     * notification; assigning it replaces any earlier listener.
     */
    var onPlaylistDidChange: (() -> Unit)? = null
    var currentIndex = 0
        private set

    val playQueue = ArrayList<BaseAudio>()
    /**
     * Holds the audioIds already counted in their current play-through; an id is removed when that
     * audio finishes, so a later full replay is logged again.
     */
    private val didCountPlayArray = ArrayList<Int>()
    var autoPlayNextEnabled = false

    val isPreviousAvailable: Boolean
        get() {
            return currentIndex > 0
        }

    val isNextAvailable: Boolean
        get() {
            // With 3 items, next is available only at index 0 or 1; on an empty queue the bound is
            // -1, so it is false.
            return currentIndex < (playQueue.size - 1)
        }

    fun playPrevious() {
        currentIndex--
        getCurrentAudio()?.let {
            playAudio(it)
        }
    }

    fun playNext() {
        Log.d(TAG, "next play voc>")
        // Advancing from the last item leaves currentIndex equal to the queue size, so
        // getCurrentAudio logs an error and nothing plays.
        currentIndex++
        getCurrentAudio()?.let {
            playAudio(it)
        }
    }

    fun getCurrentAudio(): BaseAudio? {
        // Index 3 in a queue of 3 fails this check and yields null.
        if(playQueue.size >= 1 && currentIndex < playQueue.size) {
            return playQueue[currentIndex]
        }
        LoggingHelper.logErrorForClass(PlaylistManager::class.java, "index for audio not found (playlist queue is empty)")
        return null
    }

    /**
     * An audioProgress of -1 means start from the beginning; any other value is passed to seekTo
     * once the player is prepared, and play is not called in that branch.
     */
    fun playAudio(audio: BaseAudio, audioProgress: Int = -1) {
        Log.d("com.test", "play audio> queueIndex> $currentIndex - Id> ${audio.audioId} > ${audio.title} " +
                "-- progress> $audioProgress")
        // The callbacks are replaced on every call and capture this audio, so the handlers for a
        // previously played audio stop firing.
        AudioPlayer.shared.onPlayPauseChanged = action@{
            notifyPlayListChanges()
            if (AudioPlayer.shared.isPlaying) {
                handleLogPlayVocAudio(audio)
            }
        }

        AudioPlayer.shared.onDidFinishPlaying = {
            if(didCountPlayArray.contains(audio.audioId)) {
                didCountPlayArray.remove(audio.audioId)
            }
            if (isNextAvailable && autoPlayNextEnabled) {
                playNext()
            } else {
                notifyPlayListChanges()
            }
        }

        AudioPlayer.shared.onMediaPlayerPrepared = {
            if(audioProgress != -1) {
                AudioPlayer.shared.seekTo(audioProgress)
            } else {
                AudioPlayer.shared.play()
            }
        }

        // The callbacks are set before the audio is handed to the player, so its prepared and
        // play/pause events reach them.
        AudioPlayer.shared.handlePlayingVoc(audio)

        notifyPlayListChanges()
    }

    private fun handleLogPlayVocAudio(audio: BaseAudio) {
        // audio resumed mid-way: mark it as counted without logging a play
        if(AudioPlayer.shared.progress != 0 && !didCountPlayArray.contains(audio.audioId)) {
            didCountPlayArray.add(audio.audioId)
        }
        // First play from 0 adds the id and logs; a later pause and resume returns here. A resume
        // at progress 500 was added just above and also returns, so nothing is logged.
        if(didCountPlayArray.contains(audio.audioId)) return
        didCountPlayArray.add(audio.audioId)
        if(audio is Voc) {
            // Only non-main Voc items are reported to the repository as played; the flow is
            // launched in GlobalScope, so it is not tied to any screen's lifecycle.
            if (!audio.isMain) {
                val context: Context by inject()
                PlayListRepository(context).playedVoc(audio.vocID).launchIn(GlobalScope)
            }
            logPlayVocEvent(audio)
        } else if(audio is CourseLesson) {
            logPlayCourseLessonEvent(audio)
        }
    }

    private fun logPlayVocEvent(voc: Voc) {
        // Course-client vocs are logged as course intros; otherwise a mentor's main audio gets its
        // own event and every other voc gets the generic play event.
        if (voc.clientType == TargetClientType.COURSE) {
            AnalyticsLoggerUtils.getInstance().logCourseIntroPlayed(voc.courseSlug ?: "", voc.title ?: "")
        } else {
            if (isMentorMainAudio(voc)) {
                AnalyticsLoggerUtils.getInstance().logMentorMainAudioPlayed(voc.parentClient?.slug!!)
            } else {
                AnalyticsLoggerUtils.getInstance().logVocPlay(voc.parentClient?.slug.toString(), voc.vocID)
            }
        }
    }

    private fun logPlayCourseLessonEvent(courseLesson: CourseLesson) {
        if (courseLesson.isMain)
            AnalyticsLoggerUtils.getInstance().logCourseIntroPlayed(
                courseLesson.course?.slug ?: "",
                courseLesson.course?.title ?: ""
            )
        else
            AnalyticsLoggerUtils.getInstance().logCourseLessonPlayed(
                courseLesson.course?.slug ?: "",
                courseLesson.course?.title ?: "",
                courseLesson.slug ?: "",
                courseLesson.title ?: ""
            )
    }

    /**
     * True only when the voc is not an open feed and its parent client's mainVocId equals its
     * vocID.
     */
    private fun isMentorMainAudio(voc: Voc): Boolean {
        if(voc.isNotOpenFeed) {
            val mentor = voc.parentClient
            if(mentor?.mainVocId == voc.vocID) {
                return true
            }
        }
        return false
    }

    private fun notifyPlayListChanges() {
        onPlaylistDidChange?.invoke()
        // java.util.Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged()
        notifyObservers(PLAY_LIST_CHANGES)
    }

    fun playAudioFomPlayList(context: Context?, list: ArrayList<BaseAudio>, audio: BaseAudio, autoPlayNextEnabled: Boolean) {
        // This is structural list equality, so passing an equal list in the same order keeps the
        // queue and its auto-play flag, and only the index moves.
        val queueChanged = playQueue != list
        if(queueChanged) {
            playQueue.clear()
            this.autoPlayNextEnabled = autoPlayNextEnabled
            // For a main audio the queue stays empty, so the step below puts it alone at index 0.
            if(!audio.isMain) {
                playQueue.addAll(list)
            }
        }
        currentIndex = playQueue.indexOf(audio)
        if (currentIndex == -1) {
            playQueue.add(0, audio) // when the audio is not in the queue we add it at top of list
            currentIndex = 0
        }

        Log.d(TAG, "play voc is changed $queueChanged from list> index $currentIndex - ${playQueue.size}")
        playAudio(audio)

        // Saves only when the queue was replaced; the progress is read right after playAudio
        // started the new item.
        if(queueChanged && context != null) {
            val playListRepository = PlayListRepository(context)
            playListRepository.savePlayList(playQueue, currentIndex, AudioPlayer.shared.progress, autoPlayNextEnabled)
        }
    }

    /**
     * Restores a saved queue; an audioIndex at or past the list size fills the queue and sets the
     * index without starting playback.
     */
    fun playAudioFomPlayList(list: ArrayList<BaseAudio>, audioIndex: Int, audioProgress: Int,
                             autoPlayNextEnabled: Boolean) {
        playQueue.clear()
        playQueue.addAll(list)
        this.autoPlayNextEnabled = autoPlayNextEnabled
        currentIndex = audioIndex
        if (currentIndex < playQueue.size) {
            val audio = playQueue[currentIndex]
            playAudio(audio, audioProgress)
        }
    }

    /**
     * currentIndex and autoPlayNextEnabled keep their values after the reset.
     */
    fun reset() {
        AudioPlayer.shared.stop()
        playQueue.clear()
    }

    fun removeVocFromPlaylist(context: Context, voc: Voc) {
        val removedIndex = playQueue.indexOf(voc)
        playQueue.remove(voc)
        // Moves back when the removed item was at or before the current one. With current 2,
        // removing index 1 gives 1 and the same audio stays current. Removing index 2 itself gives
        // 1, the previous item. An audio that was not found (-1) leaves the index unchanged.
        currentIndex =
                if(currentIndex > 0 && removedIndex in 0..currentIndex) (currentIndex - 1)
                else currentIndex

        if(playQueue.isEmpty()) {
            val playlistRepository = PlayListRepository(context)
            playlistRepository.removeCurrentPlaylist()
            AudioNotificationManager.cancelNotification(context)
        } else {
            // The prepared callback from playAudio is cleared so that no seek or play it holds
            // runs for this update.
            AudioPlayer.shared.onMediaPlayerPrepared = null
            AudioPlayer.shared.updateCurrentVoc(playQueue[currentIndex])
            val playlistRepository = PlayListRepository(context)
            playlistRepository.savePlayList(playQueue, currentIndex, AudioPlayer.shared.progress,
                autoPlayNextEnabled)
        }
        notifyPlayListChanges()
    }

    fun updatePlaylistAudio(audio: BaseAudio) {
        if(playQueue.isEmpty()) {
            return
        }
        // Matching here uses equals, whereas updateAudioIfInPlaylist matches on audioId.
        val foundIndex = playQueue.indexOf(audio)
        if (foundIndex == -1) {
            return
        }

        playQueue[foundIndex] = audio
        if(AudioPlayer.shared.isCurrentAudio(audio)) {
            AudioPlayer.shared.updateCurrentVoc(playQueue[foundIndex])
        }

        notifyPlayListChanges()
    }

    fun updateAudioIfInPlaylist(audio: BaseAudio) {
        // Replaces every entry with the same audioId and notifies once per replacement, without
        // touching the player's current audio.
        for((index, tmpAudio) in playQueue.withIndex()) {
            if(tmpAudio.audioId == audio.audioId) {
                playQueue[index] = audio
                notifyPlayListChanges()
            }
        }
    }
}
