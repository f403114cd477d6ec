/*
 * Models one audio post with its reply list, read from and written to JSON through Gson, with
 * display strings derived from its raw fields on each read. After Gson fills the fields,
 * gsonPostProcess must run before clientType, parentClient and audioDuration are meaningful, since
 * it picks the client type, rebuilds the parent client from flat course or client fields and
 * scales the duration. The BaseAudio overrides let a player read the URL, id, duration and
 * notification text without knowing the concrete type.
 */
package com.aldevel.android.model

import android.content.Context
import android.text.Spannable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.aldevel.android.R
import com.aldevel.android.helper.LanguageHelper
import com.aldevel.android.helper.PostProcessable
import com.aldevel.android.helper.Utils
import com.aldevel.android.ui.AldevelApp
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * Identity is the server id vocID, not the local id, so two copies of one post compare equal even
 * when only one is stored locally.
 */
class Voc : BaseAudio, Serializable, PostProcessable {

    constructor() : super()

    constructor(vocID: Int) : super() {
        this.vocID = vocID
    }

    constructor(vocID: Int, audioURL: String) : super() {
        this.vocID = vocID
        this.audioURL = audioURL
    }

    /**
     * Matches only on vocID, which hashCode returns too, so a copy with edited fields still counts
     * as the same entry in sets and maps.
     */
    override fun equals(`object`: Any?): Boolean {
        return if (`object` is Voc) {
            this.vocID == `object`.vocID

        } else {
            false
        }
    }

    /**
     * Serialises every field, including the parsed replies list.
     */
    fun encode(): String {
        return Gson().toJson(this)
    }

    /**
     * Each call moves score by exactly one and sets voted to the last direction given, so didVote
     * and didVoteUp follow the most recent call.
     */
    fun voteUp(up: Boolean) {
        if (up) {
            this.voted = 1
            ++this.score
        } else {
            this.voted = -1
            --this.score
        }
    }

    /**
     * Is false whenever parentClient is null, even if clientType says otherwise.
     */
    val isNotOpenFeed: Boolean
        get() = parentClient?.let {clientType != TargetClientType.OPEN_FEED} ?: false

    private val VOC_DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Stored under a different JSON key than vocID, so the two ids never overwrite each other.
     */
    @SerializedName("localDatabaseId")
    var id: Int = 0

    @SerializedName("id")
    var vocID: Int = 0

    @SerializedName("created_at")
    var createdAt: Date = Date()

    val didVote: Boolean
        get() = voted != 0

    val didVoteUp: Boolean
        get() = voted == 1

    @SerializedName("parent_id")
    var parentID: Int? = null
    @SerializedName("user_id")
    var userID: Int = 0
    @SerializedName("score")
    var score: Int = 0
    @SerializedName("voted")
    var voted: Int = 0
    @SerializedName("client")
    var parentClient: Client? = null
    @SerializedName("client_slug")
    var clientSlug: String ? = null
    /**
     * Has no JSON key of its own and is derived in gsonPostProcess; until that runs it keeps this
     * default.
     */
    var clientType = TargetClientType.MENTOR

    @SerializedName("course_slug")
    var courseSlug: String? = null
    @SerializedName("course_name")
    var courseName: String? = null

    @SerializedName("course_logo_medium")
    var courseLogoMedium: String? = null
    @SerializedName("course_logo_small")
    var courseSmallLogo: String? = null
    @SerializedName("course_theme_color")
    var courseThemeColor: String? = null
    @SerializedName("client_member")
    var vocClientMember: Boolean = false

    @SerializedName("client_logo_medium")
    var clientLogoMedium: String? = null
    @SerializedName("client_theme_color")
    var clientThemeColor: String? = null
    @SerializedName("client_logo_small")
    var clientSmallLogo: String? = null
    @SerializedName("audio_url")
    var audioURL: String? = null
    @SerializedName("external_audio_url")
    var externalAudioURL: String? = null
    /**
     * The external URL takes precedence and audioURL is only the fallback.
     */
    override val audioUrl: String?
        get() = externalAudioURL ?: audioURL
    @SerializedName("web_url")
    var webURL: String = ""
    @SerializedName("slug")
    override var slug: String? = null
    @SerializedName("title")
    override var title: String? = null

    val titleString: String
        get() = title ?: ""

    /**
     * Falls back to the literal "Audio" when the title is null or empty.
     */
    val shareTitleString: String
        get() = if (titleString.isEmpty()) "Audio" else titleString

    @SerializedName("transcript")
    var transcript: String = ""

    @SerializedName("replies_count")
    override var repliesCount: Int = 0

    @SerializedName("user_nickname")
    var userNickname: String? = null

    val scoreString: String
        get() = score.toString()

