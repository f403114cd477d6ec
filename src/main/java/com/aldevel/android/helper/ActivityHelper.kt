/*
 * Holds the shared navigation and dialog helpers for screens: it starts the mentor detail,
 * conference, post, payment, main, welcome and intro activities, and it builds alert dialogs.
 * Mentor screens sit behind a gate: a client that is closed and has no access gets the access
 * screen instead. Callbacks reach the target activities through static fields on those classes,
 * set just before the start, so the most recent caller's listener replaces any earlier one.
 * Payment takes two calls in order: payForPublishQuestion starts PaymentActivity for a result, and
 * the caller's result handler passes that result on to onPaymentActivityResult. Hint dialogs
 * remember their dismissal through a cached boolean stored under a key.
 */
package com.aldevel.android.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.aldevel.android.R
import com.aldevel.android.databinding.DialogCongratulationBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.auth.intro.IntroActivity
import com.aldevel.android.ui.auth.register.WelcomeActivity
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentor.detail.MentorAccessActivity
import com.aldevel.android.ui.main.mentor.detail.conference.MentorDetailConferenceActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.PaymentActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor

/**
 * Every member lives in the companion object, so callers use ActivityHelper.name without creating
 * an instance.
 */
class ActivityHelper {

    companion object {

        /**
         * onPaymentActivityResult reacts only to this code; if the calling activity used 21 for
         * another request, that result would also be treated as a payment.
         */
        const val PAYMENT_REQUEST_CODE = 21

        /**
         * Builds the tab and follow extras, runs the access gate and then delegates to the Bundle
         * overload. The caller's extras are merged last with putAll, so their keys win: extras
         * carrying EXTRA_CLIENT_TAB_TO_OPEN=2 override currentTab=0. The follow flag is only
         * written when followClient is non-null, so the receiver can tell "not given" apart from
         * false.
         */
        fun openClient(
            activity: Activity,
            client: Client,
            followingListener: ((Client) -> Unit)?,
            currentTab: Int = 0,
            followClient: Boolean? = null,
            extras: Bundle? = null,
            enableSingleActivityMode: Boolean = true
        ) {
            // Set before the gate check, so the listener is stored even when the access screen
            // opens instead. Passing null clears any earlier listener.
            MentorDetailActivity.onFollowingChanged = followingListener
            // isClientClosed is not a pure check: when it returns true it has already started
            // MentorAccessActivity.
            val closed = isClientClosed(client, activity)
            if (!closed) {
                val newExtras = Bundle().apply {
                    putInt("EXTRA_CLIENT_TAB_TO_OPEN", currentTab)
                    followClient?.let { putBoolean("EXTRA_FOLLOW_CLIENT", it) }
                    extras?.let { putAll(it) }
                }
                openClient(activity, client, newExtras, enableSingleActivityMode)
            }
        }

        /**
         * Returns true only when the client is closed and has no access, and it launches the
         * access screen itself. Open clients, and closed clients with access, return false and
         * start nothing.
         */
        private fun isClientClosed(client: Client, activity: Activity): Boolean {
            if (client.isClosed && !client.hasAccess) {
                val intent = Intent(activity, MentorAccessActivity::class.java)
                intent.putExtra(AldevelKeys.EXTRA_CLIENT, client.encode())
                activity.startActivity(intent)
                return true
            }
            return false
        }

        /**
         * Picks the conference or regular detail screen from client.isConference and attaches the
         * encoded client plus the extras.
         */
        fun openClient(
            activity: Activity,
            client: Client,
            extras: Bundle,
            enableSingleActivityMode: Boolean = true
        ) {
            val activityToOpen = getActivityToOpen(client.isConference)

            val intent = Intent(activity, activityToOpen)
            intent.putExtra(AldevelKeys.EXTRA_CLIENT, client.encode())
            intent.putExtras(extras)
            // Assigning flags replaces any flags already set rather than adding to them. With
            // single top, a detail screen already on top of the stack receives the intent again
            // instead of getting a second copy stacked; with false the flags stay at their
            // default.
            if (enableSingleActivityMode)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // This is written after putExtras, so conference clients always open on tab 0,
            // whatever tab the extras asked for.
            if (client.isConference) {
                intent.putExtra("EXTRA_CLIENT_TAB_TO_OPEN", 0)
            }

            activity.startActivity(intent)
        }

        fun getActivityToOpen(conference: Boolean): Class<*> {
            return if (conference) {
                MentorDetailConferenceActivity::class.java
            } else {
                MentorDetailActivity::class.java
            }
        }

        /**
         * Always targets the conference screen, whatever client.isConference says, and sets
         * neither a tab extra nor single top. The listener is stored on the conference activity's
         * static field before the gate check.
         */
        fun openConference(activity: Activity, client: Client, onFollowingChanged: ((Client) -> Unit)?) {
            MentorDetailConferenceActivity.onFollowingChanged = onFollowingChanged
            val closed = isClientClosed(client, activity)
            if (!closed) {
                val extras = Bundle()

                val intent = Intent(activity, MentorDetailConferenceActivity::class.java)
                intent.putExtra(AldevelKeys.EXTRA_CLIENT, client.encode())
                intent.putExtras(extras)
                activity.startActivity(intent)
            }
        }

        /**
         * Replaces the static deletion listener, even with null. The scroll target is only
         * attached when it is non-null, so the receiver sees no EXTRA_SHOULDSCROLLTOVOC key
         * otherwise.
         */
        fun openVoc(activity: Activity, voc: Voc, shouldScrollToVoc: Voc?, deletedVocListener: (() -> Unit)?) {
            VocSingleActivity.onDeletedVoc = deletedVocListener
            val intent = Intent(activity, VocSingleActivity::class.java)
            intent.putExtra(AldevelKeys.EXTRA_VOC, voc.encode())
            shouldScrollToVoc?.let { intent.putExtra(AldevelKeys.EXTRA_SHOULDSCROLLTOVOC, it.encode()) }
            activity.startActivity(intent)
        }

        /**
         * Hiding needs a window token from the focused view; when nothing has focus the call does
         * nothing.
         */
        fun hideSoftKeyboard(activity: Activity) {
            val view = activity.currentFocus
            if (view != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    view.windowToken, 2
                )
            }
        }

