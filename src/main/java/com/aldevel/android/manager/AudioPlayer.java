package com.aldevel.android.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldevel.android.db.PersistDataHelper;
import com.aldevel.android.model.BaseAudio;
import com.aldevel.android.ui.AldevelApp;

import java.io.File;
import java.io.IOException;
import java.util.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's single audio player over Android's MediaPlayer. It plays one audio at a time, the
 * downloaded file when there is one and the audio URL otherwise, and tells its observers about
 * every state change. Playing runs the foreground AudioService with the media notification;
 * pausing and finishing turn that notification into a dismissible one. Progress and duration are
 * in milliseconds. Java, so Kotlin callers can use both shared and getShared(), isPlaying and
 * isPlaying(), progress and getProgress(). Call it on the main thread.
 */
public class AudioPlayer extends Observable {

    public static final AudioPlayer shared = new AudioPlayer();

    public static AudioPlayer getShared() {
        return shared;
    }

    private static final String TAG = AudioPlayer.class.getSimpleName();
    private static final int BACKWARD_MILLIS = 10_000;
    private static final int FORWARD_MILLIS = 30_000;

    /**
     * Set by PlaylistManager for the audio it plays: after a play or pause, after playback reached
     * the end, and once a new audio is prepared (to play it or seek to a saved position).
     */
    public Function0<Unit> onPlayPauseChanged;
    public Function0<Unit> onDidFinishPlaying;
    public Function0<Unit> onMediaPlayerPrepared;

    /**
     * False while an audio is being prepared, true once it is prepared or failed to prepare.
     */
    private final MutableLiveData<Boolean> onPlayerPreparedLiveDate = new MutableLiveData<>();

    private MediaPlayer mediaPlayer;
    private BaseAudio currentAudio;
    private boolean isPreparing = false;
    private boolean isPrepared = false;

    private AudioPlayer() {
    }

    public LiveData<Boolean> getOnPlayerPreparedLiveDate() {
        return onPlayerPreparedLiveDate;
    }

    /**
     * A tap on an audio: another audio than the current one is prepared, the current one toggles
     * between play and pause.
     */
    public void handlePlayingVoc(BaseAudio audio) {
        if (!isCurrentAudio(audio) || (!isPreparing && !isPrepared)) {
            prepare(audio);
            return;
        }
        currentAudio = audio;
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Takes a changed copy of the current audio without touching playback; another audio is
     * prepared in place of the current one.
     */
    public void updateCurrentVoc(BaseAudio audio) {
        if (isCurrentAudio(audio)) {
            currentAudio = audio;
            notifyStateChanged();
        } else {
            prepare(audio);
        }
    }

    private void prepare(BaseAudio audio) {
        releasePlayer();
        currentAudio = audio;
        isPreparing = true;
        onPlayerPreparedLiveDate.setValue(false);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            isPreparing = false;
            isPrepared = true;
            onPlayerPreparedLiveDate.setValue(true);
            playPauseChanged();
            if (onMediaPlayerPrepared != null) {
                onMediaPlayerPrepared.invoke();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            AudioService.Companion.stopAudioService(getContext(), currentAudio);
            notifyStateChanged();
            if (onDidFinishPlaying != null) {
                onDidFinishPlaying.invoke();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "media player error " + what + "/" + extra);
            failed();
            return true;
        });

        File downloadedFile = LocalVocsManager.Companion.newInstance(getContext()).getDownloadedAudio(audio);
        try {
            mediaPlayer.setDataSource(downloadedFile != null ? downloadedFile.getPath() : audio.getAudioUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot prepare audio " + audio.getAudioId(), e);
            failed();
            return;
        }
        notifyStateChanged();
    }

    private void failed() {
        // Only a prepared audio can have started the audio service.
        boolean wasPrepared = isPrepared;
        releasePlayer();
        if (wasPrepared) {
            AudioService.Companion.stopAudioService(getContext(), currentAudio);
        }
        onPlayerPreparedLiveDate.setValue(true);
        playPauseChanged();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPreparing = false;
        isPrepared = false;
    }

    public void play() {
        if (!isPrepared || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        applySpeed();
        AudioService.Companion.startAudioService(getContext(), currentAudio);
        playPauseChanged();
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        AudioService.Companion.stopAudioService(getContext(), currentAudio);
        playPauseChanged();
    }

    /**
     * Ends playback and forgets the current audio. The notification is left to the caller.
     */
    public void stop() {
        releasePlayer();
        currentAudio = null;
        playPauseChanged();
    }

    public void seekTo(int millis) {
        if (!isPrepared) {
            return;
        }
        mediaPlayer.seekTo(millis);
        notifyStateChanged();
    }

    public void backwardTenSeconds() {
        seekTo(Math.max(0, getProgress() - BACKWARD_MILLIS));
    }

    public void forwardThirtySeconds() {
        seekTo(Math.min(getDuration(), getProgress() + FORWARD_MILLIS));
    }

    /**
     * The speed is stored, so it also applies to later audios and after a restart.
     */
    public void setSpeed(float speed) {
        PersistDataHelper.Companion.getShared().savePlayerSpeed(speed);
        applySpeed();
    }

    public float getCurrentSpeed() {
        return PersistDataHelper.Companion.getShared().getPlayerSpeed();
    }

    private void applySpeed() {
        // Only while playing: setting playback params on a paused player starts it.
        if (isPlaying()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(getCurrentSpeed()));
        }
    }

    public boolean isPlaying() {
        return isPrepared && mediaPlayer.isPlaying();
    }

    public int getProgress() {
        return isPrepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared ? mediaPlayer.getDuration() : 0;
    }

    public boolean isCurrentAudio(BaseAudio audio) {
        return currentAudio != null && currentAudio.getClass() == audio.getClass()
                && currentAudio.getAudioId() == audio.getAudioId();
    }

    public boolean isPreparingAudio(BaseAudio audio) {
        return isPreparing && isCurrentAudio(audio);
    }

    public boolean isPlayingAudio(BaseAudio audio) {
        return isPlaying() && isCurrentAudio(audio);
    }

    /**
     * Posts the notification again: its content intent works only once, and this is called when
     * it has been used.
     */
    public void updateAudioNotificationIntent() {
        if (currentAudio != null) {
            AudioNotificationManager.Companion.showNotification(getContext(), currentAudio, isPlaying());
        }
    }

    private void playPauseChanged() {
        notifyStateChanged();
        if (onPlayPauseChanged != null) {
            onPlayPauseChanged.invoke();
        }
    }

    private void notifyStateChanged() {
        setChanged();
        notifyObservers();
    }

    private static Context getContext() {
        return AldevelApp.Companion.getContext();
    }
}
