/*
 * Stores app state in Android SharedPreferences: authentication, filter, user, notification
 * settings, downloaded voc records, downloaded audio IDs, player speed, and a set of voc IDs
 * flagged for reload. Most values go to one private file named by AldevelKeys.PREFERENCES, reached
 * through sharedPreferences() and getEditor(). Notification settings go to the default preferences
 * file instead. Collections are kept as Gson JSON strings and changed by read-modify-write: load
 * the whole map or set, change it, write it back with apply(). clearAllData wipes caches, file
 * directories and preferences, then opens the intro view.
 */
package com.aldevel.android.db

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Authentication
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Filter
import com.aldevel.android.model.Settings
import com.aldevel.android.model.User
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp

import java.util.HashMap
import java.util.HashSet

class PersistDataHelper {

    /**
     * The token is handed to AuthenticationHelper and then nulled on the passed object before
     * encoding, so the stored string never holds it. The caller's Authentication is left without
     * its token afterwards.
     */
    fun saveAuthentication(auth: Authentication) {
        auth.authToken?.let {
            AuthenticationHelper.shared.saveAuthToken(it)
            auth.authToken = null
        }

        getEditor().apply {
            putString(AldevelKeys.AUTHENTICATION, auth.encode())
            apply()
        }
    }

    fun loadAuthentication(): Authentication? {
        val authenticationString: String? = sharedPreferences().getString(AldevelKeys.AUTHENTICATION, AldevelKeys.EMPTY)
        if (authenticationString != null && authenticationString.isNotEmpty()) {
            // Reattaches the token kept by AuthenticationHelper, undoing the nulling done in
            // saveAuthentication.
            return Authentication.decode(authenticationString).also {
                it.authToken =  AuthenticationHelper.shared.getAuthToken()
            }
        }
        return null
    }

    fun saveFilter(filter: Filter) {
        getEditor().apply {
            putString(AldevelKeys.CURRENT_FILTER, filter.encode())
            apply()
        }
    }

    fun loadFilter(): Filter? {
        val filterString: String? = sharedPreferences().getString(AldevelKeys.CURRENT_FILTER, AldevelKeys.EMPTY)

        if (filterString != null && filterString.isNotEmpty()) {
            return Filter.decode(filterString)
        }

        return null
    }

    /**
     * User settings are written separately, to the default preferences, unless saveSettings is
     * false. The encoded user string is always written.
     */
    fun saveUser(user: User, saveSettings: Boolean = true) {
        getEditor().apply {
            putString(AldevelKeys.USER, user.encode())
            apply()
        }

        if (saveSettings) {
            saveSettings(user.settings)
        }
    }

