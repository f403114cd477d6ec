/*
 * Screen that replays a recorded audio clip and publishes it, either as a plain post, a reply or a
 * private question or answer that may involve payment. onCreate copies intent extras and shared
 * VocCreationManager data into the view model, builds the UI around them, then observes the view
 * model's two LiveData results. Open-feed targets publish in one call; other targets walk a state
 * chain kept in viewModel.currentPublishVocState (fetch a presigned URL, upload the file to S3,
 * then publish), where each success callback advances one step. A successful publish clears
 * VocCreationManager, fires both completion callbacks and finishes the screen.
 */
package com.aldevel.android.ui.main.publishvoc.audio

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.aldevel.android.R
import com.aldevel.android.api.S3Manager
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.PreSignedUrlResponse
import com.aldevel.android.databinding.ActivityPublishBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.LoggingHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.manager.LocationManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.ui.AldevelApp

import java.io.File

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Acts as the click listener for all four publish buttons, so onClick tells them apart by view id.
 */
class PublishActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback,
    View.OnClickListener {

    companion object {
        val TAG: String = PublishActivity::class.java.simpleName

        /**
         * Step codes for the upload chain; updatePublishVocCurrentState moves them forward one at
         * a time, 100 to 101 to 102, and anything past that collapses to 103.
         */
        const val PUBLISH_VOC_INITIAL_STATE = 100
        const val PRESIGNED_URL_FETCHED = 101
        const val VOC_UPLOADED_TO_S3 = 102
        const val PUBLISH_VOC_FINAL_STATE = 103

        /**
         * Static callback that outlives any one instance. It is nulled in onDestroy when the
         * screen is finishing so the companion stops holding the caller's lambda.
         */
        var onPublished: ((Boolean) -> Unit)? = null
    }

    private lateinit var binding: ActivityPublishBinding

    /**
     * LazyThreadSafetyMode.NONE skips locking; the view model is only reached from lifecycle and
     * UI callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<PublishAudioVocViewModel>() }
    /**
     * Assigned only in setupMediaPlayer and only when the recorded file exists.
     */
    private lateinit var player: MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initUi, because the title, colours and button groups chosen there read
        // isSecret, isSpeak and targetClient from the view model.
        updateDataFromIntent()
        initUi()
        LocationManager.shared.getLocationIfPossible(this)
        // Observers are attached after the UI is built, so a delivered result can already toggle
        // the progress buttons.
        observeData()
        AnalyticsLoggerUtils.getInstance().logPublishScreen()
    }

    private fun initUi() {
        setupToolbar()
        setupColor()
        setupPublishButton()
        setupPlayerViews()

        bindProgressButton(binding.btnPublishDefault)
        bindProgressButton(binding.btnPublishSecretuser)
        bindProgressButton(binding.btnPublishSecretmentor)
        bindProgressButton(binding.btnPublishSecretmentorCharge)

        binding.btnPublishDefault.setOnClickListener(this)
        binding.btnPublishSecretuser.setOnClickListener(this)
        binding.btnPublishSecretmentor.setOnClickListener(this)
        binding.btnPublishSecretmentorCharge.setOnClickListener(this)
    }

    private fun updateDataFromIntent() {
        // Each extra is copied only when present; otherwise the view model keeps whatever default
        // it already holds.
        if (intent.hasExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION)) {
            viewModel.isSpeak = intent.getBooleanExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, false)
        }
        if (intent.hasExtra(AldevelKeys.EXTRA_SECRET)) {
            viewModel.isSecret = intent.getBooleanExtra(AldevelKeys.EXTRA_SECRET, false)
        }
        if (intent.hasExtra(AldevelKeys.EXTRA_AMOUNT)) {
            viewModel.amount = intent.getStringExtra(AldevelKeys.EXTRA_AMOUNT)
        }
        if (intent.hasExtra(AldevelKeys.EXTRA_AUDIO_DURATION)) {
            viewModel.audioDuration = intent.getFloatExtra(AldevelKeys.EXTRA_AUDIO_DURATION, 0f)
        }
        // Parent voc and target client come from the shared VocCreationManager, not from the
        // intent.
        viewModel.parentVoc = VocCreationManager.shared.parentVoc
        viewModel.targetClient = VocCreationManager.shared.targetClient
    }

    override fun onPause() {
        super.onPause()
        // Pausing here keeps audio from playing in the background, and the icon is refreshed so it
        // shows play when the screen comes back.
        if (player.isPlaying) {
            player.pause()
            updatePlayerViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized guard covers the case where setupMediaPlayer found no file and never
        // created a player.
        if (::player.isInitialized) {
            player.release()
        }
        // The static callback is dropped only on a real finish, so a configuration-change
        // recreation keeps it for the new instance.
        if (isFinishing) {
            onPublished = null
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbPublish)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.elevation = 0f

        handleToolbarTitle()
    }

    private fun handleToolbarTitle() {
        // isSpeak is checked first, so a speak section gets its own title even when a parent voc
        // would make it a reply.
        when {
            viewModel.isSpeak -> {
                handlePublishSpeakToolbarTitle()
            }
            viewModel.isReplyVoc() -> {
                handlePublishReplyVocToolbarTitle()
            }
            else -> {
                handlePublishVocToolbarTitle()
            }
        }
    }

    private fun handlePublishVocToolbarTitle() {
        if (viewModel.isSecret) {
            binding.tvPublishTitle.text = getString(R.string.ask_mentor_privately)
        } else {
            // A public non-reply post uses the post title for COURSE targets and the ask title for
            // every other type.
            if (viewModel.targetClient.targetClientType == TargetClientType.COURSE) {
                binding.tvPublishTitle.text = getString(R.string.publish_post_title)
            } else {
                binding.tvPublishTitle.text = getString(R.string.publish_title_ask)
            }
        }
    }

    private fun handlePublishReplyVocToolbarTitle() {
        if (viewModel.isSecret) {
            binding.tvPublishTitle.text = getString(R.string.record_title_private_reply)
        } else {
            binding.tvPublishTitle.text = getString(R.string.publish_title_reply)
        }
    }

    private fun handlePublishSpeakToolbarTitle() {
        binding.tvPublishTitle.text = getString(R.string.publish_title_speak)
    }

    private fun setupColor() {
        // The theme colour is parsed only for targets outside the open feed; open-feed screens
        // keep the layout's own colours.
        if (viewModel.targetClient.isNotOpenFeed) {
            val targetClientThemeColor = Color.parseColor(viewModel.targetClient.targetClientThemeColor)
            window.statusBarColor = targetClientThemeColor
            binding.clPublishLayout.setBackgroundColor(targetClientThemeColor)
            binding.btnPublishDefault.setTextColor(targetClientThemeColor)
            // The three secret buttons are tinted only when the screen is in secret mode.
            if (viewModel.isSecret) {
                binding.btnPublishSecretuser.setTextColor(targetClientThemeColor)
                binding.btnPublishSecretmentor.setTextColor(targetClientThemeColor)
                binding.btnPublishSecretmentorCharge.setTextColor(targetClientThemeColor)
            }
        }
    }

    private fun setupPublishButton() {
        // In secret mode, a parent voc means the user answers a question, so the mentor group with
        // charge and no-charge buttons is shown; without one the user asks, so the paid
        // secret-user button is shown. The default button is hidden in both cases.
        if (viewModel.isSecret) {
            if (VocCreationManager.shared.parentVoc != null) {
                // question
                binding.groupPublishSecretuser.visibility = View.GONE
                binding.groupPublishMentor.visibility = View.VISIBLE
            } else {
                binding.groupPublishSecretuser.visibility = View.VISIBLE
                binding.groupPublishMentor.visibility = View.GONE
            }
            binding.groupPublishDefault.visibility = View.GONE
        } else {
            binding.groupPublishSecretuser.visibility = View.GONE
            binding.groupPublishMentor.visibility = View.GONE
            binding.groupPublishDefault.visibility = View.VISIBLE
        }
    }

    private fun setupPlayerViews() {
        binding.btnPublishPlay.setOnClickListener {
            if (player.isPlaying) {
                player.pause()
            } else {
                player.start()
            }
            updatePlayerViews()
        }
        // Each update from the seek bar's LiveData copies the player position into the bar.
        binding.sbPublishPlayer.seekBarUpdatesLiveData().observe(this, {
            updateSeekBar()
        })
        // The bar's max is the recorded duration, and its progress is set from
        // player.currentPosition, which MediaPlayer reports in milliseconds.
        binding.sbPublishPlayer.max = VocCreationManager.shared.recordDuration
        binding.sbPublishPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser check means only drags seek the player; progress set by
                // updateSeekBar does not loop back into another seekTo.
                if (fromUser) {
                    player.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Runs last, after the click and seek listeners are in place.
        setupMediaPlayer()
    }

    private fun setupMediaPlayer() {
        val recordURL = VocCreationManager.shared.recordedAudioFileURL()
        // Needs a non-empty path to a file that exists; if either check fails the error is logged
        // and the screen closes before any publishing can start.
        if (!recordURL.isNullOrEmpty() && File(recordURL).exists()) {
            player = MediaPlayer()
            player.run {
                isLooping = false
                // On completion the player is no longer playing, so the button switches back to
                // the play icon.
                setOnCompletionListener {
                    updatePlayerViews()
                }
                setDataSource(recordURL)
                // prepare is synchronous, so the player is ready by the time the play button is
                // tapped.
                prepare()
            }
        } else {
            LoggingHelper.logErrorForClass(PublishActivity::class.java, "recordURL not found")
            finish()
        }
    }

    private fun updatePlayerViews() {
        // The button image follows the player state: pause icon while playing, play icon
        // otherwise.
        if (this.player.isPlaying) {
            binding.btnPublishPlay.background = AldevelApp.getDrawable(R.drawable.ic_pause_circle_filled)
        } else {
            binding.btnPublishPlay.background = AldevelApp.getDrawable(R.drawable.ic_play_circle_filled)
        }
    }

    private fun updateSeekBar() {
        binding.sbPublishPlayer.progress = this.player.currentPosition
    }

//==============================================================================================================
// region publishing logic
//==============================================================================================================

    private fun publish(nonce: String? = null) {
        // Progress spinners go on the buttons for the flow in use: outside the open feed, a
        // charged publish marks the charge-mentor and secret-user buttons, while an uncharged one
        // marks the default and no-charge mentor buttons. Open-feed publishing marks only the
        // default button.
        ActivityHelper.hideSoftKeyboard(this)
        if (viewModel.targetClient.isNotOpenFeed) {
            if (viewModel.chargeUser) {
                showProgressSecretMentor(true)
                showProgressSecretUser()
            } else {
                showProgress()
                showProgressSecretMentor(false)
            }
        } else {
            showProgress()
        }
        // An empty title field leaves any title already stored in VocCreationManager untouched.
        if (binding.etPublishTitle.text.toString().isNotEmpty()) {
            VocCreationManager.shared.title = binding.etPublishTitle.text.toString()
        }
        // The nonce is stored only for secret publishing; public publishes keep the view model's
        // existing value.
        if (viewModel.isSecret) {
            viewModel.nonce = nonce
        }
        if (viewModel.targetClient.isNotOpenFeed) {
            // The state is not advanced here, so the chain resumes at the step that last ran. For
            // example, after an upload error the state is still 101, and the next tap re-uploads
            // with the URL already held instead of fetching a new one.
            val updateVocCurrentState = false
            goToPublishVocNextState(updateVocCurrentState)
        } else {
            publishVoc()
        }
    }

    private fun pay() {
        val targetClientSlug = viewModel.targetClient.targetClientSlug
        // Launches payment with the amount from the intent; the result comes back through
        // onActivityResult.
        ActivityHelper.payForPublishQuestion(this, viewModel.amount, targetClientSlug)
    }

    private fun updatePublishVocCurrentState() {
        // Advances one step: 100 goes to 101 and 101 to 102. Both 102 and 103 map to 103, which
        // has no branch in goToPublishVocNextState, so a call there does nothing.
        viewModel.currentPublishVocState = when (viewModel.currentPublishVocState) {
            PUBLISH_VOC_INITIAL_STATE -> PRESIGNED_URL_FETCHED
            PRESIGNED_URL_FETCHED -> VOC_UPLOADED_TO_S3
            else -> PUBLISH_VOC_FINAL_STATE
        }
    }

    /**
     * Callers that report a finished step pass the default true, so the state moves forward before
     * the matching action runs. publish passes false so it repeats the current state's action.
     */
    private fun goToPublishVocNextState(updateVocCurrentState: Boolean = true) {
        if (updateVocCurrentState) {
            updatePublishVocCurrentState()
        }
        when (viewModel.currentPublishVocState) {
            PUBLISH_VOC_INITIAL_STATE -> {
                // Its result arrives in the preSignedUrlResult observer, which stores the URL and
                // calls back here to move to the upload step.
                viewModel.getPreSignedUrl(clientSlug = viewModel.targetClient.targetClientSlug)
            }
            PRESIGNED_URL_FETCHED -> {
                uploadAudioToS3()
            }
            VOC_UPLOADED_TO_S3 -> {
                publishVoc()
            }
        }
    }

    private fun uploadAudioToS3() {
        // Both values are force-unwrapped: the presigned URL must already be stored by the
        // observer and the recorder must hold a file path.
        val aldevelPreSignedUrl = viewModel.preSignedUrl!!
        val recordAudioURL = VocCreationManager.shared.audioRecorder.recordAudioURL!!

        S3Manager.uploadFile(this, aldevelPreSignedUrl, File(recordAudioURL), object : S3Manager.OnUploadListener {
            // A failed upload leaves the state at 101, so a retry uploads again.
            override fun onError(message: String?) {
                handleErrorResponse()
            }

            override fun onComplete() {
                // Success advances the state to 102, which calls publishVoc.
                goToPublishVocNextState()
            }

            override fun onProgress(percentage: Int) {
                Log.i(TAG, "progress for uploading file> $percentage")
            }

        })
    }

    private fun publishVoc() {
        // The audio URL is the presigned base URL and the object key joined by a slash, so base U
        // and key K give "U/K". When no presigned URL was fetched, as in the open-feed path, it is
        // null.
        val audioURL = "${viewModel.preSignedUrl?.url}/${viewModel.preSignedUrl?.urlFields?.key}".takeIf { viewModel.preSignedUrl != null }
        // A voc counts as a reply when VocCreationManager holds a parent voc, and the last
        // uploadVoc argument is the opposite of that flag.
        val isReply = VocCreationManager.shared.parentVoc != null
        val publishingParameters = VocCreationManager.shared.publishingParameters(audioURL, viewModel.audioDuration, viewModel.isSecret, isReply, viewModel.chargeUser, viewModel.nonce, viewModel.isSpeak)
        val targetClientSlug = viewModel.targetClient.targetClientSlug
        viewModel.uploadVoc(viewModel.targetClient.targetClientType, targetClientSlug, publishingParameters, !isReply)
    }

    private fun observeData() {
        // This result ends the whole flow: success finishes the screen, error restores every
        // button and shows a snackbar.
        viewModel.publishVocResult.observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    handlePublishVocSuccessResponse()
                }
                Status.ERROR -> {
                    handleErrorResponse()
                }
                Status.LOADING -> {
                    showProgress()
                }
                else -> {}
            }
        }

        viewModel.preSignedUrlResult.observe(this) { result: Resource<PreSignedUrlResponse> ->
            when (result.status) {
                Status.SUCCESS -> {
                    // The response wraps its payload twice, so the URL object is read from
                    // data.data before the state advances.
                    viewModel.preSignedUrl = result.data?.data
                    Log.d(TAG, "presigned url> ${viewModel.preSignedUrl?.url}/${viewModel.preSignedUrl?.urlFields?.key} - ${viewModel.preSignedUrl?.urlFields?.acl}")
                    goToPublishVocNextState()
                }
                Status.ERROR -> {
                    handleErrorResponse()
                }
                Status.LOADING -> {
                    showProgress()
                }
                else -> {}
            }
        }
    }

    private fun handleErrorResponse() {
        // All four buttons are reset whichever flow was running, because the failing step does not
        // record which buttons it marked.
        hideProgress()
        hideProgressSecretUser()
        hideProgressSecretMentor(false)
        hideProgressSecretMentor(true)
        showErrorMessage()
    }

    private fun handlePublishVocSuccessResponse() {
        hideProgress()
        // The shared manager is reset before the callbacks fire; the flags read by
        // showCongratulationDialog sit in the view model, so the reset does not change its result.
        VocCreationManager.shared.reset()
        VocCreationManager.shared.onPublished?.invoke()
        // The static callback is told whether this was a charged secret publish.
        onPublished?.invoke(showCongratulationDialog())
        finish()
    }

    /**
     * True only for a secret publish where the user is charged.
     */
    private fun showCongratulationDialog() = viewModel.isSecret && viewModel.chargeUser

