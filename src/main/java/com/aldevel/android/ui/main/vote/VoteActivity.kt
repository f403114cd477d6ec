/*
 * Shows a full-screen vote prompt. Tapping the up or down view reports the choice through the
 * static onVoted callback, tints and pulses the chosen icon, then closes the screen with a fade.
 * Tapping the background closes it without voting. onCreate records the current onVoted as
 * ownHandler and reads an optional client, whose feed flag and theme color decide the tint.
 * onDestroy clears both tints and releases the static callback only while it is still the one this
 * screen recorded.
 */
package com.aldevel.android.ui.main.vote

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.aldevel.android.R
import com.aldevel.android.databinding.ActivityVoteBinding
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Client
import com.aldevel.android.ui.AldevelApp

class VoteActivity : AppCompatActivity(), View.OnClickListener {

  companion object {
    /**
     * Static, so one handler is shared by every instance of this screen. It is read once in
     * onCreate and again at each vote.
     */
    var onVoted: ((Boolean)-> Unit)? = null
  }

  private var client: Client? = null
  /**
   * The handler that was current at onCreate. onDestroy compares it by identity, so a handler
   * installed by a newer screen is left in place.
   */
  private var ownHandler: ((Boolean)-> Unit)? = null
  private lateinit var binding: ActivityVoteBinding
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityVoteBinding.inflate(layoutInflater)
    setContentView(binding.root)
    ownHandler = onVoted

    if (this.intent.hasExtra(AldevelKeys.EXTRA_CLIENT)) {
      // If the extra is absent, client stays null and both icons take the lightMain tint.
      client = Client.decode(this.intent.getStringExtra(AldevelKeys.EXTRA_CLIENT))
    }

    binding.background.setOnClickListener(this)
    binding.downVoteView.setOnClickListener(this)
    binding.upVoteView.setOnClickListener(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes the tint that didVote applied, so the drawable is left without it.
    binding.upVoteImageView.drawable?.setTintList(null)
    binding.downVoteImageView.drawable?.setTintList(null)
    // This callback is static, so it is dropped here when it is still this screen's and the screen
    // is not being recreated; a later vote screen calls nothing until a new handler is set.
    if (!isChangingConfigurations && onVoted === ownHandler) {
      onVoted = null
    }
  }


  internal fun close() {
    finish()
    // Called after finish so the fade pair applies to this screen's exit.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  /**
   * The callback fires at once, before any animation. All three views then stop taking clicks, so
   * the roughly 500 ms pulse cannot record a second vote or close the screen early.
   */
  private fun didVote(up: Boolean) {
    onVoted?.invoke(up)
    binding.background.isClickable = false
    binding.downVoteView.isClickable = false
    binding.upVoteView.isClickable = false

    val client = this.client

    if (up) {
      // Only a client whose isNotOpenFeed is true tints with its own themeColorString. A missing
      // client falls back to lightMain.
      if (client != null && client.isNotOpenFeed!!) {
        binding.upVoteImageView.drawable?.setTint(Color.parseColor(client.themeColorString))
      } else {
        binding.upVoteImageView.drawable?.setTint(AldevelApp.getColor(R.color.lightMain))
      }

      // Grows to 1.3x over 250 ms. Only the end of that animation starts the 250 ms shrink back to
      // 1x, and the end of the shrink calls close, about 500 ms after the tap. A cancelled
      // animation never calls close.
      binding.upVoteImageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(250).setListener(object: Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {}

        override fun onAnimationEnd(p0: Animator) {
          binding.upVoteImageView.animate().scaleX(1f).scaleY(1f).setDuration(250).setListener(object:
            Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
              close()
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
          })
        }

        override fun onAnimationCancel(p0: Animator) {}

        override fun onAnimationRepeat(p0: Animator) {}
      })

    } else {
      // Same color rule as the up vote, applied to the down icon.
      if (client != null && client.isNotOpenFeed!!) {
        binding.downVoteImageView.drawable?.setTint(Color.parseColor(client.themeColorString))
      } else {
        binding.downVoteImageView.drawable?.setTint(AldevelApp.getColor(R.color.lightMain))
      }
      // Same two-step 250 ms pulse as the up vote, ending in close.
      binding.downVoteImageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(250).setListener(object: Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {}

        override fun onAnimationEnd(p0: Animator) {
          binding.downVoteImageView.animate().scaleX(1f).scaleY(1f).setDuration(250).setListener(object:
            Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
              close()
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
          })
        }

        override fun onAnimationCancel(p0: Animator) {}

        override fun onAnimationRepeat(p0: Animator) {}
      })
    }
  }

  override fun onClick(v: View?) {
    // A null view or any other id matches no branch and does nothing.
    when (v?.id) {
      R.id.background -> {
        close()
      }
      R.id.downVoteView -> {
        didVote(false)
      }
      R.id.upVoteView -> {
        didVote(true)
      }
    }
  }
}
