/*
 * Sends screen views, user actions and user profile traits from the app to Segment and Firebase
 * Analytics. init must run first: it builds both clients into shared companion fields and
 * registers the Segment client as the library singleton that later Analytics.with calls return.
 * Each public log method picks a fixed name and key set from the companion constants and passes
 * them to logScreen or logEvents, which copy a string map into Segment Properties. logScreen also
 * sends the same view to Firebase directly. The trait methods read the stored user and pass Traits
 * to Segment identify.
 */
package com.aldevel.android.api.firebase

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.model.User

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Implements KoinComponent so the context field can be resolved through Koin's inject delegate.
 * Instances hold no other state, because both analytics clients live in the companion.
 */
class AnalyticsLoggerUtils : KoinComponent {
    companion object {

        //Screen
        private const val INTO_SCREEN = "Intro"
        private const val SIGNUP_SCREEN = "Signup"
        private const val SIGNIN_SCREEN = "Signin"
        private const val WELCOME_SCREEN = "Welcome"
        private const val COURSES_OVERVIEW_SCREEN = "CourseOverview"
        private const val MY_COURSES_SCREEN = "MyCourses"
        private const val CATEGORY_DETAIL_SCREEN = "CategoryDetail"
        /**
         * Parameter keys attached to screens. Several constants share one string, such as
         * mentor_slug, so different screens report that value under the same property name.
         */
        private const val CATEGORY_DETAIL_SCREEN_CATEGORY_SLUG = "category_slug"
        private const val COURSE_DETAIL_SCREEN = "CourseDetail"
        private const val COURSE_DETAIL_SCREEN_COURSE_SLUG = "course_slug"
        private const val MY_FEED_SCREEN = "MyFeed"
        private const val MENTOR_LIST_SCREEN = "MentorList"
        private const val MENTOR_SEARCH_SCREEN = "MentorSearch"
        private const val MENTOR_DETAIL_SCREEN = "MentorDetail"
        private const val MENTOR_DETAIL_SCREEN_MENTOR_SLUG = "mentor_slug"
        private const val VOC_DETAIL_SCREEN = "VocDetail"
        private const val VOC_DETAIL_SCREEN_VOC_SLUG = "voc_slug"
        private const val PROFILE_SCREEN = "Profile"
        private const val SETTINGS_SCREEN = "Settings"
        private const val SETTINGS_NOTIFICATION_SCREEN = "SettingsNotifications"
        private const val SETTINGS_UPDATE_NICKNAME_SCREEN = "SettingsUpdateNickname"
        private const val AUDIO_PLAYER_SCREEN = "AudioPlayer"
        private const val ASK_REPLY_SCREEN = "AskReply"
        private const val RECORD_SCREEN = "Record"
        private const val PUBLISH_SCREEN = "Publish"
        private const val CATEGORY_OVERVIEW_SCREEN = "CategoryOverview"
        private const val MENTOR_DETAIL_CLOSED_ACCESS_MENTOR_SLUG = "mentor_slug"
        private const val MENTOR_DETAIL_CLOSED_ACCESS_SCREEN = "MentorDetailClosedAccess"
        private const val ASK_PAYMENT_SCREEN_MENTOR_SLUG = "mentor_slug"
        private const val ASK_PAYMENT_SCREEN = "AskPayment"

        //Event
        private const val SIGNED_UP_EVENT = "Signed Up"
        /**
         * Event names are sent as Segment track names, and the constants that follow each one are
         * its property keys.
         */
        private const val SIGNED_UP_EVENT_USERNAME = "username"
        private const val SIGNED_UP_EVENT_EMAIL = "email"
        private const val SIGNED_IN_EVENT = "Signed In"
        private const val SIGNED_IN_EVENT_USERNAME = "username"
        private const val SIGNED_IN_EVENT_EMAIL = "email"
        private const val SIGNED_OUT_EVENT = "Signed Out"
        private const val SIGNED_OUT_EVENT_USERNAME = "username"
        private const val FORGOTTEN_PASSWORD_CLICKED_EVENT = "Forgotten Password Clicked"
        private const val PRIVACY_CLICKED_EVENT = "Privacy Clicked"
        private const val TERMS_CLICKED_EVENT = "Terms Clicked"
        private const val MENTORS_SEARCHED_EVENT = "Mentors Searched"
        private const val MENTORS_SEARCHED_EVENT_QUERY = "query"
        private const val MENTOR_FOLLOWED_EVENT = "Mentor Followed"
        private const val MENTOR_FOLLOWED_EVENT_MENTOR_SLUG = "mentor_slug"
        private const val MENTOR_UN_FOLLOWED_EVENT = "Mentor Unfollowed"
        private const val MENTOR_UN_FOLLOWED_EVENT_MENTOR_SLUG = "mentor_slug"
        private const val MENTOR_SHARED_EVENT = "Mentor Shared"
        private const val MENTOR_SHARED_EVENT_MENTOR_SLUG = "mentor_slug"
        private const val MENTOR_MAIN_AUDIO_PLAYED_EVENT = "Mentor Main Audio Played"
        private const val MENTOR_MAIN_AUDIO_PLAYED_EVENT_MENTOR_SLUG = "mentor_slug"
        private const val VOC_SHARED_EVENT = "Voc Shared"
        private const val VOC_SHARED_EVENT_MENTOR_SLUG = "mentor_slug"
        private const val VOC_SHARED_EVENT_VOC_SLUG = "voc_slug"
        private const val VOC_LIKED_EVENT = "Voc Liked"
        private const val VOC_LIKED_EVENT_MENTOR_SLUG = "mentor_slug"
        private const val VOC_LIKED_EVENT_VOC_SLUG = "voc_slug"
        /**
         * Property key and its two values, chosen by logVocLike and logVocUnLike through the
         * private logVocLicked.
         */
        private const val VOC_LIKED_EVENT_VOC_TYPE = "vote_type"
        private const val VOC_LIKED_EVENT_VOC_TYPE_UP = "up"
        private const val VOC_LIKED_EVENT_VOC_TYPE_DOWN = "down"
        private const val VOC_PLAYED_EVENT = "Voc Played"
        private const val VOC_PLAYED_EVENT_MENTOR_SLUG = "mentor_slug"
        private const val VOC_PLAYED_EVENT_VOC_SLUG = "voc_slug"
        private const val COURSE_LESSON_PLAYED_EVENT = "Course Lesson Played"
        private const val COURSE_LESSON_PLAYED_EVENT_COURSE_SLUG = "course_slug"
        private const val COURSE_LESSON_PLAYED_EVENT_COURSE_NAME = "course_name"
        private const val COURSE_LESSON_PLAYED_EVENT_LESSON_SLUG = "lesson_slug"
        private const val COURSE_LESSON_PLAYED_EVENT_LESSON_NAME = "lesson_name"
        private const val COURSE_ATTACHMENT_DOWNLOADED_EVENT = "Course Attachment Downloaded"
        private const val COURSE_ATTACHMENT_DOWNLOADED_EVENT_ATTACHMENT_NAME = "attachment_name"
        private const val COURSE_ATTACHMENT_DOWNLOADED_EVENT_COURSE_SLUG = "course_slug"
        private const val COURSE_ATTACHMENT_DOWNLOADED_EVENT_COURSE_NAME = "course_name"
        private const val COURSE_INTRO_PLAYED_EVENT = "Course Intro Played"
        private const val COURSE_INTRO_PLAYED_EVENT_COURSE_SLUG = "course_slug"
        private const val COURSE_INTRO_PLAYED_EVENT_COURSE_NAME = "course_name"
        private const val COURSE_DISCUSSION_PUBLISHED_EVENT = "Course Disussion Published"
        private const val COURSE_DISCUSSION_PUBLISHED_EVENT_COURSE_SLUG = "course_slug"
        private const val COURSE_DISCUSSION_LIKED_EVENT = "Course Discussion Liked"
        private const val COURSE_DISCUSSION_LIKED_EVENT_DISCUSSION_SLUG = "discussion_slug"
        private const val COURSE_DISCUSSION_LIKED_EVENT_VOTE_TYPE = "vote_type"
        private const val COURSE_DISCUSSION_LIKED_EVENT_VOTE_TYPE_UP = "up"
        private const val COURSE_DISCUSSION_LIKED_EVENT_VOTE_TYPE_DOWN = "down"
        private const val COURSE_DISCUSSION_LIKED_EVENT_COURSE_SLUG = "course_slug"
        private const val COURSE_DISCUSSION_LIKED_EVENT_COURSE_NAME = "course_name"


        //Traits
        private const val USER_TRAITS_USER_ID = "user_id"
        private const val USER_TRAITS_USERNAME = "username"
        private const val USER_TRAITS_EMAIL = "email"
        /**
         * Trait keys sent through identify. The signup type value is chosen from the isEmail flag:
         * true gives email, false gives facebook.
         */
        private const val USER_TRAITS_SIGNUP_SOURCE = "signup_source"
        private const val USER_TRAITS_SIGNUP_SOURCE_ANDROID = "android"
        private const val USER_TRAITS_SIGNUP_TYPE = "signup_type"
        private const val USER_TRAITS_SIGNUP_TYPE_EMAIL = "email"
        private const val USER_TRAITS_SIGNUP_TYPE_FACEBOOK = "facebook"



        /**
         * Created on the first getInstance call and reused after that. The clients are companion
         * fields, so any instance, including one built directly, shares them.
         */
        private var instance: AnalyticsLoggerUtils? = null
        fun getInstance() = instance ?: AnalyticsLoggerUtils().also { instance = it }

        /**
         * Set only by init. A logScreen call before init reads this uninitialized lateinit and
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var firebaseAnalytics: FirebaseAnalytics
        /**
         * Read only inside init. Later calls reach Segment through Analytics.with rather than
         * through this field.
         */
        private lateinit var segmentLogger: Analytics
    }

