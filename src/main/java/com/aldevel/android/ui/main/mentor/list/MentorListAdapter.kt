/*
 * Feeds a RecyclerView with one flat row list built from three input lists (members, clients,
 * topTen) that update() copies in. updateArrays() sorts them into sections (conferences, owned
 * members, followed members, top clients, other clients), puts a String placeholder at the head of
 * each non-empty section and joins them into completeArray, which every position-based callback
 * reads. getItemViewType maps placeholders to divider types and clients to conference or client
 * cells, and onCreateViewHolder inflates the matching layout. On a follow change,
 * onFollowingChanged moves the client between the input lists and rebuilds the sections, so
 * updateArrays must run after any change to those lists and before the view is refreshed.
 */
package com.aldevel.android.ui.main.mentor.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldevel.android.R
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Client
import com.aldevel.android.model.User
import com.aldevel.android.ui.AldevelApp

class MentorListAdapter(
    private val activity: Activity,
    private val mentorFollowUnFollowListener: MentorFollowUnFollowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Loaded once at construction; the !! throws if no user is persisted, so a user must be saved
     * before this adapter is created. isOwner uses it to split members.
     */
    private val user: User = PersistDataHelper.shared.loadUser()!!
    /**
     * Handed to the screens opened from a cell so they can report a follow change back; the holder
     * callback below calls the member function of the same name instead.
     */
    var onFollowingChanged: ((Client) -> Unit)? = null

    // Page Index
    var pageIndex: Int = 1
        private set

    /**
     * Raw inputs: update() replaces them, and updateMembers edits them in place.
     */
    private val clients = ArrayList<Client>()
    private val members = ArrayList<Client>()
    private val topTen = ArrayList<Client>()
    /**
     * Typed Any because each section may hold a String divider placeholder at index 0 ahead of its
     * Client entries.
     */
    private val ownerClients = ArrayList<Any>()
    private val followingClients = ArrayList<Any>()
    private val topClients = ArrayList<Any>()
    private val otherClients = ArrayList<Any>()
    private val conferenceList = ArrayList<Any>()
    /**
     * Flattened rows in display order; getItemCount and every position lookup read this list.
     */
    private val completeArray = ArrayList<Any>()


    private val DIVIDER_VIEW_MYCLIENTS = 1
    private val DIVIDER_VIEW_SUGGESTIONS = 2
    private val DIVIDER_VIEW_OWNER_CLIENTS = 3
    private val DIVIDER_VIEW_TOP_CLIENTS = 4
    /**
     * Also 0, the value getItemViewType returns through super for rows that are neither a String
     * nor a Client.
     */
    private var DIVIDER_VIEW_NEW_CONGRESSES = 0

    private val CLIENT_VIEW_CELL = 5
    private val CONGRESSES_VIEW_CELL = 6

    /**
     * Any String that matches none of the first four placeholders falls to the top-clients
     * divider, which is how PLACEHOLDER_DIVIDER_TOP_CLIENTS is matched.
     */
    override fun getItemViewType(position: Int): Int {
        val objectItem = completeArray[position]
        return if (objectItem is String) {
            when {
                objectItem == AldevelKeys.PLACEHOLDER_DIVIDER_OWNER_CLIENTS -> DIVIDER_VIEW_OWNER_CLIENTS
                objectItem == AldevelKeys.PLACEHOLDER_DIVIDER_MYCLIENTS -> DIVIDER_VIEW_MYCLIENTS
                objectItem == AldevelKeys.PLACEHOLDER_DIVIDER_SUGGESTIONS -> DIVIDER_VIEW_SUGGESTIONS
                objectItem == AldevelKeys.PLACEHOLDER_DIVIDER_NEW_CONGRESSES -> DIVIDER_VIEW_NEW_CONGRESSES
                else -> DIVIDER_VIEW_TOP_CLIENTS
            }
        } else if (objectItem is Client) {
            if (objectItem.isConference) CONGRESSES_VIEW_CELL else CLIENT_VIEW_CELL
        } else super.getItemViewType(position)
    }

    /**
     * All divider types share one layout and differ only in the translated title fixed at
     * creation. Any other type, including CONGRESSES_VIEW_CELL, gets the conference layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when {
            viewType == DIVIDER_VIEW_MYCLIENTS -> {
                val view = layoutInflater.inflate(R.layout.item_mentor_list_devider, parent, false)
                DividerCellViewHolder(view, AldevelApp.getTranslation(R.string.community_divider_myclients))
            }
            viewType == DIVIDER_VIEW_SUGGESTIONS -> {
                val view = layoutInflater.inflate(R.layout.item_mentor_list_devider, parent, false)
                DividerCellViewHolder(view, AldevelApp.getTranslation(R.string.community_divider_suggestions))
            }
            viewType == DIVIDER_VIEW_OWNER_CLIENTS -> {
                val view = layoutInflater.inflate(R.layout.item_mentor_list_devider, parent, false)
                DividerCellViewHolder(view, AldevelApp.getTranslation(R.string.my_mentoring_community))
            }
            viewType == DIVIDER_VIEW_TOP_CLIENTS -> {
                val view = layoutInflater.inflate(R.layout.item_mentor_list_devider, parent, false)
                DividerCellViewHolder(view, AldevelApp.getTranslation(R.string.top_mentors))
            }
            viewType == DIVIDER_VIEW_NEW_CONGRESSES -> {
                val view = layoutInflater.inflate(R.layout.item_mentor_list_devider, parent, false)
                DividerCellViewHolder(view, AldevelApp.getTranslation(R.string.new_congresses))
            }
            viewType == CLIENT_VIEW_CELL -> {
                val view = layoutInflater.inflate(R.layout.item_mentor_list, parent, false)
                MentorListViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.item_mentor_list_congress, parent, false)
                MentorListConferenceViewHolder(view)
            }
        }
    }

    /**
     * Only conference-layout holders get data and callbacks here; divider holders only get
     * padding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is MentorListConferenceViewHolder) {
            val client: Client = completeArray[position] as Client
            // True when position is the last index of the owned, followed or top section, because
            // completeArray stacks those sections in that order after the conferences and each
            // size counts its divider. Example: 3 conferences plus divider (4) and 2 owned plus
            // divider (3) make 6 the last owned row.
            val haveSeeAll = listOf(
                conferenceList.size + ownerClients.size - 1,
                conferenceList.size + ownerClients.size + followingClients.size - 1,
                conferenceList.size + ownerClients.size + followingClients.size + topClients.size - 1
            ).contains(position)
            viewHolder.setup(
                client = client, isOwning = isOwner(client), activity = activity,
                lastElement = haveSeeAll, mentorFollowUnFollowListener = mentorFollowUnFollowListener
            )
            // Clears the unread count and redraws that row, then opens the conference or client
            // screen with the property callback so that screen can report follow changes.
            viewHolder.onPressedViewHolder = {
                client.newVocsCount = 0
                notifyItemChanged(position)
                if (client.isConference) {
                    ActivityHelper.openConference(activity, client, onFollowingChanged)
                } else {
                    ActivityHelper.openClient(activity, client, onFollowingChanged)
                }
            }
            // Resolves to the member function below, which rebuilds the sections.
            // notifyDataSetChanged is needed because rows can move between sections and shift
            // every later position.
            viewHolder.onFollowingChanged = { result ->
                onFollowingChanged(result)
                notifyDataSetChanged()
            }
        }
        if (viewHolder is DividerCellViewHolder) {
            // Padding is set on every bind because holders are recycled: the top row gets none and
            // every other divider gets a 15dp top gap.
            if (position == 0) {
                viewHolder.titleTextView.setPadding(0, 0, 0, 0)
            } else {
                viewHolder.titleTextView.setPadding(0, activity.resources.getDimension(R.dimen.margin_15dp).toInt(), 0, 0)
            }
        }
    }

    /**
     * Public entry point for follow changes: it moves the client among the inputs first, then
     * rebuilds the sections. The caller must notify the view.
     */
    fun onFollowingChanged(client: Client) {
        updateMembers(client)
        updateArrays()
    }

    private fun updateMembers(client: Client) {

        // A conference stays in clients and only its following flag is copied. indexOf relies on
        // Client equality and on the conference being present.
        if (client.isConference) {
            clients[clients.indexOf(client)].following = client.following
        } else {
            // Top entries stay in place and only get the new flag, so a followed top client also
            // appears among the members.
            if (topClients.contains(client)) {
                (topClients[topClients.indexOf(client)] as Client).following = client.following
            }
            if (client.following) {
                // A followed client leaves the suggestions unless it is a top client. On unfollow
                // it rejoins clients only if it is neither a top client nor already there, which
                // avoids a duplicate.
                members.add(client)
                if (!topClients.contains(client) && clients.contains(client)) {
                    clients.remove(client)
                }
            } else {
                members.remove(client)
                if (!topClients.contains(client) && !clients.contains(client)) {
                    clients.add(client)
                }
            }
        }
    }

    /**
     * A member goes to the owned or the followed section depending only on this slug check against
     * the stored user.
     */
    private fun isOwner(client: Client): Boolean {
        return this.user.isOwnerOf(client.slug)
    }

    override fun getItemCount(): Int {
        return completeArray.size
    }

    /**
     * Copies the given lists into the adapter's own lists, so later changes by the caller do not
     * alter the rows. It does not notify the RecyclerView; the caller must.
     */
    fun update(members: ArrayList<Client>, clients: ArrayList<Client>, topTen: ArrayList<Client>, resetPageIndex: Boolean = true) {
        if (resetPageIndex) pageIndex = 1

        this.members.clear()
        this.members.addAll(members)

        this.clients.clear()
        this.clients.addAll(clients)

        this.topTen.clear()
        this.topTen.addAll(topTen)

        updateArrays()
    }

    /**
     * Every section and completeArray is cleared first, so repeated calls give the same rows.
     * Example: 1 conference, 2 followed and 3 others yield 9 rows: congress divider, conference,
     * my-clients divider, 2 followed, suggestions divider, 3 others.
     */
    private fun updateArrays() {
        ownerClients.clear()
        followingClients.clear()
        topClients.clear()
        otherClients.clear()
        conferenceList.clear()
        completeArray.clear()

        members.forEach { client ->
            if (isOwner(client)) {
                ownerClients.add(client)
            } else {
                followingClients.add(client)
            }
        }

        clients.forEach { client ->
            if (client.isConference) {
                conferenceList.add(client)
            } else {
                otherClients.add(client)
            }
        }

        topClients.addAll(topTen)

        // Dividers are inserted only after sorting, so an empty section gets no header.
        if (conferenceList.isNotEmpty()) {
            conferenceList.add(0, AldevelKeys.PLACEHOLDER_DIVIDER_NEW_CONGRESSES)
        }

        if (ownerClients.isNotEmpty()) {
            ownerClients.add(0, AldevelKeys.PLACEHOLDER_DIVIDER_OWNER_CLIENTS)
        }

        if (followingClients.isNotEmpty()) {
            followingClients.add(0, AldevelKeys.PLACEHOLDER_DIVIDER_MYCLIENTS)
        }

        if (topClients.isNotEmpty()) {
            topClients.add(0, AldevelKeys.PLACEHOLDER_DIVIDER_TOP_CLIENTS)
        }
        if (otherClients.isNotEmpty()) {
            otherClients.add(0, AldevelKeys.PLACEHOLDER_DIVIDER_SUGGESTIONS)
        }

        // This order fixes the positions that the haveSeeAll check in onBindViewHolder computes.
        completeArray.addAll(conferenceList)
        completeArray.addAll(ownerClients)
        completeArray.addAll(followingClients)
        completeArray.addAll(topClients)
        completeArray.addAll(otherClients)
    }

    fun incrementPage() {
        this.pageIndex++
    }

    /**
     * The title is set once at creation because each divider view type always shows the same text.
     */
    private class DividerCellViewHolder(view: View, text: String) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.textview)

        init {
            titleTextView.text = text
        }
    }
}
