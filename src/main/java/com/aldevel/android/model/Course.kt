/*
 * Models a course as Gson maps it; as a data class it takes equals and hashCode only from slug and
 * themeColor, its constructor properties. id is set at construction from the absolute slug hash,
 * while getMainVocId gives the negated value, the same formula Client uses for its fake voc id.
 * getMainAudio turns the introduction audio into a Voc under a synthetic Client built from the
 * course slug, colour and overview images, and TargetClient presents the course as COURSE.
 */
package com.aldevel.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Course(
	val slug: String,
	@SerializedName("theme_color")
	val themeColor: String? = "6BDCDB"
) : Serializable, TargetClient
{
	// For the same slug, id and getMainVocId differ only in sign: a hash of -7 gives id 7 and main
	// voc id -7.
	var id: Int = Math.abs( slug.hashCode() )
	var title: String? = null
	var subtitle: String? = null
	@SerializedName("description_short")
	var descriptionShort: String? = null
	@SerializedName("description_long")
	var descriptionLong: String? = null
	@SerializedName("what_you_learn")
	var whatYouLearn: String? = null
	@SerializedName("image_urls")
	var imageUrls: ImageUrls? = null
	@SerializedName("overview_image_urls")
	var overviewImageUrls: ImageUrls? = null
	@SerializedName("introduction_audio_url")
	var introductionAudioUrl: String? = null
	@SerializedName("what_you_get")
	var whatYouGet: String? = null
	@SerializedName("lessons_count")
	var lessonsCount: Int = 0
	@SerializedName("lessons_duration_total")
	var lessonsDurationTotal: Int? = null
	@SerializedName("lessons_duration_avg")
	var lessonsDurationAvg: Float? = null
	@SerializedName("web_url_en")
	var webUrlEN: String? = null
	@SerializedName("web_url_de")
	var webUrlDE: String? = null

	@SerializedName("mentor")
	var client: Client? = null
	var features: List<CourseFeature>? = null
	var attachments: List<CourseAttachment>? = null
	var lessons: List<CourseLesson>? = null

    @SerializedName("is_participant")
    var isParticipant: Boolean = false

	var clientSlug: String? = client?.slug
	var hasLessons: Boolean = false

	// Slug and theme colour are empty here, so id is 0 and courseThemeColor is "#".
	constructor(title: String, imgUrl: String, lessonsDuration: Int, lessonsCount: Int, webUrl: String) : this("","")
	{
		this.title = title
        this.overviewImageUrls = ImageUrls()
		this.overviewImageUrls?.medium = imgUrl
		this.lessonsCount = lessonsCount
		this.lessonsDurationTotal = lessonsDuration
		this.webUrlEN = webUrl
	}

	// TargetClient implementation

	override val targetClientSlug: String
		get()
	{
		return slug
	}

	override val targetClientType: TargetClientType
		get()
	{
		return TargetClientType.COURSE
	}

	override val targetClientThemeColor: String
		get()
	{
		return courseThemeColor
	}

	// Functions

	fun getMainAudio(): Voc? {

        if(introductionAudioUrl.isNullOrEmpty())
            return null

        // The !! cannot fail because the null-or-empty check above has already returned.
        val main = Voc( getMainVocId(), introductionAudioUrl!! )
        // The synthetic client has no logoUrls, so its icons come from the course overview images
        // below; running gsonPostProcess on it would reset them to empty.
        val mainClient = Client( slug, themeColor ?: "6BDCDB" )

        mainClient.smallIconURL = overviewImageUrls?.small ?: ""
        mainClient.mediumIconURL = overviewImageUrls?.medium ?: ""

        main.parentClient = mainClient
        main.clientType = TargetClientType.COURSE
        main.title = title
        main.courseSlug = slug

        return main
	}

	// A null themeColor gives #6BDCDB; unlike Client.themeColorString, an empty value is not
	// replaced with the default.
	val courseThemeColor: String
		get()
	{
		return "#" + ( themeColor ?: "6BDCDB" )
	}

	fun getMainVocId(): Int {
		return Math.abs( slug.hashCode() ) * -1
	}
}