    @SerializedName("city")
    var city: String? = null

    /**
     * Null, empty or "Limbo" in any letter case all give an empty string, so callers can test
     * isNotEmpty to decide whether to show a place.
     */
    val locationString: String
        get() = city?.let { name ->
            if (name.isNotEmpty() && !name.equals("Limbo", ignoreCase = true)) {
                name
            } else {
                ""
            }
        } ?: ""

    @SerializedName("reply_city")
    var replyCity: String = ""

    val replyLocationString: String
        get() = if (replyCity.isNotEmpty() && !replyCity.equals("Limbo", ignoreCase = true)) replyCity else ""

    /**
     * Only the first character is upper-cased and the rest is left as it is.
     */
    val transcriptString: String
        get() = if (transcript.isEmpty()) transcript else (transcript.substring(0,1).toUpperCase() + transcript.substring(1))

    @SerializedName("duration")
    var duration: Float = 0f

    /**
     * Filled only by gsonPostProcess from duration, so it stays 0 on objects built by the
     * constructors.
     */
    var vocDuration: Int = 0

    override val audioDuration: Int
                get() = vocDuration

    override val audioId: Int
        get() = vocID

    @SerializedName("reply_created_at")
    var replyCreatedAt: Date = Date()

    // Inserts the current language code right after the ".de" domain of the web URL
    val shareWebURL: String
        get() {
            return if (webURL.isNotEmpty()) {
                val langCode = LanguageHelper.currentLanguageCode
                // The limit of 2 splits at the first ".de" only; for example, with the code "en",
                // the parts "A" and "/p" become "A.de/en/p", and a URL without ".de" is returned
                // unchanged.
                val computedURL = webURL.split(".de", limit = 2)
                return if (computedURL.size < 2) webURL else computedURL[0] + ".de/" + langCode + computedURL[1]
            }
            else ""
        }

    @SerializedName("replies")
    var replies = ArrayList<Voc>()
    var repliesFetched = false
    val repliesString: String
        get() {
            // Reading this property overwrites repliesCount with the list size once replies are
            // fetched, so the server count is used only until then.
            repliesCount = if (repliesFetched) replies.size else repliesCount
            // A count of exactly 1 takes the singular string; 0 and higher counts take the plural.
            return if (repliesCount == 1) {
                "$repliesCount " + AldevelApp.getTranslation(R.string.reply_title)
            } else {
                "$repliesCount " + AldevelApp.getTranslation(R.string.replies_title)
            }
        }

    val playsString: String
        get() = "$playCount Plays"


    @SerializedName("play_count")
    var playCount: Int = 0

    @SerializedName("secret")
    var secret: Boolean = false
    @SerializedName("secret_replies_allowed")
    var secretRepliesAllowed: Boolean = false
    @SerializedName("is_client_reply")
    var isClientReply: Boolean = false
    @SerializedName("is_podcast")
    var isPodcast: Boolean = false

    @SerializedName("client_user_nickname")
    var clientUserNickname: String? = null

    @SerializedName("client_is_top")
    var clientIsTop: Boolean = false

    @SerializedName("user_client_slug")
    var userClientSlug: String? = null

    @SerializedName("user_client_theme_color")
    var userClientThemeColor: String? = null

    @SerializedName("user_client_logo_medium")
    var userClientLogoMedium: String? = null

    @SerializedName("created_by_channel_owner")
    var createdByClientOwner: Boolean = false

    @SerializedName("following")
    var following: Boolean = false

    @SerializedName("client_name")
    var clientName: String? = null

    @SerializedName("payment_info")
    var paymentInfo: PaymentInfo? = null

    @SerializedName("new_voc_count")
    var newRepliesCount: Int = 0

    val dateString: String
        get() {
            return formatDate(createdAt)
        }

    val replyDateString: String
        get() = formatDate(replyCreatedAt)

    // Formats the elapsed time since the given date with the largest fitting unit
    private fun formatDate(createdAt: Date): String {
        val calendar = Calendar.getInstance()
        val now = calendar.time

        val dateFormat = AldevelApp.getTranslation(R.string.date_before)
                // The difference is in milliseconds, and each unit below is truncated by integer
                // division.
                val diff = now.time - createdAt.time
                val secondInDate = diff / 1000
                val minutesInDate = (secondInDate / 60)
                val hoursInDate = (minutesInDate / 60)
                val daysInDate = (hoursInDate / 24)
                // Months count as 31 days and years as 365, so 40 days gives "1M" and 400 days
                // gives "1Y".
                val monthsInDate = (daysInDate / 31)
                val yearsInDate = (daysInDate / 365)

            // The first nonzero unit from largest to smallest wins; for example, 90 000 ms gives 1
            // minute and becomes the template with "%%" replaced by "1m".
            return when {
            yearsInDate > 0 -> dateFormat.replace("%%", yearsInDate.toString() + "Y")
            monthsInDate > 0 -> dateFormat.replace("%%", monthsInDate.toString() + "M")
            daysInDate > 0 -> dateFormat.replace("%%", daysInDate.toString() + "d")
            hoursInDate > 0 -> dateFormat.replace("%%", hoursInDate.toString() + "h")
            minutesInDate > 0 -> dateFormat.replace("%%", minutesInDate.toString() + "m")
            secondInDate > 0 -> dateFormat.replace("%%", secondInDate.toString() + "s")
            else -> dateFormat.replace("%%", "<1s")
        }
    }