        /**
         * The dialog has only a retry button, which calls publish with the nonce captured when the
         * error occurred. Each failure builds a new dialog.
         */
        fun onPublishingError(activity: Activity, errorMessage: String, nonce: String?, publish: (String?) -> Unit) {
            val builder = AlertDialog.Builder(activity).create()
            builder.setMessage(errorMessage)
            builder.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.retry)) { dialog, which ->
                publish(nonce)
            }
            builder.show()
        }

        /**
         * The binding is inflated with no parent because the dialog window hosts it. Tapping the
         * action button is the dialog's only explicit way to close.
         */
        fun showCongratulationDialog(
            activity: Activity,
            congratulationText: String,
            descriptionText: String,
            actionButtonText: String
        ) {
            val builder = AlertDialog.Builder(activity).create()
            val inflater = activity.layoutInflater
            val dialogBinding = DialogCongratulationBinding.inflate(inflater, null, false)
            dialogBinding.congratulationTextView.text = congratulationText
            dialogBinding.descriptionTexView.text = descriptionText
            dialogBinding.actionButton.text = actionButtonText
            dialogBinding.actionButton.setOnClickListener {
                builder.dismiss()
            }
            builder.setView(dialogBinding.root)
            builder.show()
        }

        /**
         * The caller gets the shown dialog back and has to dismiss it. Touches outside are
         * ignored, but cancelable is left at the AlertDialog default.
         */
        fun showProgressDialog(activity: Activity, progressText: String, progressBarColor: Int): AlertDialog {
            val builder = AlertDialog.Builder(activity).create()
            val inflater = activity.layoutInflater
            val dialogLayout = inflater.inflate(R.layout.dialog_progress, null)
            val progressTextView = dialogLayout.findViewById<TextView>(R.id.textviewProgress)
            progressTextView.text = progressText
            val progressBar = dialogLayout.findViewById<ProgressBar>(R.id.progressbar)
            // Tints the indeterminate spinner with the given color int, not a resource id.
            progressBar.indeterminateDrawable.setTint(progressBarColor)
            builder.setView(dialogLayout)
            builder.setCanceledOnTouchOutside(false)
            builder.show()
            return builder
        }

        /**
         * amount can be null and is passed on as is; the result comes back to the activity under
         * PAYMENT_REQUEST_CODE.
         */
        fun payForPublishQuestion(activity: Activity, amount: String?, clientSlug: String) {
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("EXTRA_AMOUNT", amount)
            intent.putExtra("EXTRA_CLIENT_SLUG", clientSlug)
            activity.startActivityForResult(intent, PAYMENT_REQUEST_CODE)
        }

        /**
         * Ignores other request codes and any result other than RESULT_OK. With RESULT_OK but no
         * data, or no PAYMENT_NONCE extra, publish still runs, with a null nonce.
         */
        fun onPaymentActivityResult(requestCode: Int, resultCode: Int, data: Intent?, publish: (String?) -> Unit) {
            if (requestCode == PAYMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                val nonce = data?.getStringExtra("PAYMENT_NONCE")
                publish(nonce)
            }
        }

        /**
         * Shows a plan chooser tinted with the client's theme color, in which both plan views
         * route to the same listener. amount and currentTabIndex are not used here; they are only
         * passed through to VocCreationManager.
         */
        fun openAskPlanChooser(activity: Activity, client: Client, currentTabIndex: Int, amount: String?) {
            val builder = AlertDialog.Builder(activity).create()

            // A transparent window background means only the inflated layout's own backgrounds are
            // drawn.
            builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val inflater = activity.layoutInflater
            val dialogLayout = inflater.inflate(R.layout.dialog_choose_ask_mentor_plan, null, false)

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as an empty one, before any view is set up.
            val clientThemeColor = Color.parseColor(client.themeColorString)

            val freePlanTitleTextView = dialogLayout.findViewById<TextView>(R.id.freeAskPlanTextView)
            val privatePlanTitleTextView = dialogLayout.findViewById<TextView>(R.id.privateAskPlanPriceTextView)

            val freePlanDescriptionTextView = dialogLayout.findViewById<TextView>(R.id.freeAskPlanDescriptionTextView)
            val privatePlanDescriptionTextView =
                dialogLayout.findViewById<TextView>(R.id.privateAskPlanDescriptionTextView)

            val moreInfoTextView = dialogLayout.findViewById<TextView>(R.id.dialog_moreinfo)

            val choosePlanView = dialogLayout.findViewById<View>(R.id.view_choose_plan)
            // The cast fails if the layout's background is not a GradientDrawable. mutate() gives
            // this view its own drawable state, so recoloring does not change other views that
            // share the same resource.
            val background = choosePlanView.background as GradientDrawable
            background.mutate()
            background.color = ColorStateList.valueOf(clientThemeColor)


            dialogLayout.findViewById<ImageView>(R.id.publicImageView).setColorFilter(clientThemeColor)
            dialogLayout.findViewById<ImageView>(R.id.privateImageView).setColorFilter(clientThemeColor)

            freePlanDescriptionTextView.text =
                    activity.getString(
                        R.string.ask_mentor_public_plan_description,
                        client.name
                    )

            freePlanTitleTextView.textColor = clientThemeColor

            // The formatted price fills the format argument of private_question_price.
            val price = Utils.formatPriceLocale(client.secretVocPrice)

            privatePlanTitleTextView.text = activity.getString(R.string.private_question_price, price)
            privatePlanTitleTextView.textColor = clientThemeColor
            privatePlanDescriptionTextView.text =
                    activity.getString(
                        R.string.ask_mentor_private_plan_description,
                        client.name
                    )

            // Shared by both plan views and told apart by view id; the dialog is dismissed after
            // the ask view is opened.
            val openAskReplyViewListener = { view: View ->
                // Any plan other than the public one opens a private question
                val isPrivatePlan = view.id != R.id.publicAskPlanView
                VocCreationManager.shared.openAskReplyView(activity, currentTabIndex, isPrivatePlan, amount)
                builder.dismiss()
            }

            // Opens a second dialog on top, and the chooser stays open behind it.
            moreInfoTextView.setOnClickListener {
                val messageText = SpannableStringBuilder("${activity.getString(R.string.more_info_message)}")
                val messageTitle = activity.getString(R.string.more_info_title)
                showMessageDialog(activity, messageTitle, messageText)
            }

            dialogLayout.findViewById<View>(R.id.publicAskPlanView).setOnClickListener(openAskReplyViewListener)
            dialogLayout.findViewById<View>(R.id.privateAskPlanView).setOnClickListener(openAskReplyViewListener)

            builder.setView(dialogLayout)
            builder.show()
        }


        /**
         * Linkify adds spans for web URLs, and LinkMovementMethod makes taps on those spans open
         * them; without it the links would render but could not be tapped. The same padding
         * dimension is applied to all four sides. The positive button has a null listener, so it
         * only dismisses.
         */
        fun showMessageDialog(activity: Activity, title: String, message: Spannable) {
            val builder = AlertDialog.Builder(activity)
            val mensajitoView = TextView(activity)
            mensajitoView.text = message
            Linkify.addLinks(mensajitoView, Linkify.WEB_URLS)
            mensajitoView.movementMethod = LinkMovementMethod.getInstance()
            mensajitoView.setPadding(activity.dimen(R.dimen.dialog_message_padding), activity.dimen(R.dimen.dialog_message_padding), activity.dimen(R.dimen.dialog_message_padding), activity.dimen(R.dimen.dialog_message_padding))
            builder.setView(mensajitoView)
            builder.setTitle(title)
            builder.setPositiveButton(R.string.feed_cell_action_done, null)
            builder.create().show()
        }

        /**
         * null and false both give the regular header badge; only true gives the top mentor one.
         */
        fun getVocTransparentBadgeImageResource(isTopMentor: Boolean?): Int {
            return if (isTopMentor == true) {
                R.drawable.ic_top_mentor_header
            } else {
                R.drawable.ic_mentor_header
            }
        }

        /**
         * Same null handling as the transparent variant, returning the cell badge resources.
         */
        fun getVocBadgeImageResource(isTopMentor: Boolean?): Int {
            return if (isTopMentor == true) {
                R.drawable.ic_mentor_top_cell
            } else {
                R.drawable.ic_mentor_cell
            }
        }

        /**
         * Returns at once if the hint was already confirmed under hintKey. The dialog cannot be
         * cancelled, so the confirm button is the only way to close it, and that button records
         * the key as true.
         */
        private fun showHintDialog(context: Context, messageId: Int, hintKey: String, color: String) {
            val persistDataHelper = PersistDataHelper.shared
            if (persistDataHelper.getCachedBoolean(hintKey)) {
                return
            }
            val builder = AlertDialog.Builder(context)
            builder.setMessage(messageId)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.onboarding_confirm_title) { _, _ ->
                persistDataHelper.cacheBoolean(hintKey, true)
            }
            val dialog = builder.create()
            // getButton returns null until the dialog is shown, so the button styling has to
            // happen in the show listener. color is parsed with Color.parseColor when the dialog
            // is shown.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor(color))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE)
            }
            dialog.show()
        }

        /**
         * Both hint variants share the slug key, so confirming either one suppresses both for that
         * client.
         */
        fun showQuestionsAnswersHint(context: Context, secretVocEnabled: Boolean, clientSlug: String, color: String) {
            // The client slug is the key, so the hint is shown once per client
            if (secretVocEnabled) {
                showHintDialog(context, R.string.public_private_questions_hint, clientSlug, color)
            } else {
                showHintDialog(context, R.string.public_questions_hint, clientSlug, color)
            }
        }

        /**
         * The negative button has a null listener and only dismisses; the positive button's text
         * is colored red once the dialog is shown.
         */
        fun showConfirmationDialog(
            context: Context,
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes positveBtnLabel: Int,
            onPositiveBtnClicked: () -> Unit
        ) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)

            builder.setPositiveButton(positveBtnLabel) { _, _ -> onPositiveBtnClicked.invoke() }
            builder.setNegativeButton(R.string.record_discard_button_cancel, null)
            val dialog = builder.create()
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
            }
            dialog.show()
        }

        /**
         * CLEAR_TASK together with NEW_TASK leaves MainActivity as the only activity in a fresh
         * task. The fade transition is set right after startActivity so it applies to this switch.
         */
        fun openMainView(activity: Activity, fromRegistration: Boolean = false) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("FROM_REGISTRATION", fromRegistration)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.finish()
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * Same task reset as openMainView, with finish called before the intent is built. Adding
         * the two flags in separate calls gives the same result as combining them.
         */
        fun openWelcomeView(activity: Activity) {
            activity.finish()
            val intent = Intent(activity, WelcomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * On API 21 and up, clears the translucent flag and paints the status bar transparent; on
         * API 19 and 20 it uses the translucent flag instead; below that the window flags stay
         * untouched. The layout flags are set on every version, so content draws under the status
         * bar, and callers may need to push views down, for example with setMarginTop.
         */
        fun makeStatusBarTransparent(activity: Activity) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    activity.window.apply {
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = Color.TRANSPARENT
                    }
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        /**
         * The cast fails if the view's params are not MarginLayoutParams. The other three margins
         * are reset to zero: setMarginTop(v, 24) leaves margins of 0, 24, 0, 0.
         */
        fun setMarginTop(view: View, marginTop: Int) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, marginTop, 0, 0)
            view.layoutParams = params
        }

        /**
         * Same task reset and fade as openMainView, but it starts IntroActivity and passes no
         * extras.
         */
        fun openIntroView(context: Activity) {
            val intent = Intent(context, IntroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.finish()
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
