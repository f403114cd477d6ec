/*
 * Shows the closed-access screen for one client and lets the user redeem an access code for it.
 * onCreate decodes the Client from the launching intent into the view model, then builds the
 * themed toolbar, logo, audio button and sales link from it. A redeem tap sends the code through
 * the view model, and the observed result either shows an error or marks the client as accessible.
 * On success the shared companion callback is notified, the mentors list is flagged for reload,
 * and this screen is replaced by the client screen. The companion callback is cleared when this
 * activity is destroyed.
 */
package com.aldevel.android.ui.main.mentor.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityMentorAccessBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.AldevelApp
import java.util.HashMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response

class MentorAccessActivity : AppCompatActivity() {
    private val viewModel: MentorAccessViewModel by viewModel()
    private lateinit var binding: ActivityMentorAccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMentorAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Decoding must happen first, because setupToolbar and every step below read
        // viewModel.client.
        viewModel.client = Client.decode(intent.getStringExtra(AldevelKeys.EXTRA_CLIENT))

        setupToolbar()

        // Size logo and overlay according to the screen height
        val displayDensity = Resources.getSystem().displayMetrics.density
        // The system display metrics give raw pixel height. For example, at density 2.0 a 1280 px
        // screen takes the first branch, giving a 100 px logo and a 700 px overlay. A 1920 px
        // screen takes the last branch, giving a 740 px overlay.
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        if (heightPixels <= 1280) {
            val logoLayoutParams = binding.logo.layoutParams
            logoLayoutParams.height = (50 * displayDensity).toInt()
            binding.logo.layoutParams = logoLayoutParams

            val overlayLayoutParams = binding.overlay.layoutParams
            overlayLayoutParams.height = (350 * displayDensity).toInt()
            binding.overlay.layoutParams = overlayLayoutParams
        } else if (heightPixels >= 2560) {
            val overlayLayoutParams = binding.overlay.layoutParams
            overlayLayoutParams.height = (470 * displayDensity).toInt()
            binding.overlay.layoutParams = overlayLayoutParams
        } else {
            val overlayLayoutParams = binding.overlay.layoutParams
            overlayLayoutParams.height = (370 * displayDensity).toInt()
            binding.overlay.layoutParams = overlayLayoutParams
        }

        binding.nameLabel.text = viewModel.client.name
        binding.descriptionLabel.text = viewModel.client.description

        // With an empty URL the drawable is cleared and the logo hidden, so no stale image stays
        // visible.
        if (viewModel.client.mediumIconURL.isNotEmpty()) {
            binding.logo.visibility = View.VISIBLE

            // RoundedCorners takes a radius in pixels, so corners stay 30 px whatever the density.
            var builder = Glide.with(this)
                .load(viewModel.client.mediumIconURL)
                .transform(RoundedCorners(30))
                .transition(DrawableTransitionOptions.withCrossFade())

            builder
                .into(binding.logo)
        } else {
            binding.logo.setImageDrawable(null)
            binding.logo.visibility = View.GONE
        }

        // Kept on the view model so the playlist callback below can reach the same audio.
        viewModel.fakeVoc = viewModel.client.getMainAudioFakeVoc()

        if (viewModel.fakeVoc != null) {
            binding.buttonPlay.visibility = View.VISIBLE
            binding.buttonPlay.setAudio(viewModel.fakeVoc!!)
        } else {
            binding.buttonPlay.visibility = View.GONE
        }

        // This replaces any handler already set on the shared manager. The button update is posted
        // to the UI thread in case the callback arrives on another thread.
        PlaylistManager.shared.onPlaylistDidChange = {
            if (viewModel.fakeVoc != null) {
                runOnUiThread {
                    binding.buttonPlay.setAudio(viewModel.fakeVoc!!)
                }
            }
        }

        binding.redeemButton.setOnClickListener {
            redeemAccessCode()
        }

