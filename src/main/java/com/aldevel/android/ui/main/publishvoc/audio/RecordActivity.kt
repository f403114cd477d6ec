/*
 * Records a voice message into the shared VocCreationManager, shows elapsed time and a progress
 * ring, then hands the recording to PublishActivity. onCreate reads the intent extras, picks the
 * titles, theme colour and maximum length, and starts recording at once unless the speak flag is
 * set. The record button toggles between starting and stopping, depending on
 * VocCreationManager.isRecordingAudio. Once the manager reports that recording has started, a
 * main-thread handler polls the elapsed time until the user stops or the maximum is reached. A
 * long enough recording opens PublishActivity, whose static onPublished callback sets this
 * screen's result and closes it; Back and Up go through discard, which asks for confirmation
 * before dropping a finished recording.
 */
package com.aldevel.android.ui.main.publishvoc.audio

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityRecordBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.TimeHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.toast
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.AudioRecorder
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Client
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.User
import java.util.Calendar
import java.util.Date

class RecordActivity : AppCompatActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Matched in onRequestPermissionsResult so that only this screen's RECORD_AUDIO request
     * triggers the denial dialog.
     */
    private val RECORD_PERMISSIONS_REQUEST_CODE = 100

    private lateinit var binding: ActivityRecordBinding

    /**
     * Stays null when the extra is absent, and is passed on unchanged to PublishActivity.
     */
    private var amount: String? = null

    private var isSecret = false
    /**
     * When true, recording does not start automatically, and owners of a mentor client see
     * different texts.
     */
    private var isSpeak = false

    /**
     * Set only by the onStartRecording callback; while it is null, stopRecording skips the
     * duration and discards instead.
     */
    private var startTime: Date? = null
    /**
     * Length of the last stopped recording in milliseconds; sent to PublishActivity in seconds.
     */
    var duration: Long = 0
    /**
     * Recording cap in milliseconds, chosen by setupRecordDuration; it is also the maximum of the
     * progress ring.
     */
    private var maxDuration: Long = 0

    private lateinit var progressRunnable: Runnable
    /**
     * Posts progressRunnable back onto the main thread at each tick; pending posts are removed in
     * onDestroy.
     */
    private lateinit var progressHandler: Handler

    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.hasExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION)) {
            isSpeak = intent.getBooleanExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, false)
        }

        if (intent.hasExtra(AldevelKeys.EXTRA_SECRET)) {
            isSecret = intent.getBooleanExtra(AldevelKeys.EXTRA_SECRET, false)
        }

        if (intent.hasExtra(AldevelKeys.EXTRA_AMOUNT)) {
            amount = intent.getStringExtra(AldevelKeys.EXTRA_AMOUNT)
        }
        // May be null, which setupRecordDuration checks before comparing ownership.
        user = PersistDataHelper.shared.loadUser()

        setupToolbar()
        setupColor()
        setupTexts()
        // Must run before cpvRecord.max and resetRecording, because both read maxDuration.
        setupRecordDuration()

        progressHandler = Handler(Looper.getMainLooper())
        progressRunnable = Runnable {
            updateElapsedTime()
        }
        binding.cpvRecord.max = maxDuration.toFloat()

        // Clears any recording left in the shared manager and refills the ring, so each visit
        // starts empty.
        resetRecording()

        if (!isSpeak) {
            onClickRecordButton()
        }

        binding.btnRecordRecord.setOnClickListener { onClickRecordButton() }

        AnalyticsLoggerUtils.getInstance().logRecordScreen()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbRecord)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        supportActionBar?.elevation = 0f
        // The forward button stays hidden until a recording longer than the minimum exists;
        // tapping it reopens publishing.
        binding.btnRecordForward.setOnClickListener { openPublish() }
        binding.btnRecordForward.visibility = View.GONE
    }

    private fun setupColor() {
        val targetClient = VocCreationManager.shared.targetClient

        // An open-feed target keeps the default colours; other targets use their theme colour
        // string for the status bar, background and button tint.
        if (targetClient.isNotOpenFeed) {
            val color = Color.parseColor(targetClient.targetClientThemeColor)
            window.statusBarColor = color
            binding.clRecordLayout.setBackgroundColor(color)
            binding.btnRecordRecord.imageTintList = ColorStateList.valueOf(color)
        }
    }

    private fun setupTexts() {
        // A reply, meaning parentVoc is set, is titled only by isSecret, whatever the client type.
        if (VocCreationManager.shared.parentVoc != null) {
            if (isSecret) {
                binding.tvRecordTitle.text = getString(R.string.record_title_private_reply)
                binding.tvRecordInstruction.text = getString(R.string.record_instructions_private_reply)
            } else {
                binding.tvRecordTitle.text = getString(R.string.record_title_reply)
                binding.tvRecordInstruction.text = getString(R.string.record_instructions)
            }
        } else {
            val targetClient = VocCreationManager.shared.targetClient
            when (targetClient.targetClientType) {

                // The mentor branches are tried in order: conference first, then owner, then
                // private question, then public question.
                TargetClientType.MENTOR -> if ((targetClient as Client).isConference) {
                    binding.tvRecordTitle.text = getString(R.string.conference_ask_question)
                    binding.tvRecordInstruction.text = getString(R.string.record_instructions)
                } else if (user!!.isOwnerOf(targetClient.slug)) {
                    if (isSpeak) {
                        binding.tvRecordTitle.text = getString(R.string.record_title)
                        binding.tvRecordInstruction.text = getString(R.string.record_instructions_mentor_text)
                    } else {
                        binding.tvRecordTitle.text = getString(R.string.record_mentor_title)
                        binding.tvRecordInstruction.text = getString(R.string.record_instructions)
                    }
                } else if (isSecret) {
                    binding.tvRecordTitle.text = getString(R.string.ask_mentor_privately)
                    binding.tvRecordInstruction.text = getString(R.string.private_record_instructions)
                } else {
                    binding.tvRecordTitle.text = getString(R.string.record_title_ask)
                    binding.tvRecordInstruction.text = getString(R.string.record_instructions)
                }
                TargetClientType.COURSE -> {
                    binding.tvRecordTitle.text = getString(R.string.coursedetail_ask_button_title)
                    binding.tvRecordInstruction.text = getString(R.string.record_instructions)
                }

                TargetClientType.OPEN_FEED -> {
                    binding.tvRecordTitle.text = getString(R.string.ask_the_community)
                    binding.tvRecordInstruction.text = getString(R.string.record_instructions)
                }

                else -> {}
            }
        }
    }

    private fun setupRecordDuration() {
        val targetClient = VocCreationManager.shared.targetClient

        // The owner limit wins over the others; the secret limit applies only to new messages, not
        // replies; everything else gets the default.
        maxDuration = if (user != null && targetClient.isNotOpenFeed && user!!.isOwnerOf(targetClient.targetClientSlug)) {
            AudioRecorder.recordingMaxTimeForOwner
        } else if (isSecret && VocCreationManager.shared.parentVoc == null) {
            AudioRecorder.recordingSecretMaxTime
        } else {
            AudioRecorder.recordingMaxTime
        }
    }

    private fun onClickRecordButton() {
        // Pausing playback first keeps the player from running during the recording.
        if (AudioPlayer.shared.isPlaying) {
            AudioPlayer.shared.pause()
        }

        if (VocCreationManager.shared.isRecordingAudio) {
            stopRecording()
        } else if (hasPermission(this)) {
            startRecording()
        } else {
            requestPermission(this)
        }
    }

    private fun startRecording() {
        // If a recording already exists, tapping start opens the discard dialog instead; after
        // resetting, the user must tap again to record.
        if (VocCreationManager.shared.didRecordVoc()) {
            discard(true)
        } else {
            binding.cpvRecord.setProgress(0f, true)
            // Clearing startTime means a stop that arrives before the start callback takes the
            // reset path.
            startTime = null

            // Both callbacks are set before startRecordingVoc so they are in place when it
            // reports; on start, the time is stamped, the stop icon is shown, polling begins and
            // the screen is kept on.
            VocCreationManager.shared.onStartRecording = {
                val calendar = Calendar.getInstance()
                startTime = calendar.time

                setupViews(true)
                updateElapsedTime()

                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            VocCreationManager.shared.onRecordingFailed = {
                toast(R.string.error_unexpected_message)
            }
            VocCreationManager.shared.startRecordingVoc()
        }
    }

    private fun stopRecording() {
        setupViews(false)

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (startTime != null) {
            // The result is 200 ms shorter than the wall-clock span: started at 10,000 and stopped
            // at 15,500 gives 5,300.
            duration = Calendar.getInstance().time.time - startTime!!.time - 200
            VocCreationManager.shared.stopRecordingVoc(duration.toInt())

            // A long enough recording is kept: the method returns before resetRecording and goes
            // to publishing; a shorter one, or one that never started, is discarded.
            if (duration > AudioRecorder.recordingMinTime) {
                binding.btnRecordForward.visibility = View.VISIBLE
                openPublish()
                return
            }
        }

        resetRecording()
    }

    private fun setupViews(isRecording: Boolean) {
        if (isRecording) {
            binding.btnRecordRecord.setImageDrawable(getDrawable(R.drawable.ic_stop))
            binding.tvRecordRecord.text = getString(R.string.stop)
        } else {
            binding.btnRecordRecord.setImageDrawable(getDrawable(R.drawable.ic_mic))
            binding.tvRecordRecord.text = getString(R.string.start)
        }
    }

    /**
     * Used by Back and Up, where the screen closes instead of resetting.
     */
    private fun discardNoReset() {
        discard(false)
    }

    private fun discard(withReset: Boolean) {
        // There are three cases: a finished recording needs confirmation; an active recording is
        // stopped and dropped at once; otherwise the screen just closes.
        if (VocCreationManager.shared.didRecordVoc()) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.record_discard_title)
                .setMessage(getString(R.string.record_discard_text))
                .setPositiveButton(getString(R.string.record_discard_button_discard)) { _, _ ->
                    if (withReset) {
                        // Reached from startRecording: the screen stays open with an empty
                        // recording.
                        resetRecording()
                    } else {
                        VocCreationManager.shared.reset()
                        finish()
                    }
                }
                .setNegativeButton(R.string.record_discard_button_cancel, null)
                .show()
        } else if (VocCreationManager.shared.isRecordingAudio) {
            // Clearing startTime first makes stopRecording skip stopRecordingVoc and discard the
            // audio before the manager is reset.
            startTime = null
            stopRecording()
            VocCreationManager.shared.reset()
            finish()
        } else {
            VocCreationManager.shared.reset()
            finish()
        }
    }

    /**
     * Runs only while recording and reposts itself every UPDATE_INTERVAL; once recording ends, no
     * new post is made, so the loop stops. Past the cap it clamps and stops: with a maximum of
     * 60,000 and an elapsed 60,010, it shows 60,000 and calls stopRecording.
     */
    private fun updateElapsedTime() {
        if (VocCreationManager.shared.isRecordingAudio) {
            // Relies on being called only after onStartRecording has set startTime.
            val elapsedTime: Long = Calendar.getInstance().timeInMillis - startTime!!.time

            if (elapsedTime <= maxDuration) {
                setElapsedTime(elapsedTime.toInt())
                progressHandler.postDelayed(progressRunnable, AldevelKeys.UPDATE_INTERVAL)
            } else {
                setElapsedTime(maxDuration.toInt())
                stopRecording()
            }
        }
    }

    private fun setElapsedTime(elapsedTime: Int) {
        binding.tvRecordProgress.text = TimeHelper.getProgressString(elapsedTime, maxDuration.toInt())
        // The ring is set without animation, because this runs on every tick.
        binding.cpvRecord.setProgress(elapsedTime.toFloat(), false)
    }

    private fun resetRecording() {
        VocCreationManager.shared.discardRecording()

        binding.btnRecordForward.visibility = View.GONE

        setupViews(false)
        setElapsedTime(0)
        // setElapsedTime(0) emptied the ring; it is then animated back to full to show the idle
        // state.
        binding.cpvRecord.setProgress(maxDuration.toFloat(), true)
    }

    private fun openPublish() {
        // The static callback is replaced on every open; publishing returns RESULT_OK with the
        // congratulations flag to this screen's caller and closes this screen.
        PublishActivity.onPublished = { showCongrats ->
            val resultIntent = Intent()
            resultIntent.putExtra("EXTRA_SHOW_CONGRATULATIONS_DIALOG", showCongrats)
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        val intent = Intent(this, PublishActivity::class.java)
        intent.putExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, isSpeak)
        intent.putExtra(AldevelKeys.EXTRA_SECRET, isSecret)
        intent.putExtra(AldevelKeys.EXTRA_AMOUNT, amount)
        // Milliseconds become fractional seconds: 5,300 becomes 5.3.
        intent.putExtra(AldevelKeys.EXTRA_AUDIO_DURATION, duration / 1000f)
        startActivity(intent)
    }

    private fun hasPermission(activity: Activity): Boolean {
        return ActivityCompat.checkSelfPermission(
            activity, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.RECORD_AUDIO),
            RECORD_PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == RECORD_PERMISSIONS_REQUEST_CODE) {
            // An empty result, as for a cancelled request, counts as a denial; the dialog cannot
            // be dismissed by tapping outside and offers the app details settings.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MaterialAlertDialogBuilder(this)
                    .setCancelable(false)
                    .setTitle(R.string.record_permission_title)
                    .setMessage(getString(R.string.record_permission_message))
                    .setPositiveButton(getString(R.string.record_permission_button_settings)) { _, _ ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", "com.aldevel.android", null)
                        // The settings screen is launched with FLAG_ACTIVITY_NEW_TASK set.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                    .setNegativeButton(R.string.record_permission_button_cancel, null)
                    .show()
            }
        }
    }

    /**
     * super is not called, so Back closes the screen only through discard's paths.
     */
    override fun onBackPressed() {
        discardNoReset()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                discardNoReset()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Removing the pending runnable stops the polling loop from touching the views after
        // destruction.
        progressHandler.removeCallbacks(progressRunnable)
        super.onDestroy()
    }
}