    /**
     * The separator space is always added, so a post with no location ends in a trailing space.
     */
    val dateLocationString: String
        get() = dateString + " " + if (locationString!!.isNotEmpty()) "in " + locationString else ""

    val replyDateLocationString: String
        get() = replyDateString + " " + if (replyLocationString.isNotEmpty()) "in " + replyLocationString else ""

    /**
     * The transcript is wrapped in a span with a font family before conversion, so the styled
     * result keeps that font.
     */
    val attributedTranscript: Spannable
        get() {
            val styledText = String.format("<span style=\"font-family: 'HelveticaNeue'\">%s</span>", transcript)
            return Utils.getTextFromRawText(styledText) as Spannable
        }

    override val themeColorString: String?
        get() = parentClient?.themeColorString

    override val smallIconUrl: String?
        get() = parentClient?.smallIconURL

    /**
     * Main posts show the mentor's name only for the MENTOR type and a generic course title
     * otherwise; other posts show the author's nickname.
     */
    override fun getNotificationTitle(context: Context): String? {
        return if (isMain) {
            when {
                clientType == TargetClientType.MENTOR -> context.getString(R.string.player_mentor_intro_title, parentClient?.name)
                else -> context.getString(R.string.player_course_intro_title)
            }
        } else {
            userNickname
        }
    }

    override val notificationDescription: String?
        get() = title
    override val audioType: AudioType
        get() = AudioType.VOC

    /**
     * A new object is built on every access, and its getters read the current fields, so it
     * reflects later changes.
     */
    val targetClient: TargetClient
        get() = object : TargetClient {
            override val targetClientType: TargetClientType
                get() = clientType

            // Falls back to the open feed slug and a fixed colour when there is no parent client.
            override val targetClientSlug: String
                get() = parentClient?.slug ?: "open-feed-de"

            override val targetClientThemeColor: String
                get() = parentClient?.themeColorString ?: "6BDCDB"

        }

    override fun hashCode(): Int {
        return vocID
    }

    /**
     * A course slug takes priority, making this a COURSE post whose parent client is built from
     * the course fields.
     */
    override fun gsonPostProcess() {
        courseSlug?.let {
            clientType = TargetClientType.COURSE
            initParentClient(courseSlug, courseThemeColor, courseSmallLogo, courseLogoMedium)

        } ?: run {
            // The type is decided from the parent client Gson parsed from "client", before
            // initParentClient may replace that client with one built from clientSlug.
            clientType = parentClient?.slug?.let {
                if (it == "open-feed-de") {
                    TargetClientType.OPEN_FEED
                } else {
                    TargetClientType.MENTOR
                }
            } ?: run { TargetClientType.MENTOR }
            // If clientSlug is null the parsed parent client is kept, but its logo URLs are still
            // reset below.
            initParentClient(clientSlug, clientThemeColor, clientSmallLogo, clientLogoMedium)
        }
        parentClient?.gsonPostProcess()
        parentClient?.isTopMentor = clientIsTop
        // Scales duration by 1000 and truncates, so 2.5 becomes 2500.
        vocDuration = (duration * 1000).toInt()
    }

    /**
     * Does nothing at all when slug is null and there is no existing parent client, because every
     * later step goes through a null-safe call.
     */
    private fun initParentClient(slug: String?, themeColor: String?, smallLogo: String?, logoMedium: String?) {
        slug?.let {
            parentClient = Client(it)
        }
        themeColor?.let {
            parentClient?.themeColor = it
        }
        // Replaces any logo URLs already present, so a logo with a null argument ends up unset.
        parentClient?.logoUrls = ImageUrls()
        smallLogo?.let {
            parentClient?.logoUrls?.small = it
        }
        logoMedium?.let {
            parentClient?.logoUrls?.medium = it
        }
    }



    companion object {
        /**
         * Returns the Gson result as is; the derived fields stay at their defaults until
         * gsonPostProcess is called.
         */
        fun decode(json: String): Voc {
            return Gson().fromJson(json, Voc::class.java)
        }
    }
}
