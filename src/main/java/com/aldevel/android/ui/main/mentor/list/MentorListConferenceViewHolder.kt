/*
 * Binds a Client to one list row. setup stores the client, activity and listener, then fills in
 * the icon, title, membership count, mentor label and follow button. Tapping the follow button
 * runs handleFollow, which either opens a closed client or creates two result LiveData objects,
 * shows the progress bar and passes the matching one to the listener's follow or unfollow call.
 * When that result posts, its observer hides the progress bar, updates client.following on
 * success, reports through onFollowingChanged and detaches itself. setup must run before any tap,
 * because client and activity are lateinit.
 */
package com.aldevel.android.ui.main.mentor.list

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.aldevel.android.R
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.customViews.CustomButton
import com.aldevel.android.ui.customViews.RoundTransform
import retrofit2.Response

open class MentorListConferenceViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The lookups are force-unwrapped, so a layout missing any of these ids throws when the holder
     * is constructed.
     */
    private val image = view.findViewById<ImageView>(R.id.icon)!!
    private val imageBackground = view.findViewById<View>(R.id.iconBackground)!!
    private val clientTitle = view.findViewById<TextView>(R.id.clientTitle)!!
    private val mentorForTextView = view.findViewById<TextView>(R.id.mentorForTextView)!!
    private val membershipsTextView = view.findViewById<TextView>(R.id.membershipsTextView)!!
    protected val followButton = view.findViewById<CustomButton>(R.id.followButton)!!
    protected val followProgressbar = view.findViewById<ProgressBar>(R.id.followProgressbar)!!
    /**
     * Assigned in setup, and used only by handleFollow to start the follow or unfollow request.
     */
    var mentorFollowUnFollowListener: MentorFollowUnFollowListener? = null

    init {
        view.setOnClickListener {
            onPressedViewHolder?.invoke()
        }

        followButton.setOnClickListener {
            handleFollow()
        }

        // Starts each new holder with the button shown and the progress bar hidden.
        showLoading(false)
    }

    lateinit var activity: Activity
    lateinit var client: Client
    var onPressedViewHolder: (() -> Unit)? = null
    var onFollowingChanged: ((Client) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    @CallSuper
    open fun setup(
            client: Client,
            isOwning: Boolean,
            activity: Activity,
            lastElement: Boolean,
            mentorFollowUnFollowListener: MentorFollowUnFollowListener
    ) {
        this.client = client
        this.activity = activity
        this.mentorFollowUnFollowListener = mentorFollowUnFollowListener

        // Color.parseColor throws IllegalArgumentException if themeColorString is not a colour it
        // can parse.
        imageBackground.background.setTint(Color.parseColor(client.themeColorString))

        // An empty URL clears the drawable so a reused holder does not keep the previous client's
        // icon. INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (client.smallIconURL.length > 0) {
            image.visibility = View.VISIBLE
            Picasso.get().load(client.smallIconURL).transform(RoundTransform(6)).into(image)
        } else {
            image.setImageDrawable(null)
            image.visibility = View.INVISIBLE
        }

        clientTitle.text = client.name

        // Closed clients show no count. Otherwise the suffix depends on isConference, for example
        // "<count> participants" for a conference.
        if (client.isClosed) {
            membershipsTextView.visibility = View.GONE
        } else {
            membershipsTextView.text = if (client.isConference) {
                "${client.getMembershipsCountString()} ${AldevelApp.getTranslation(R.string.participants)}"
            } else {
                "${client.getMembershipsCountString()} ${AldevelApp.getTranslation(R.string.community_memberships)}"
            }
            membershipsTextView.visibility = View.VISIBLE
        }

        val mentorFor = client.mentorFor
        if (mentorFor.isNullOrEmpty()) {
            mentorForTextView.visibility = View.GONE
        } else {
            mentorForTextView.visibility = View.VISIBLE
            mentorForTextView.text = mentorFor
        }

        if (isOwning) {
            followButton.visibility = View.GONE
        } else {
            followButton.visibility = View.VISIBLE
            updateClientIcon()
        }
    }

    /**
     * Picks one of four drawables from following and isConference. For example, a followed
     * conference gets ic_unfollow, and a client that is not followed and is not a conference gets
     * ic_client_follow.
     */
    private fun updateClientIcon() {
        val drawableResource = if (client.following) {
            if (client.isConference) {
                R.drawable.ic_unfollow
            } else {
                R.drawable.ic_client_unfollow
            }
        } else {
            if (client.isConference) {
                R.drawable.ic_follow
            } else {
                R.drawable.ic_client_follow
            }
        }

        followButton.background = AldevelApp.getDrawable(drawableResource)
    }

    private fun handleFollow() {
        // A closed client without access is opened instead of being followed directly
        if (client.isClosed && !client.hasAccess) {
            ActivityHelper.openClient(activity, client, onFollowingChanged)
            return
        }

        // Captured at tap time, so the follow observer updates the client that was tapped. The
        // unfollow observer reads the client property when it fires.
        val followedClient = client
        // observeForever needs no lifecycle owner, so the observer must remove itself. Nulling the
        // variable afterwards drops the reference.
        var followResult: MutableLiveData<Resource<Response<Unit>>>? = MutableLiveData()
        followResult?.observeForever(object : Observer<Resource<Response<Unit>>> {
            override fun onChanged(res: Resource<Response<Unit>>?) {
                showLoading(false)
                if (res?.status == Status.SUCCESS) {
                    followedClient.following = true
                    onFollowingChanged?.invoke(followedClient)
                }
                // Removing the observer after the first value means each request reports at most
                // one change.
                followResult?.removeObserver(this)
                followResult = null
            }
        })

        var unFollowResult: MutableLiveData<Resource<Response<Unit>>>? = MutableLiveData()
        unFollowResult?.observeForever(object : Observer<Resource<Response<Unit>>> {
            override fun onChanged(res: Resource<Response<Unit>>?) {
                showLoading(false)
                if (res?.status == Status.SUCCESS) {
                    client.following = false
                    onFollowingChanged?.invoke(client)
                }
                unFollowResult?.removeObserver(this)
                unFollowResult = null
            }
        })

        // Both observers call showLoading(false) whatever the status, so a failed request restores
        // the button and leaves following unchanged.
        showLoading(true)
        // The current following flag picks the direction: a followed client is unfollowed,
        // otherwise it is followed.
        if (client.following) {
            mentorFollowUnFollowListener?.unFollowClient(client, unFollowResult)
        } else {
            mentorFollowUnFollowListener?.followClient(client, followResult)
        }
    }

    /**
     * Shows either the button or the progress bar, never both.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            followButton.visibility = View.GONE
            followProgressbar.visibility = View.VISIBLE
        } else {
            followButton.visibility = View.VISIBLE
            followProgressbar.visibility = View.GONE
        }
    }
}