    private fun saveSettings(settings: Settings?) {
        // Writes to the default preferences file, not AldevelKeys.PREFERENCES, under keys taken
        // from string resources. Nothing is written when settings or notifications are null.
        settings?.notifications?.let {
            val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AldevelApp.context)
            val editor = sp.edit()
            editor.putBoolean(AldevelApp.context.getString(R.string.reply_voted_key), it.replyVoted)
            editor.putBoolean(AldevelApp.context.getString(R.string.reply_followed_key), it.replyFollowed)
            editor.putBoolean(AldevelApp.context.getString(R.string.new_reply_key), settings.notifications!!.reply)
            editor.putBoolean(AldevelApp.context.getString(R.string.new_public_question_key), settings.notifications!!.userPublished)
            editor.putBoolean(AldevelApp.context.getString(R.string.new_private_question_key), settings.notifications!!.userPublishedPrivate)
            editor.putBoolean(AldevelApp.context.getString(R.string.new_speak_key), settings.notifications!!.speak)
            editor.putBoolean(AldevelApp.context.getString(R.string.new_podacast_key), settings.notifications!!.podcast)
            editor.apply()
        }
    }

    fun loadUser(): User? {
        val userString: String? = sharedPreferences().getString(AldevelKeys.USER, AldevelKeys.EMPTY)

        if (userString != null && userString.isNotEmpty()) {
            return User.decode(userString)
        }

        return null
    }

    /**
     * Reloads the full map, puts the voc under its vocID and rewrites everything. An existing
     * entry with the same ID is replaced.
     */
    fun saveDownloadedVoc(voc: Voc) {
        val vocsList = getDownloadedVocs()
        vocsList[voc.vocID] = voc
        saveDownloadedVocs(vocsList)
    }

    fun removeDownloadedVoc(vocId: Int) {
        val vocsList = getDownloadedVocs()
        vocsList.remove(vocId)
        saveDownloadedVocs(vocsList)
    }

    private fun saveDownloadedVocs(downloadedVocs: HashMap<Int, Voc>) {
        getEditor()
            .putString("downloaded_vocs", Gson().toJson(downloadedVocs))
            .apply()
    }

    fun hasUserDownloadVocs() = getDownloadedVocs().isNotEmpty()

    /**
     * Gson writes the map as a JSON object whose keys are strings, so vocID 5 is stored as "5" and
     * turned back into an Int by the TypeToken. A missing key or unparsable JSON gives a new empty
     * map, and the exception is only printed.
     */
    fun getDownloadedVocs(): HashMap<Int, Voc> {
        val vocsString = sharedPreferences().getString("downloaded_vocs", null)
        val type = object : TypeToken<HashMap<Int, Voc>>() {}.type
        vocsString?.let {
            try {
                return Gson().fromJson(vocsString, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return HashMap()
    }

    fun clearDownloadedVocsFromCache() {
        sharedPreferences().edit().remove("downloaded_vocs").apply()
    }

    /**
     * Adds each audioId to the stored set. IDs already present collapse, so saving the same list
     * twice leaves the set unchanged.
     */
    fun saveDownloadedAudiosIds(audiosList: List<BaseAudio>) {
        val downloadedVocsIds = getDownloadedAudiosIds()
        for (audio in audiosList) {
            downloadedVocsIds.add(audio.audioId)
        }
        saveDownloadedAudiosIds(downloadedVocsIds)
    }

    /**
     * Despite the parameter name, this removes from the downloaded audio ID set, not from the voc
     * map.
     */
    fun removeDownloadedAudioId(vocId: Int) {
        val downloadedVocsIds = getDownloadedAudiosIds()
        downloadedVocsIds.remove(vocId)
        saveDownloadedAudiosIds(downloadedVocsIds)
    }

    private fun saveDownloadedAudiosIds(downloadedVocsIds: HashSet<Int?>) {
        getEditor()
            .putString("downloaded_vocs_IDS", Gson().toJson(downloadedVocsIds))
            .apply()
    }

    /**
     * The set is stored as a JSON array, for example [3,7]. A missing key or parse failure returns
     * an empty set.
     */
    fun getDownloadedAudiosIds(): HashSet<Int?> {
        val vocsString = sharedPreferences().getString("downloaded_vocs_IDS", null)
        val type = object : TypeToken<HashSet<Int>>() {}.type
        vocsString?.let {
            try {
                return Gson().fromJson(vocsString, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return HashSet()
    }

    fun savePlayerSpeed(speed: Float) {
        getEditor().putFloat(AldevelKeys.PLAYER_SPEED, speed).apply()
    }

    /**
     * Returns 1f when no speed has been saved.
     */
    fun getPlayerSpeed() = sharedPreferences().getFloat(AldevelKeys.PLAYER_SPEED, 1f)

    /**
     * Removes the cache dir, the file directories and both preference files, and only then opens
     * the intro view. Preference clearing uses apply(), so it is queued rather than finished when
     * the view opens.
     */
    fun clearAllData(context: Activity) {
        removeCacheDir(context)
        removeDownloadedFiles(context)
        clearSharedPreferencesData(context)

        ActivityHelper.openIntroView(context)
    }

    /**
     * Also empties the separate AldevelKeys.PREFERENCES_VOC_COUNTS file.
     */
    private fun clearSharedPreferencesData(context: Activity) {
        // Delete preferences data
        context.getSharedPreferences(AldevelKeys.PREFERENCES_VOC_COUNTS, Activity.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()

        // Clears only AldevelKeys.PREFERENCES. The default preferences written by saveSettings are
        // a separate file.
        getEditor().clear().apply()
    }

    private fun removeCacheDir(context: Activity) {
        context.cacheDir?.deleteRecursively()
    }

    /**
     * Deletes the external Downloads directory and the whole internal filesDir. Each result is
     * false when the directory is null or deletion did not complete, and it is only logged.
     */
    private fun removeDownloadedFiles(context: Activity) {
        val attachmentsRemoved = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?.deleteRecursively()
            ?: false

        val vocsRemoved = context.filesDir
            ?.deleteRecursively()
            ?: false

        Log.d("com.test", "removeDownloadedFiles> attachmentsRemoved> $attachmentsRemoved -- vocsRemoved> $vocsRemoved")
    }

    fun cacheBoolean(key: String, value: Boolean) {
        getEditor().putBoolean(key, value).apply()
    }

    /**
     * Keys never written read as false.
     */
    fun getCachedBoolean(key: String) = sharedPreferences().getBoolean(key, false)

    private fun getEditor(): SharedPreferences.Editor {
        return sharedPreferences().edit()
    }

    /**
     * Every read and write in this class goes through here, with the application context and
     * private mode.
     */
    private fun sharedPreferences(): SharedPreferences {
        return AldevelApp.context.getSharedPreferences(AldevelKeys.PREFERENCES, Context.MODE_PRIVATE)
    }

    fun removeKey(key: String) {
        getEditor().remove(key).apply()
    }

    /**
     * Only sets the flag to true. Within this class it goes away only through removeKey or
     * clearAllData.
     */
    fun cacheShouldReloadMentorsList() {
        cacheBoolean(SHOULD_RELOAD_MENTORS, true)
    }

    fun shouldReloadMentorsList() = getCachedBoolean(SHOULD_RELOAD_MENTORS)

    /**
     * Part of a mark, check, unmark cycle. After cacheReloadVocId(12), shouldReloadVoc(12) is true
     * until cacheVocReloaded(12) removes it.
     */
    fun cacheReloadVocId(vocId: Int) {
        val vocIds = getReloadVocIds()
        vocIds.add(vocId)
        cacheReloadVocIds(vocIds)
    }

    fun shouldReloadVoc(vocId: Int) = getReloadVocIds().contains(vocId)

    fun cacheVocReloaded(vocId: Int) {
        val vocIds = getReloadVocIds()
        vocIds.remove(vocId)
        cacheReloadVocIds(vocIds)
    }

    fun removeReloadVocsIds() {
        removeKey(RELOAD_VOC_IDS)
    }

    private fun cacheReloadVocIds(vocsIds: HashSet<Int?>) {
        getEditor()
            .putString(RELOAD_VOC_IDS, Gson().toJson(vocsIds))
            .apply()
    }

    /**
     * Same fallback as the other sets: no key or bad JSON gives an empty set.
     */
    private fun getReloadVocIds(): HashSet<Int?> {
        val vocsString = sharedPreferences().getString(RELOAD_VOC_IDS, null)
        val type = object : TypeToken<HashSet<Int>>() {}.type
        vocsString?.let {
            try {
                return Gson().fromJson(vocsString, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return HashSet()
    }

    companion object {
        /**
         * Used directly as the preference key, so renaming the value would orphan flags already
         * stored.
         */
        const val SHOULD_RELOAD_MENTORS = "SHOULD_RELOAD_MENTORS"

        val shared = PersistDataHelper()

        /**
         * The stored key string differs from the constant's name. Changing it would lose the saved
         * reload IDs.
         */
        const val RELOAD_VOC_IDS = "RELOAD_VOC_ID"
    }
}
