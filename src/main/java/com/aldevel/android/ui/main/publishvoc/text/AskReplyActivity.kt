/*
 * Screen where the user types a text question or reply and publishes it through
 * PublishVocViewModel. A secret question goes through a payment step first. onCreate copies intent
 * extras into the view model, then builds the UI from the shared VocCreationManager state (target
 * client, parent voc) and starts observing publishVocResult. A publish click asks LocationManager
 * for a location and then calls publishOrPayTextVoc. That either opens payment, whose nonce comes
 * back through onActivityResult into publish, or publishes at once with a null nonce. On success
 * the creation manager is reset, its onPublished callback runs and RESULT_OK is returned before
 * finishing.
 */
package com.aldevel.android.ui.main.publishvoc.text

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityAskReplyBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.manager.LocationManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Client
import com.aldevel.android.model.Status
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.ui.main.publishvoc.PublishVocViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AskReplyActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    private lateinit var binding: ActivityAskReplyBinding
    private val viewModel: PublishVocViewModel by viewModel()
    /**
     * Limit used by the length counter; it is replaced only in question mode, so in reply mode the
     * counter keeps showing 400 and no length filter is installed.
     */
    private var textQuestionLength = 400
    private var finishDetailsOnBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAskReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initUi, because setupTexts reads viewModel.isSecret to pick the title
        // and the length limit.
        updateViewModelDataFromIntent()
        initUi()
        observeData()
        AnalyticsLoggerUtils.getInstance().logAskReplyScreen()
    }

    private fun initUi() {
        setupToolbar()
        setupColor()
        setupTexts()
        // Binds the button to this activity so the later showProgress and hideProgress calls can
        // draw the spinner on it; this happens before any click can start a publish.
        bindProgressButton(binding.btnAskreplyPublish)
        binding.apply {
            btnAskreplyPublish.setOnClickListener(this@AskReplyActivity)
            // The button starts dimmed; only the watcher below changes isEnabled, so the full
            // alpha appears once enough text is typed.
            btnAskreplyPublish.alpha = 0.5f
            btnAskreplyRecord.setOnClickListener(this@AskReplyActivity)
            etAskreplyQuestion.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    setQuestionSize()
                    // Needs at least 3 characters: "ab" disables and dims the button, "abc"
                    // enables it at full alpha. The counter is refreshed on every edit before this
                    // check.
                    btnAskreplyPublish.isEnabled = editable.toString().length >= 3
                    if (btnAskreplyPublish.isEnabled) {
                        btnAskreplyPublish.alpha = 1f
                    } else {
                        btnAskreplyPublish.alpha = 0.5f
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun updateViewModelDataFromIntent() {
        // Each extra is copied only when present, so the view model keeps its own default for any
        // extra that is missing.
        if (intent.hasExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION)) {
            viewModel.isSpeak = intent.getBooleanExtra(AldevelKeys.EXTRA_CLIENTSPEAKSSECTION, false)
        }
        if (intent.hasExtra(AldevelKeys.EXTRA_SECRET)) {
            viewModel.isSecret = intent.getBooleanExtra(AldevelKeys.EXTRA_SECRET, false)
        }
        if (intent.hasExtra(AldevelKeys.EXTRA_AMOUNT)) {
            viewModel.amount = intent.getStringExtra(AldevelKeys.EXTRA_AMOUNT)
        }
        finishDetailsOnBack = intent.getBooleanExtra(AldevelKeys.EXTRA_FINISH_DETAILS_ON_BACK, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static callback so the companion does not hold a lambda after this screen is
        // gone.
        onPublished = null
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbAskreply)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.elevation = 0f
    }

    private fun setupColor() {
        val targetClient = VocCreationManager.shared.targetClient
        // Only non-open-feed targets are recoloured; parseColor throws IllegalArgumentException if
        // the theme colour string cannot be parsed.
        if (targetClient.isNotOpenFeed) {
            val color = Color.parseColor(targetClient.targetClientThemeColor)
            window.statusBarColor = color
            binding.apply {
                btnAskreplyPublish.setTextColor(UiUtils.getColor(this@AskReplyActivity, R.color.white))
                clAskreplyLayout.setBackgroundColor(color)
                btnAskreplyPublish.backgroundTintList = ColorStateList.valueOf(color)
                btnAskreplyRecord.imageTintList = ColorStateList.valueOf(color)
                viewAskreplySeparator.setBackgroundColor(color)
            }
        }
    }

    private fun setupTexts() {
        val parent = VocCreationManager.shared.parentVoc
        // A parent voc means reply mode: only the labels change, and the input stays without a
        // length filter.
        if (parent != null) {
            binding.tvAskreplyTitle.text = getString(R.string.reply_title)
            binding.tvAskreplyHeading.text = getString(R.string.type_reply)
            binding.etAskreplyQuestion.hint = getString(R.string.type_your_reply_here)
            binding.tvAskreplyRecord.text = getString(R.string.record_reply)
        } else {
            // Secret questions take the private limit, public ones the public limit; the
            // LengthFilter then cuts off input beyond that many characters.
            textQuestionLength = if (viewModel.isSecret) {
                resources.getInteger(R.integer.private_question_length)
            } else {
                resources.getInteger(R.integer.public_question_length)
            }
            binding.etAskreplyQuestion.filters = arrayOf(InputFilter.LengthFilter(textQuestionLength))
            binding.tvAskreplyHeading.text = getString(R.string.type_question)
            binding.etAskreplyQuestion.hint = getString(R.string.type_your_question_here)
            binding.tvAskreplyRecord.text = getString(R.string.record_question)
            val targetClient = VocCreationManager.shared.targetClient
            when (targetClient.targetClientType) {
                TargetClientType.MENTOR -> {
                    val client = targetClient as Client
                    val user = PersistDataHelper.shared.loadUser()
                    when {
                        client.isConference -> binding.tvAskreplyTitle.text = getString(R.string.conference_ask_question)
                        // user!! throws if no user is stored. Because conference is checked first,
                        // a conference client gets the conference title even when the user owns
                        // it.
                        user!!.isOwnerOf(client.slug) -> binding.tvAskreplyTitle.text = getString(R.string.record_mentor_title)
                        viewModel.isSecret -> {
                            binding.tvAskreplyTitle.text = getString(R.string.ask_mentor_privately)
                            binding.btnAskreplyPublish.text = getString(R.string.send_question_pay)
                        }
                        else -> binding.tvAskreplyTitle.text = getString(R.string.record_title_ask)
                    }
                }
                TargetClientType.COURSE -> {
                    binding.tvAskreplyTitle.text = getString(R.string.coursedetail_ask_button_title)
                    binding.tvAskreplyHeading.text = getString(R.string.askreply_type_post)
                    binding.etAskreplyQuestion.hint = getString(R.string.askreply_type_your_post_here)
                    binding.tvAskreplyRecord.text = getString(R.string.askreply_record_post)
                }
                TargetClientType.OPEN_FEED -> binding.tvAskreplyTitle.text = getString(R.string.ask_the_community)
                else -> {
                }
            }
        }
        // Called once here so the counter shows the limit before the user types anything.
        setQuestionSize()
    }

    private fun setQuestionSize() {
        val questionLength: Int = binding.etAskreplyQuestion.text.length
        // getString substitutes the current length and the limit into the resource pattern; for
        // example, 12 typed characters with a limit of 400 fill in 12 and 400.
        val textLength = String.format(getString(R.string.question_text_size, questionLength, textQuestionLength))
        binding.tvAskreplyLength.text = textLength
    }

    private fun publishOrPayTextVoc() {
        // Detaching the listener stops a second submit while one is pending; only the ERROR branch
        // in observeData attaches it again.
        binding.btnAskreplyPublish.setOnClickListener(null)
        showProgress()
        // For secret questions nothing is uploaded yet; publish runs later from onActivityResult
        // with the payment nonce.
        if (viewModel.isSecret) {
            val targetClient = VocCreationManager.shared.targetClient
            ActivityHelper.payForPublishQuestion(this, viewModel.amount, targetClient.targetClientSlug)
        } else {
            publish(null)
        }
    }

    private fun publish(nonce: String?) {
        ActivityHelper.hideSoftKeyboard(this)
        val creationManager = VocCreationManager.shared
        val isAnonymous = viewModel.isSecret
        val fromUser = viewModel.isSpeak
        val questionText = binding.etAskreplyQuestion.text.toString()
        // The anonymity flag comes from isSecret and the fromUser flag from isSpeak; the nonce is
        // null for public questions.
        val parameters = creationManager.publishingTextQuestionParameters(isAnonymous, fromUser, questionText, nonce)
        val targetClient = VocCreationManager.shared.targetClient
        // The outcome arrives asynchronously through publishVocResult, which observeData handles.
        viewModel.uploadVoc(targetClient.targetClientType, targetClient.targetClientSlug, parameters, false)
    }

    private fun observeData() {
        // LOADING shows the spinner. ERROR restores the button label and click listener so the
        // user can retry, and shows a snackbar. SUCCESS hands off to handlePublishVocSuccess.
        viewModel.publishVocResult.observe(this, Observer { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    handlePublishVocSuccess()
                }
                Status.ERROR -> {
                    hideProgress()
                    binding.btnAskreplyPublish.setOnClickListener(this@AskReplyActivity)
                    Snackbar.make(binding.clAskreplyLayout, getString(R.string.pulishing_question_error_message), Snackbar.LENGTH_LONG).show()
                }
                Status.LOADING -> showProgress()
                else -> {
                }
            }
        })
    }

    private fun handlePublishVocSuccess() {
        // The extra lets the caller decide whether to show a congratulations dialog; it is true
        // only when the question was secret, that is, paid for.
        VocCreationManager.shared.reset()
        val onPublished = VocCreationManager.shared.onPublished
        onPublished?.invoke()
        val returnIntent = Intent()
        returnIntent.putExtra("EXTRA_SHOW_CONGRATULATIONS_DIALOG", viewModel.isSecret)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun showProgress() {
        // A white spinner with no text margin replaces the button label until hideProgress puts
        // back the publish string.
        binding.btnAskreplyPublish.showProgress {
            progressColor = Color.WHITE
            textMarginRes = R.dimen.keyline_0
        }
    }

    private fun hideProgress() {
        binding.btnAskreplyPublish.hideProgress(R.string.publish)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request code is handled. Publishing goes ahead whether permission was
        // granted or not; when granted, it waits for the location lookup to finish first.
        if (requestCode == LocationManager.LOCATION_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationManager.shared.getLocationIfPossible(this) {
                    publishOrPayTextVoc()
                }
            } else {
                publishOrPayTextVoc()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * A payment result is passed to ActivityHelper, which calls back with a nonce to publish. Any
     * other request code forwards its data as this screen's RESULT_OK and closes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result of the payment for a private question
        if (requestCode == ActivityHelper.PAYMENT_REQUEST_CODE) {
            ActivityHelper.onPaymentActivityResult(requestCode, resultCode, data) { nonce: String? -> publish(nonce) }
        } else {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_askreply_publish ->
                LocationManager.shared.getLocationIfPossible(this) {
                    publishOrPayTextVoc()
                }
            R.id.btn_askreply_record -> {
                val isSpeak = viewModel.isSpeak
                // The first int argument is 0 when isSpeak is true and 1 otherwise; the secret
                // flag and amount are passed along unchanged.
                VocCreationManager.shared.openRecordView(this, if (isSpeak) 0 else 1, viewModel.isSecret, viewModel.amount)
            }
        }
    }

    companion object {
        /**
         * Static callback slot; onDestroy sets it back to null.
         */
        var onPublished: (() -> Unit)? = null
    }
}