    /**
     * Resolved lazily by Koin on first access and used for every Analytics.with lookup. It is
     * separate from the context passed to init, which only configures the clients.
     */
    private val context: Context by inject()

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Builds a Segment client that uses the Firebase integration factory and records
        // application lifecycle events automatically.
        segmentLogger = Analytics.Builder(context, "YOUR_SEGMENT_WRITE_KEY")
                .use(FirebaseIntegration.FACTORY).trackApplicationLifecycleEvents().build()

        // Registers the built client as the Segment singleton, so Analytics.with(context)
        // elsewhere returns this configured client instead of a default one.
        Analytics.setSingletonInstance(segmentLogger)
    }

    /**
     * Copies every parameter into a Bundle, then writes the screen name under Firebase's
     * screen-name parameter last, so a parameter with that same key is overwritten. For example,
     * logCategoryDetailScreen("jazz") produces a bundle holding category_slug=jazz plus the screen
     * name CategoryDetail.
     */
    private fun logFirebaseScreen(event: String, screenName: String, params: HashMap<String, String?>?) {
        firebaseAnalytics.logEvent(event, Bundle().apply {
            params?.forEach {
                this.putString(it.key, it.value)
            }
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        })
    }

    /**
     * Sends a Segment track call. A null map, as the click events pass, yields empty Properties.
     * Nothing is logged to Firebase directly here; any Firebase copy comes only through the
     * Segment integration configured in init.
     */
    private fun logEvents(eventName: String, params: HashMap<String, String?>? = null) {
        Analytics.with(context).track(eventName, Properties().apply {
            params?.forEach {
                this.putValue(it.key, it.value)
            }
        })
    }

    /**
     * Records the view twice: as a Segment screen call, and as a Firebase SCREEN_VIEW event built
     * by logFirebaseScreen from the same map.
     */
    private fun logScreen(screenName: String, params: HashMap<String, String?>? = null) {
        Analytics.with(context).screen(screenName, Properties().apply {
            params?.forEach {
                this.putValue(it.key, it.value)
            }
        })

        logFirebaseScreen(FirebaseAnalytics.Event.SCREEN_VIEW, screenName, params)
    }

    /**
     * Takes id and nickname from the stored user but email from the caller. If no user is stored,
     * the let block is skipped and identify still runs with empty Traits.
     */
    fun updateUserTraitsLogin(email: String, isEmail: Boolean) {
        val userTrait = Traits()
        getCurrentUser()?.let {
            with(userTrait) {
                putValue(USER_TRAITS_USER_ID, it.id)
                putValue(USER_TRAITS_USERNAME, it.nickname)
                putValue(USER_TRAITS_EMAIL, email)
                if (isEmail) {
                    putValue(USER_TRAITS_SIGNUP_TYPE, USER_TRAITS_SIGNUP_TYPE_EMAIL)
                } else {
                    putValue(USER_TRAITS_SIGNUP_TYPE, USER_TRAITS_SIGNUP_TYPE_FACEBOOK)
                }
            }
        }

        updateUserTraits(userTrait)

    }

    /**
     * Same as the login variant, plus signup_source set to android, so only sign-up identify calls
     * carry the source trait.
     */
    fun updateUserTraitsSignUp(email: String, isEmail: Boolean) {
        val userTrait = Traits()
        getCurrentUser()?.let {
            with(userTrait) {
                putValue(USER_TRAITS_USER_ID, it.id)
                putValue(USER_TRAITS_USERNAME, it.nickname)
                putValue(USER_TRAITS_EMAIL, email)
                putValue(USER_TRAITS_SIGNUP_SOURCE, USER_TRAITS_SIGNUP_SOURCE_ANDROID)
                if (isEmail) {
                    putValue(USER_TRAITS_SIGNUP_TYPE, USER_TRAITS_SIGNUP_TYPE_EMAIL)
                } else {
                    putValue(USER_TRAITS_SIGNUP_TYPE, USER_TRAITS_SIGNUP_TYPE_FACEBOOK)
                }
            }
        }

        updateUserTraits(userTrait)

    }

    /**
     * Sends only the username trait, read from the stored user. The stored user must therefore
     * already hold the new nickname when this is called, or the old one is sent.
     */
    fun updateUserTraitsNicknameUpdated() {
        val userTrait = Traits()
        getCurrentUser()?.let {
            with(userTrait) {
                putValue(USER_TRAITS_USERNAME, it.nickname)
            }
        }

        updateUserTraits(userTrait)

    }

    /**
     * Every trait method ends here. Identify goes through the Segment singleton only, with no
     * direct Firebase call.
     */
    private fun updateUserTraits(userTraits: Traits) {
        Analytics.with(context).identify(userTraits);
    }

    /**
     * Reads the persisted user afresh on each call. The trait methods handle a null result by
     * skipping the user-based traits.
     */
    private fun getCurrentUser(): User? {
        return PersistDataHelper.shared.loadUser()
    }

    /**
     * Segment reset clears the stored user id and traits, so events sent after it are no longer
     * attributed to the previous user.
     */
    fun resetUserTailts(){
        Analytics.with(context).reset();
    }

    /**
     * Screens without parameters send only the screen name, to both Segment and Firebase.
     */
    fun logIntroScreen() {
        logScreen(INTO_SCREEN)
    }

    fun logSignupScreen() {
        logScreen(SIGNUP_SCREEN)
    }

    fun logSigninScreen() {
        logScreen(SIGNIN_SCREEN)
    }

    fun logWelcomeScreen() {
        logScreen(WELCOME_SCREEN)
    }

    fun logCoursesOverviewScreen() {
        logScreen(COURSES_OVERVIEW_SCREEN)
    }

    fun logMyCoursesScreen() {
        logScreen(MY_COURSES_SCREEN)
    }

    /**
     * The slug is attached under category_slug in both back ends. The other slug screens below
     * follow the same pattern with their own key.
     */
    fun logCategoryDetailScreen(slug: String) {
        logScreen(
                CATEGORY_DETAIL_SCREEN, hashMapOf(
                CATEGORY_DETAIL_SCREEN_CATEGORY_SLUG to slug
        )
        )
    }

    fun logCoursesDetailScreen(slug: String) {
        logScreen(
                COURSE_DETAIL_SCREEN, hashMapOf(
                COURSE_DETAIL_SCREEN_COURSE_SLUG to slug
        )
        )
    }

    fun logMyFeedScreen() {
        logScreen(MY_FEED_SCREEN)
    }

    fun logMentorListScreen() {
        logScreen(MENTOR_LIST_SCREEN)
    }

    fun logMentorSearchScreen() {
        logScreen(MENTOR_SEARCH_SCREEN)
    }

    fun logMentorDetailScreen(slug: String) {
        logScreen(
                MENTOR_DETAIL_SCREEN, hashMapOf(
                MENTOR_DETAIL_SCREEN_MENTOR_SLUG to slug
        )
        )
    }

    fun logVocDetailScreen(slug: String) {
        logScreen(
                VOC_DETAIL_SCREEN, hashMapOf(
                VOC_DETAIL_SCREEN_VOC_SLUG to slug
        )
        )
    }

    fun logProfileScreen() {
        logScreen(PROFILE_SCREEN)
    }

    fun logSettingsScreen() {
        logScreen(SETTINGS_SCREEN)
    }

    fun logSettingsNotificationScreen() {
        logScreen(SETTINGS_NOTIFICATION_SCREEN)
    }

    fun logSettingsUpdateNicknameScreen() {
        logScreen(SETTINGS_UPDATE_NICKNAME_SCREEN)
    }

    fun logAudioPlayerScreen() {
        logScreen(AUDIO_PLAYER_SCREEN)
    }

    fun logAskReplyScreen() {
        logScreen(ASK_REPLY_SCREEN)
    }

    fun logRecordScreen() {
        logScreen(RECORD_SCREEN)
    }

    fun logPublishScreen() {
        logScreen(PUBLISH_SCREEN)
    }

    fun logCategoryOverviewScreen() {
        logScreen(CATEGORY_OVERVIEW_SCREEN)
    }

    /**
     * Uses the same mentor_slug key string as the open mentor detail screen, so both screens
     * report the mentor under one property.
     */
    fun logMentorDetailClosedAccessScreen(slug: String) {
        logScreen(MENTOR_DETAIL_CLOSED_ACCESS_SCREEN, hashMapOf(
                MENTOR_DETAIL_CLOSED_ACCESS_MENTOR_SLUG to slug
        )
        )
    }

    fun logAskPaymentScreen(slug: String) {
        logScreen(ASK_PAYMENT_SCREEN, hashMapOf(
                ASK_PAYMENT_SCREEN_MENTOR_SLUG to slug
        )
        )
    }


    /**
     * Username and email go out as event properties only. Sign-up traits are sent separately
     * through updateUserTraitsSignUp.
     */
    fun logSignUp(username: String, email: String) {
        logEvents(
                SIGNED_UP_EVENT, hashMapOf(
                SIGNED_UP_EVENT_USERNAME to username,
                SIGNED_UP_EVENT_EMAIL to email
        )
        )
    }

    fun logSignIn(username: String, email: String) {
        logEvents(
                SIGNED_IN_EVENT, hashMapOf(
                SIGNED_IN_EVENT_USERNAME to username,
                SIGNED_IN_EVENT_EMAIL to email
        )
        )
    }

    fun logSignOut(username: String) {
        logEvents(
                SIGNED_OUT_EVENT, hashMapOf(
                SIGNED_OUT_EVENT_USERNAME to username
        )
        )
    }

    /**
     * Events without parameters are tracked with empty Properties.
     */
    fun logForgotPasswordClicked() {
        logEvents(
                FORGOTTEN_PASSWORD_CLICKED_EVENT
        )
    }

    fun logPrivacyClicked() {
        logEvents(PRIVACY_CLICKED_EVENT)
    }

    fun logTermsClicked() {
        logEvents(TERMS_CLICKED_EVENT)
    }

    /**
     * The query string is sent as given, with no trimming or length limit applied here.
     */
    fun logMentorsSearched(query: String) {
        logEvents(
                MENTORS_SEARCHED_EVENT, hashMapOf(
                MENTORS_SEARCHED_EVENT_QUERY to query
        )
        )
    }

    fun logMentorFollowed(clientSlug: String) {
        logEvents(
                MENTOR_FOLLOWED_EVENT, hashMapOf(
                MENTOR_FOLLOWED_EVENT_MENTOR_SLUG to clientSlug
        )
        )
    }

    fun logMentorUnfollowed(clientSlug: String) {
        logEvents(
                MENTOR_UN_FOLLOWED_EVENT, hashMapOf(
                MENTOR_UN_FOLLOWED_EVENT_MENTOR_SLUG to clientSlug
        )
        )
    }

    fun logMentorShared(clientSlug: String) {
        logEvents(
                MENTOR_SHARED_EVENT, hashMapOf(
                MENTOR_SHARED_EVENT_MENTOR_SLUG to clientSlug
        )
        )
    }

    fun logMentorMainAudioPlayed(clientSlug: String) {
        logEvents(
                MENTOR_MAIN_AUDIO_PLAYED_EVENT, hashMapOf(
                MENTOR_MAIN_AUDIO_PLAYED_EVENT_MENTOR_SLUG to clientSlug
        )
        )
    }

    /**
     * The numeric voc id is converted with toString and sent under the voc_slug key, so 42 becomes
     * "42". logVocPlay does the same, while the like methods take a slug string.
     */
    fun logVocShared(clientSlug: String, vocId: Int) {
        logEvents(
                VOC_SHARED_EVENT, hashMapOf(
                VOC_SHARED_EVENT_MENTOR_SLUG to clientSlug,
                VOC_SHARED_EVENT_VOC_SLUG to vocId.toString()
        )
        )
    }

    /**
     * Shared body of the two like methods. Only the vote type differs between them.
     */
    private fun logVocLicked(clientSlug: String, vocSlug: String, voteType: String) {
        logEvents(
                VOC_LIKED_EVENT, hashMapOf(
                VOC_LIKED_EVENT_MENTOR_SLUG to clientSlug,
                VOC_LIKED_EVENT_VOC_SLUG to vocSlug,
                VOC_LIKED_EVENT_VOC_TYPE to voteType
        )
        )
    }

    fun logVocLike(clientSlug: String, vocSlug: String){
        logVocLicked(clientSlug, vocSlug, VOC_LIKED_EVENT_VOC_TYPE_UP)
    }

    /**
     * Logs under the same Voc Liked event name as a like, so likes and unlikes are told apart only
     * by vote_type being down.
     */
    fun logVocUnLike(clientSlug: String, vocSlug: String){
        logVocLicked(clientSlug, vocSlug, VOC_LIKED_EVENT_VOC_TYPE_DOWN)
    }

    /**
     * Sends the mentor slug and the voc id as a string, keyed like logVocShared.
     */
    fun logVocPlay(clientSlug: String, vocId: Int) {
        logEvents(
                VOC_PLAYED_EVENT, hashMapOf(
                VOC_PLAYED_EVENT_MENTOR_SLUG to clientSlug,
                VOC_PLAYED_EVENT_VOC_SLUG to vocId.toString()
        )
        )
    }

    /**
     * All four values are sent as separate properties, so a lesson can be grouped under its course
     * by course_slug.
     */
    fun logCourseLessonPlayed(courseSlug: String, courseName: String, lessonSlug: String, lessonName: String){
        logEvents(
                COURSE_LESSON_PLAYED_EVENT, hashMapOf(
                COURSE_LESSON_PLAYED_EVENT_COURSE_SLUG to courseSlug,
                COURSE_LESSON_PLAYED_EVENT_COURSE_NAME to courseName,
                COURSE_LESSON_PLAYED_EVENT_LESSON_SLUG to lessonSlug,
                COURSE_LESSON_PLAYED_EVENT_LESSON_NAME to lessonName
        ))
    }

    /**
     * Attachment name plus course slug and name. No lesson information is included.
     */
    fun logCourseAttachmentDownloaded(attachmentName: String, courseSlug: String, courseName: String){
        logEvents(
                COURSE_ATTACHMENT_DOWNLOADED_EVENT, hashMapOf(
                COURSE_ATTACHMENT_DOWNLOADED_EVENT_ATTACHMENT_NAME to attachmentName,
                COURSE_ATTACHMENT_DOWNLOADED_EVENT_COURSE_SLUG to courseSlug,
                COURSE_ATTACHMENT_DOWNLOADED_EVENT_COURSE_NAME to courseName
        ))
    }

    fun logCourseIntroPlayed(courseSlug: String, courseName: String){
        logEvents(
                COURSE_INTRO_PLAYED_EVENT, hashMapOf(
                COURSE_INTRO_PLAYED_EVENT_COURSE_SLUG to courseSlug,
                COURSE_INTRO_PLAYED_EVENT_COURSE_NAME to courseName
        ))
    }

    /**
     * Carries only the course slug, unlike the other course events, which also send the course
     * name.
     */
    fun logCourseDiscussionPublished(courseSlug: String){
        logEvents(
                COURSE_DISCUSSION_PUBLISHED_EVENT, hashMapOf(
                COURSE_DISCUSSION_PUBLISHED_EVENT_COURSE_SLUG to courseSlug
                ))
    }

    /**
     * Called only by the up and down wrappers below, which fix the vote type to one of the two
     * constants.
     */
    private fun logCourseDiscussionLiked(discussionSlug: String, voteType: String, courseSlug: String, courseName: String){
        logEvents(
                COURSE_DISCUSSION_LIKED_EVENT, hashMapOf(
                COURSE_DISCUSSION_LIKED_EVENT_DISCUSSION_SLUG to discussionSlug,
                COURSE_DISCUSSION_LIKED_EVENT_VOTE_TYPE to voteType,
                COURSE_DISCUSSION_LIKED_EVENT_COURSE_SLUG to courseSlug,
                COURSE_DISCUSSION_LIKED_EVENT_COURSE_NAME to courseName
        ))
    }

    /**
     * Records an up vote on a course discussion.
     */
    fun logCourseDiscussionLikedUp(discussionSlug: String, courseSlug: String, courseName: String){
        logCourseDiscussionLiked(discussionSlug, COURSE_DISCUSSION_LIKED_EVENT_VOTE_TYPE_UP, courseSlug, courseName)
    }

    /**
     * Records a down vote under the same event name, distinguished only by vote_type being down.
     */
    fun logCourseDiscussionLikedDown(discussionSlug: String, courseSlug: String, courseName: String){
        logCourseDiscussionLiked(discussionSlug, COURSE_DISCUSSION_LIKED_EVENT_VOTE_TYPE_DOWN, courseSlug, courseName)
    }
}