//==============================================================================================================
// region common logic
//==============================================================================================================

    private fun showErrorMessage() {
        // The message is chosen between the speak wording and the question wording.
        val errorMessage = if (viewModel.isSpeak) {
            getString(R.string.pulishing_speak_error_message)
        } else {
            getString(R.string.pulishing_question_error_message)
        }
        Snackbar.make(binding.clPublishLayout, errorMessage, Snackbar.LENGTH_LONG).show()
    }

//==============================================================================================================
// region Button
//==============================================================================================================
    private fun showProgress() {
        binding.btnPublishDefault.isEnabled = false
        // The spinner uses the target's theme colour outside the open feed and the app's main
        // colour inside it.
        if (viewModel.targetClient.isNotOpenFeed) {
            binding.btnPublishDefault.showProgress {
                progressColor = Color.parseColor(viewModel.targetClient.targetClientThemeColor)
                textMarginRes = R.dimen.keyline_0
            }
        } else {
            binding.btnPublishDefault.showProgress {
                progressColorRes = R.color.main
                textMarginRes = R.dimen.keyline_0
            }
        }
    }
    private fun hideProgress() {
        binding.btnPublishDefault.isEnabled = true
        // hideProgress restores the button's label from the given string resource after the
        // spinner is removed.
        binding.btnPublishDefault.hideProgress(R.string.publish_button)
    }
    private fun showProgressSecretUser() {
        binding.btnPublishSecretuser.isEnabled = false
        binding.btnPublishSecretuser.showProgress {
            progressColor = Color.parseColor(viewModel.targetClient.targetClientThemeColor)
            textMarginRes = R.dimen.keyline_0
        }
    }
    private fun hideProgressSecretUser() {
        binding.btnPublishSecretuser.isEnabled = true
        binding.btnPublishSecretuser.hideProgress(R.string.send_question_charge_description)
    }
    private fun showProgressSecretMentor(isCharged: Boolean) {
        // isCharged picks the charge-mentor button when true and the no-charge mentor button when
        // false; hideProgressSecretMentor uses the same mapping.
        if (isCharged) {
            binding.btnPublishSecretmentorCharge.isEnabled = false
            binding.btnPublishSecretmentorCharge.showProgress {
                progressColor = Color.parseColor(viewModel.targetClient.targetClientThemeColor)
                textMarginRes = R.dimen.keyline_0
            }
        } else {
            binding.btnPublishSecretmentor.isEnabled = false
            binding.btnPublishSecretmentor.showProgress {
                progressColor = Color.parseColor(viewModel.targetClient.targetClientThemeColor)
                textMarginRes = R.dimen.keyline_0
            }
        }
    }
    private fun hideProgressSecretMentor(isCharged: Boolean) {
        if (isCharged) {
            binding.btnPublishSecretmentorCharge.isEnabled = true
            binding.btnPublishSecretmentorCharge.hideProgress(R.string.send_answer_charge_user)
        } else {
            binding.btnPublishSecretmentor.isEnabled = true
            binding.btnPublishSecretmentor.hideProgress(R.string.send_answer_don_t_charge_user)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location is fetched again only when this request's first permission result is a grant.
        if (requestCode == LocationManager.LOCATION_PERMISSIONS_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationManager.shared.getLocationIfPossible(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // publish is passed as the callback. Its only parameter is the nullable nonce that publish
        // stores when the screen is in secret mode.
        ActivityHelper.onPaymentActivityResult(requestCode, resultCode, data, ::publish)
    }

//==============================================================================================================
// region Options menu
//==============================================================================================================
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    //==============================================================================================================
// region listeners
//==============================================================================================================
    override fun onClick(view: View?) {
        // Only the secret-user button takes the payment path first; the other three publish at
        // once. Three of the buttons set chargeUser before doing so, and the default button leaves
        // it as it is.
        when (view?.id) {
            R.id.btn_publish_default -> {
                publish()
            }
            R.id.btn_publish_secretuser -> {
                viewModel.chargeUser = true
                pay()
            }
            R.id.btn_publish_secretmentor -> {
                viewModel.chargeUser = false
                publish()
            }
            R.id.btn_publish_secretmentor_charge -> {
                viewModel.chargeUser = true
                publish()
            }
        }
    }

}
