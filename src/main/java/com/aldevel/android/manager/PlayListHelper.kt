/*
 * Links a screen to the shared playlist and player. While it is registered, it turns local play
 * broadcasts into a filtered playlist from the listener and passes that to PlaylistManager. It
 * also observes AudioPlayer so it can refresh a small visualizer bar. Callers pair onResume, which
 * registers, with onStop, which unregisters. onResume unregisters first, so repeated calls do not
 * register twice. Separately, it restores a stored playlist into an empty queue and saves the
 * current index, progress and auto-play setting back to the repository.
 */
package com.aldevel.android.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.aldevel.android.R
import com.aldevel.android.db.entities.PlaylistType
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.PlayListRepository
import com.aldevel.android.ui.main.player.PlayerActivity

import io.gresse.hugo.vumeterlibrary.VuMeterView

import java.util.Observable
import java.util.Observer

class PlayListHelper(private val playListListener: PlayListListener? = null) : Observer {
    /**
     * Null until addVisualizer is called, so update and onStop leave views alone before that.
     */
    private var visualizer: Visualizer? = null

    @Suppress("UNCHECKED_CAST")
    private val playBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                Log.d(TAG, "play audio")
                // With no listener there is no source for a playlist, so the broadcast is ignored.
                playListListener ?: return

                val voc = it.getSerializableExtra(PlaylistManager.PLAY_AUDIO) as BaseAudio
                val playList = ArrayList(playListListener.getPlayList(voc.audioId))
                // If the listener has no list for this audio, the audio becomes a one-item
                // playlist, unless it is the main audio, in which case the list stays empty.
                if (playList.isEmpty() && !voc.isMain) {
                    playList.add(voc)
                }
                PlaylistManager.shared.playAudioFomPlayList(context, getAudiosList(playList), voc, playListListener.isAutoPlayNextEnabled())
            }
        }
    }

    /**
     * Keeps order and drops entries without a playable URL; for example, [a(url), b(""), c(url)]
     * becomes [a, c].
     */
    private fun getAudiosList(playList: ArrayList<BaseAudio>) = ArrayList<BaseAudio>().let {
        for (v in playList) {
            if (!v.audioUrl.isNullOrEmpty()) {
                it.add(v)
            }
        }
        it
    }

    fun onResume(context: Context) {
        Log.d(TAG, "on resume")
        unRegister(context)
        LocalBroadcastManager.getInstance(context).registerReceiver(playBroadCastReceiver, IntentFilter(PlaylistManager.PLAY_ACTION))
        AudioPlayer.shared.addObserver(this)
    }

    fun onStop(context: Context) {
        unRegister(context)
        visualizer?.stop()
    }

    /**
     * Unregister exceptions are printed and swallowed, so removing the AudioPlayer observer below
     * still runs.
     */
    private fun unRegister(context: Context) {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(playBroadCastReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        AudioPlayer.shared.deleteObserver(this)
    }

    fun addVisualizer(visualizerLayout: View) {
        visualizer = null
        visualizer = Visualizer(visualizerLayout)
        visualizer?.notifyVisualizer()
    }

    /**
     * Any AudioPlayer notification redraws the bar from the player's current playing state.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is AudioPlayer) {
            visualizer?.notifyVisualizer()
        }
    }

    fun loadCachedPlayList(context: Context) {//add playlist to manager from store
        // Stored data is restored only into an empty queue, so a queue already in memory is never
        // replaced.
        if (!PlaylistManager.shared.playQueue.isEmpty()) {
            return
        }

        PlayListRepository(context).getCurrentPlayList { audiosList: ArrayList<BaseAudio>, index: Int, progress: Int, autoPlayEnable: Boolean ->
            PlaylistManager.shared.playAudioFomPlayList(audiosList, index, progress, autoPlayEnable)
        }
    }

    /**
     * Defaults to the manager's current audio, and with none nothing is saved. A Voc is stored as
     * the VOC type, and any other audio as COURSE_LESSON.
     */
    fun updateCurrentPlayList(context: Context, currentAudio: BaseAudio? = PlaylistManager.shared.getCurrentAudio()) {
        currentAudio ?: return
        val type = if (currentAudio is Voc) {
            PlaylistType.VOC
        } else {
            PlaylistType.COURSE_LESSON
        }
        PlayListRepository(context).updateCurrentPlayList(
                PlaylistManager.shared.currentIndex,
                AudioPlayer.shared.getProgress(),
                PlaylistManager.shared.autoPlayNextEnabled,
                type
        )
    }

    interface PlayListListener {
        fun getPlayList(vocId: Int): List<BaseAudio>
        fun isAutoPlayNextEnabled(): Boolean
    }

    /**
     * Shows an animated meter while audio plays and a static equalizer image otherwise. Tapping
     * the bar opens PlayerActivity.
     */
    class Visualizer(private val visualizerLayout: View) {
        private val vuMeterView: VuMeterView
        private val visualizerImageView: ImageView

        init {
            vuMeterView = visualizerLayout.findViewById(R.id.visualizer_bar)
            visualizerImageView = visualizerLayout.findViewById(R.id.img_equalizer)
            visualizerLayout.setOnClickListener { v ->
                v.context.startActivity(Intent(v.context, PlayerActivity::class.java))
            }
        }

        fun stop() {
            // When playback is not running but the queue has items, the bar stays visible with the
            // static image. An empty queue hides the whole bar.
            if (PlaylistManager.shared.playQueue.isNotEmpty()) {
                visualizerLayout.visibility = View.VISIBLE
                vuMeterView.visibility = View.INVISIBLE
                visualizerImageView.visibility = View.VISIBLE
            } else {
                visualizerLayout.visibility = View.GONE
            }
        }

        fun notifyVisualizer() {
            if (AudioPlayer.shared.isPlaying()) {
                visualizerLayout.visibility = View.VISIBLE
                vuMeterView.visibility = View.VISIBLE
                visualizerImageView.visibility = View.INVISIBLE
                vuMeterView.resume(true)
            } else {
                stop()
            }
        }
    }

    companion object {
        val TAG: String = PlayListHelper::class.java.simpleName
    }
}
