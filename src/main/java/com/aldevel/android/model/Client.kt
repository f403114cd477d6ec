/*
 * Models a mentor client as Gson maps it from JSON and presents it through TargetClient with the
 * MENTOR type. After decode, gsonPostProcess fills smallIconURL and mediumIconURL from logoUrls
 * and replaces nulls in non-null fields; until it runs, both icon URLs stay empty. Identity rests
 * on slug alone: equals and hashCode both use it. getMainAudioFakeVoc derives a non-positive id
 * from the slug hash to wrap audioURL as a Voc that points back to this client.
 */
package com.aldevel.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.aldevel.android.helper.PostProcessable
import java.io.Serializable

class Client: Serializable, TargetClient, PostProcessable
{
    var    slug: String = ""
    var    name: String = ""
    @SerializedName("description")
    var    description: String = ""
    @SerializedName("description_long")
    var    descriptionLong: String? = ""

    @SerializedName("logo_urls")
    var    logoUrls: ImageUrls? = null
    var    smallIconURL: String = ""
    var    mediumIconURL: String = ""

    @SerializedName("main_audio_url")
    var    audioURL: String = ""

    @SerializedName("theme_color")
    var   themeColor: String = ""
    @SerializedName("mentor_for")
    var   mentorFor: String? = null

    @SerializedName("vocs_count")
    var   vocsCount: Int = 0
    @SerializedName("new_voc_count")
    var   newVocsCount: Int = 0
    @SerializedName("webview_link")
    var   webViewLink: String? = null
    @SerializedName("sales_link")
    var   salesURL: String = ""
    @SerializedName("is_top")
    var   isTopMentor: Boolean = false
    @SerializedName("member")
    var   following: Boolean = false
    @SerializedName("is_closed")
    var   isClosed: Boolean = false
    @SerializedName("has_access")
    var   hasAccess: Boolean = false
    @SerializedName("is_conference")
    var isConference: Boolean = false
    @SerializedName("is_secret_voc_enabled")
    var isSecretVocEnabled: Boolean = false
    @SerializedName("secret_voc_price")
    var secretVocPrice: String = "00.00"

    // There is no SerializedName here, so Gson reads and writes the key memberships_count,
    // matching the field name as written.
    var    memberships_count: Int = 0

    @SerializedName("is_official")
    var    isOfficial: Boolean = false

    // Stays -1 until getMainAudioFakeVoc overwrites it with the id derived from the slug.
    var    mainVocId = -1

    constructor()
    {
    }

    constructor(slug: String, themeColor: String)
    {
        this.slug = slug
        this.themeColor = themeColor
    }

    constructor(slug: String)
    {
        this.slug = slug
    }


    // Gson writes every non-transient field, including the derived icon URLs and mainVocId, so a
    // copy decoded from this text keeps them even without post-processing.
    fun encode(): String
    {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object
    {
        // Returns the plain Gson result without calling gsonPostProcess, so icon URLs are empty
        // unless the caller runs it or the JSON came from encode.
        fun decode(json: String?): Client
        {
            val gson = Gson()
            return gson.fromJson(json, Client::class.java)
        }
    }

    fun getMembershipsCountString(): String
    {
        return memberships_count.toString()
    }

    // An empty themeColor falls back to the default colour; any other value only gets a leading
    // hash, so FF8800 becomes #FF8800 and is not checked as hex.
    val themeColorString: String
        get()
    {
        var themeColor = this.themeColor
        if (themeColor.isEmpty())
        {
            themeColor = "#6BDCDB"
        }
        else
        {
            themeColor = "#" + themeColor
        }

        return themeColor
    }

    // With no audio this returns null; otherwise the slug hash is made non-positive, so a hash of
    // 42 or -42 both give -42, and the value is also written to mainVocId.
    fun getMainAudioFakeVoc(): Voc?
    {
        if(audioURL.isNullOrEmpty())
            return null

        mainVocId = Math.abs(slug.hashCode()) * -1
        val main = Voc(mainVocId, audioURL)
        main.parentClient = this
        return main
    }

    // Two clients with the same slug are equal even if every other field differs; hashCode also
    // hashes only slug, so the two stay consistent in sets and maps.
    override fun equals(other: Any?): Boolean
    {
        return if(other is Client) { (this.slug == other.slug)} else false
    }

    override fun hashCode(): Int
    {
        return slug.hashCode()
    }

    override val targetClientSlug: String
        get()
    {
        return slug
    }

    override val targetClientType: TargetClientType
        get()
    {
        return TargetClientType.MENTOR
    }

    override val targetClientThemeColor: String
        get()
    {
        return themeColorString
    }

    override fun gsonPostProcess()
    {
        // Derive the icon URLs from the nested logo urls and replace nulls left by Gson

        smallIconURL = logoUrls?.small ?: ""
        mediumIconURL = logoUrls?.medium ?: ""

        // description is declared non-null, but Gson sets fields by reflection past Kotlin's null
        // checks, so a JSON null can land here and this elvis still matters.
        description = description ?: ""

        audioURL = audioURL ?: ""
    }
}