        // get access section
        if (viewModel.client.salesURL.isNotEmpty()) {
            binding.getAccessCodeLabel.text = viewModel.client.salesURL
            binding.getAccessView.visibility = View.VISIBLE

            binding.getAccessView.setOnClickListener {
                // A plain email address is opened as a mailto URI, and anything else is parsed
                // directly as a URI.
                if (validateEmail(viewModel.client.salesURL)) {
                    // With no app able to handle the intent, the exception is swallowed and the
                    // tap does nothing.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${viewModel.client.salesURL}"))
                        startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                    }
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.client.salesURL))
                        startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                    }
                }
            }
        } else {
            binding.getAccessView.visibility = View.GONE
        }

        observeViewModel()
        // Logged on every onCreate, including recreations, keyed by the client slug.
        AnalyticsLoggerUtils.getInstance().logMentorDetailClosedAccessScreen(viewModel.client.slug)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the static callback keeps it from holding whatever its creator captured.
        onFollowingChanged = null
    }

    private fun setupToolbar() {
        // Color.parseColor throws IllegalArgumentException for an unparseable string. The same
        // color tints the status bar, toolbar, background and redeem button.
        val color = Color.parseColor(viewModel.client.themeColorString)

        window.statusBarColor = color

        binding.toolbar.title = ""
        binding.toolbar.setBackgroundColor(color)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.background.setBackgroundColor(color)
        binding.redeemButton.background.setTint(color)
    }

    private fun validateEmail(email: String): Boolean {
        // The pattern must match the whole string, not just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun redeemAccessCode() {
        // Disabled so repeated taps don't send duplicate requests. An unsuccessful HTTP
        // response or an ERROR result re-enables it. Other result states leave it disabled.
        binding.redeemButton.isEnabled = false

        val body: HashMap<String, String> = hashMapOf()
        // The input text is sent as typed, without trimming.
        body[AldevelKeys.CLIENT_ACCESS_CODE] = binding.accessCodeTextInput.text.toString()

        viewModel.redeemAccessCode(viewModel.client.slug, body)
    }

    // OBSERVERS
    private fun observeViewModel() {
        // Being tied to this activity's lifecycle, results are delivered only while it is active.
        viewModel.redeemAccessCodeResult.observe(this, { res ->
            handleRedeemAccessCodeResult(res)
        })
    }

    private fun handleRedeemAccessCodeResult(res: Resource<Response<Unit>>?) {
        // Null results, statuses other than SUCCESS and ERROR, and null response data are ignored here.
        if (res?.status == Status.SUCCESS) {
            // HTTP failures still arrive with SUCCESS status, so the response's own success flag
            // decides the branch.
            res.data?.let { response ->
                if (response.isSuccessful) {
                    handleRedeemAccessCodeSuccess()
                } else {
                    handleRedeemAccessCodeError(response)
                }
            }
        } else if (res?.status == Status.ERROR) {
            binding.redeemButton.isEnabled = true
        }
    }

    private fun handleRedeemAccessCodeSuccess() {
        // The client is updated locally before notifying the callback and reopening, so both see
        // it as accessible and followed.
        viewModel.client.hasAccess = true
        viewModel.client.following = true

        onFollowingChanged?.invoke(viewModel.client)

        PersistDataHelper.shared.cacheShouldReloadMentorsList()

        // The same callback is passed on to the client screen, so the caller keeps getting
        // updates.
        finish()
        ActivityHelper.openClient(this, viewModel.client, onFollowingChanged)
    }

    private fun handleRedeemAccessCodeError(response: Response<Unit>) {
        binding.redeemButton.isEnabled = true

        // Only codes 422 and 423 show the wrong-code message in red. Any other failure just
        // re-enables the button.
        if (response.code() == 422 || response.code() == 423) {
            binding.infoLabel.text = AldevelApp.getTranslation(R.string.community_closed_wrong_code)
            binding.infoLabel.setTextColor(Color.RED)
        }
    }

    companion object {
        /**
         * Set by the caller before launching this screen, and invoked with the updated client
         * after a successful redeem.
         */
        var onFollowingChanged: ((client: Client) -> Unit)? = null
    }
}
