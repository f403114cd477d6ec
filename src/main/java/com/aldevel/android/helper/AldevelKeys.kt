/*
 * Gathers the app's shared fixed values in one companion object: length limits, an interval
 * number, string keys grouped under comments for intent extras, filters, logins, vocs, users and
 * push notifications, HTTP header names, and the values a notification type is matched against.
 * Nothing here holds state or runs logic, and each entry is read-only. A key only links two pieces
 * of code when the writer and the reader of the same data both use it. Several names share one
 * string value, which matters wherever two of them meet in the same map or bundle.
 */
package com.aldevel.android.helper

/**
 * Declares no abstract members, so the interface only serves as the name the companion is reached
 * through, as AldevelKeys.TOKEN from Kotlin.
 */
interface AldevelKeys {
    /**
     * Entries marked const are inlined at every use site. The plain val entries are read through a
     * getter on the companion, and from Java as AldevelKeys.Companion.getX().
     */
    companion object {
        val EMPTY = ""

        /**
         * TITLE_CHARACTER_MAX has no matching minimum in this object, unlike nicknames and
         * passwords.
         */
        val TITLE_CHARACTER_MAX = 150
        val NICKNAME_CHARACTER_MAX = 30

        /**
         * With NICKNAME_CHARACTER_MIN at 3 and NICKNAME_CHARACTER_MAX at 30, the range 3..30 is
         * non-empty; raising the minimum above the maximum would leave no nickname length that
         * meets both bounds.
         */
        val NICKNAME_CHARACTER_MIN = 3
        val PASSWORD_CHARACTER_MIN = 6

        /**
         * The L suffix makes this a Long, so it can be passed where a Long is expected without
         * conversion; the declaration fixes no unit.
         */
        val UPDATE_INTERVAL = 40L

        val DATA = "data"
        val DEVICE_ID = "device_id"
        val TOKEN = "token"
        /**
         * Same value as AUTHENTICATION_REFRESH_TOKEN, so both names read and write the same map
         * entry.
         */
        val REFRESH_TOKEN = "refresh_token"
        val LATITUDE = "latitude"
        val LONGITUDE = "longitude"
        val TYP = "typ"

        val REASON = "reason"

        val AUDIO = "audio"
        val TITLE = "title"
        val PARENT_ID = "parent_id"
        const val CHARGE_USER = "charge_user"

        val SECRET = "secret"

        /**
         * The five divider values are all distinct, so equality against any one of them matches
         * only that divider.
         */
        val PLACEHOLDER_DIVIDER_TOP_CLIENTS = "placeholder_divider_top_clients"
        val PLACEHOLDER_DIVIDER_SUGGESTIONS = "placeholder_divider_suggestions"
        val PLACEHOLDER_DIVIDER_MYCLIENTS = "placeholder_divider_myclients"
        val PLACEHOLDER_DIVIDER_OWNER_CLIENTS = "placeholder_divider_ownerclients"
        val PLACEHOLDER_DIVIDER_NEW_CONGRESSES = "placeholder_divider_new_congresses"

        val SHOW_IN_FEED = "show_in_feed"

        // intent extras
        val EXTRA_VOC = "voc"
        /**
         * Same value as BANNER_VOC_ID. In one Bundle, putting both writes a single entry, and the
         * last put wins.
         */
        val EXTRA_VOC_ID = "voc_id"
        const val EXTRA_CLIENT_TAB_TO_OPEN = "EXTRA_CLIENT_TAB_TO_OPEN"
        const val EXTRA_RELOAD_CLIENT = "EXTRA_RELOAD_CLIENT"
        val EXTRA_CLIENT = "client"
        const val EXTRA_CLIENT_SLUG = "EXTRA_CLIENT_SLUG"
        val EXTRA_CLIENTS = "clients"
        val EXTRA_TOP_CLIENTS = "top_clients"
        val EXTRA_MEMBER_CLIENTS = "members_clients"
        val EXTRA_VOCS = "vocs"
        val EXTRA_SHOULDSCROLLTOVOC = "shouldscrolltovoc"
        val EXTRA_CLIENTSPEAKSSECTION = "clientspeakssection"
        val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_SHOW_CONGRATULATIONS_DIALOG = "EXTRA_SHOW_CONGRATULATIONS_DIALOG"
        val EXTRA_SECRET = "EXTRA_SECRET"
        const val EXTRA_FOLLOW_CLIENT = "EXTRA_FOLLOW_CLIENT"
        /**
         * The Bundle key is the value EXTRA_CATEGORY, not the constant's name, so a lookup by the
         * literal "EXTRA_COURSE_CATEGORY" finds nothing.
         */
        const val EXTRA_COURSE_CATEGORY = "EXTRA_CATEGORY"
        const val EXTRA_COURSE = "EXTRA_COURSE"
        const val EXTRA_OPEN_COURSE_OVERVIEW = "EXTRA_OPEN_COURSE_OVERVIEW"

        // intent extras finishing details on back press
        val EXTRA_FINISH_DETAILS_ON_BACK = "EXTRA_FINISH_DETAILS_ON_BACK"

        val EXTRA_AUDIO_DURATION = "EXTRA_AUDIO_DURATION"

        val EXTRA_WEBVIEW_URL = "EXTRA_WEBVIEW_URL"
        val EXTRA_WEB_URL = "EXTRA_WEB_URL"

        /**
         * Standard HTTP header names. HTTP treats header names case-insensitively, so their
         * capitalisation does not affect matching.
         */
        val ACCEPT = "Accept"
        val CONTENT_TYPE = "Content-Type"
        val AUTHORIZATION = "Authorization"

        val PREFERENCES = "preferences"
        val PREFERENCES_VOC_COUNTS = "preferences_voc_counts"
        val USER = "user"
        val AUTHENTICATION = "auth"
        const val SETTINGS = "settings"

        val CURRENT_FILTER = "current_filter"

        /**
         * Three distinct onboarding values; any other string matches none of them.
         */
        val ONBOARDING_TYPE_COMMUNITY = "community"
        val ONBOARDING_TYPE_MENTORS = "mentors"
        val ONBOARDING_TYPE_PROFILE = "profile"

        // filter
        val FILTER_ORDER = "order"
        val FILTER_QUERY = "query"
        val FILTER_PAGE = "page"
        val FILTER_SCOPE = "scope"
        val FILTER_CATEGORY = "category"

        // voc
        val VOC_AUDIO_DURATION = "audio_duration"

        // banner
        val BANNER_ID = "id"
        val BANNER_TYPE = "type"
        val BANNER_IMAGE_URL = "image_url"
        val BANNER_CLIENT_SLUG = "client_slug"
        val BANNER_VOC_ID = "voc_id"
        val BANNER_WEBVIEW_URL = "webview_url"
        val BANNER_WEB_URL = "web_url"

        // client
        val CLIENT_SLUG = "slug"
        val CLIENT_NAME = "name"
        val CLIENT_DESCRIPTION = "description"
        val CLIENT_MEMBERSHIPS_COUNT = "memberships_count"
        val CLIENT_ICON_URLS = "logo_urls"
        val CLIENT_ICON_SMALL = "small"
        val CLIENT_ICON_MEDIUM = "medium"
        val CLIENT_AUDIO_URL = "main_audio_url"
        val CLIENT_THEMECOLOR = "theme_color"
        val CLIENT_FOLLOWING = "member"
        val CLIENT_VOCS_COUNT = "vocs_count"
        const val CLIENT_IS_TOP_MENTOR = "is_top"
        val SECRET_VOC_PRICE = "secret_voc_price"
        val IS_SECRET_VOC_ENABLED = "is_secret_voc_enabled"
        val CLIENT_IS_CLOSED = "is_closed"
        val CLIENT_HAS_ACCESS = "has_access"
        val CLIENT_SALES_LINK = "sales_link"
        val CLIENT_ACCESS_CODE = "access_code"
        val CLIENT_IS_OFFICIAL = "is_official"
        val CLIENT_MENTOR_FOR = "mentor_for"
        const val CLIENT_IS_CONFERENCE = "is_conference"
        const val CLIENT_WEB_VIEW_LINK = "webview_link"

        // login params
        val LOGIN_EMAIL = "email"
        val LOGIN_PASSWORD = "password"
        val LOGIN_TOKEN = "token"
        val LOGIN_LOCALE = "locale"
        const val PARAM_FACEBOOK_TOKEN = "facebook_token"

        // registration params
        val REG_EMAIL = "email"
        val REG_PASSWORD = "password"
        val REG_NICKNAME = "nickname"
        val REG_NEWSLETTER = "newsletter"
        val REG_TOKEN = "token"
        val REG_LOCALE = "locale"

        // authentication params
        const val AUTHENTICATION_NICKNAME = "nickname"
        /**
         * AUTHENTICATION_AUTH_TOKEN_ENCRYPTION_ACCESS below holds this same value, auth_token, so
         * both names address one entry in any map keyed by them.
         */
        const val AUTHENTICATION_AUTH_TOKEN = "auth_token"
        const val AUTHENTICATION_REFRESH_TOKEN = "refresh_token"
        const val AUTHENTICATION_TYPE = "type"
        const val AUTHENTICATION_EXPIRES_AT = "expires_at"
        const val AUTHENTICATION_USER_ID = "user_id"
        const val AUTHENTICATION_FIREBASE_DEVICE_TOKEN = "firebase_device_token"
        const val AUTHENTICATION_EMAIL = "email"
        const val AUTHENTICATION_IS_NEW_USER = "is_new_user"
        const val AUTHENTICATION_AUTH_TOKEN_ENCRYPTION_ACCESS = "auth_token"

        // voc params
        const val VOC_ID = "id"
        const val VOC_TITLE = "title"
        const val VOC_SCORE = "score"
        const val VOC_REPLIES_COUNT = "replies_count"
        const val VOC_REPLIES = "replies"
        const val VOC_AUDIO_URL = "audio_url"
        const val VOC_EXTERNAL_AUDIO_URL = "external_audio_url"
        const val VOC_TRANSCRIPT = "transcript"
        const val VOC_USER_ID = "user_id"
        const val VOC_USER_NICKNAME = "user_nickname"
        const val VOC_USER_CLIENT_SLUG = "user_client_slug"
        const val VOC_USER_CLIENT_LOGO_MEDIUM = "user_client_logo_medium"
        const val VOC_USER_CLIENT_THEME_COLOR = "user_client_theme_color"
        const val VOC_CREATED_AT = "created_at"
        const val VOC_SLUG = "slug"
        const val VOC_WEB_URL = "web_url"
        const val VOC_FOLLOWING = "following"
        const val VOC_VOTED = "voted"
        const val VOC_CLIENT_NAME = "client_name"
        const val VOC_CLIENT_SLUG = "client_slug"
        const val VOC_CLIENT_MEDIUM_LOGO = "client_logo_medium"
        const val VOC_CLIENT_SMALL_LOGO = "client_logo_small"
        const val VOC_CLIENT_THEMECOLOR = "client_theme_color"
        const val VOC_CLIENT_IS_TOP_MENTOR = "client_is_top"
        const val VOC_CLIENT_USER_NICKNAME = "client_user_nickname"
        const val VOC_COURSE_NAME = "course_name"
        const val VOC_COURSE_SLUG = "course_slug"
        const val VOC_COURSE_MEDIUM_LOGO = "course_logo_medium"
        const val VOC_COURSE_SMALL_LOGO = "course_logo_small"
        const val VOC_COURSE_THEME_COLOR = "course_theme_color"
        const val VOC_PARENT_ID = "parent_id"
        const val VOC_PARENT_CLIENT = "client"
        const val VOC_PLAY_COUNT = "play_count"
        const val VOC_DURATION = "duration"
        const val VOC_SECRET = "secret"
        const val VOC_REPLY_CREATED_AT = "reply_created_at"
        const val VOC_REPLY_CITY = "reply_city"
        const val VOC_CITY = "city"
        /**
         * The key sent and read is the value created_by_channel_owner, which differs from the
         * constant's name.
         */
        const val VOC_CREATED_BY_CLIENT_OWNER = "created_by_channel_owner"
        const val VOC_SECRET_REPLIES_ALLOWED = "secret_replies_allowed"
        const val VOC_IS_CLIENT_REPLY = "is_client_reply"
        const val VOC_CLIENT_MEMBER = "client_member"

        // user params
        const val USER_ID = "id"
        const val USER_NICKNAME = "nickname"
        const val USER_EMAIL = "email"
        const val USER_POINTS = "points"
        const val USER_FAVORITES = "followed_vocs"
        const val USER_VOCS = "vocs"
        const val USER_REPLIES = "reply_vocs"
        /**
         * As with the line above, the stored key is the value owner_of, not a form of the
         * constant's name.
         */
        const val USER_OWNING_CHANNELS = "owner_of"
        const val USER_ACCEPTED_TERMS = "accepted_terms"

        //payment params
        const val PAYMENT_INFO = "payment_info"
        const val PAYMENT_METHOD_NONCE = "payment_method_nonce"

        // downloaded vocs
        const val DOWNLOADED_VOCS = "downloaded_vocs"
        /**
         * The value ends in upper-case IDS. A lookup with downloaded_vocs_ids would not match,
         * because string keys are case-sensitive.
         */
        const val DOWNLOADED_VOCS_IDS = "downloaded_vocs_IDS"

        const val NEW_VOCS_COUNT = "new_voc_count"

        // push notification keys
        const val NOTIFICATION_TYPE = "type"
        const val NOTIFICATION_MESSAGE = "message"

        /**
         * Type values mix upper snake case such as REPLY with capitalised words such as
         * CourseCategory. Kotlin String equality is case-sensitive, so an incoming
         * "courseCategory" would match neither NOTIFICATION_TYPE_OPEN_COURSE_CATEGORY nor any
         * other type here.
         */
        const val NOTIFICATION_TYPE_REPLY = "REPLY"
        const val NOTIFICATION_TYPE_REPLY_FOLLOWED = "REPLY_FOLLOWED"
        const val NOTIFICATION_TYPE_REPLY_VOTED = "REPLY_VOTED"
        const val NOTIFICATION_TYPE_PODCAST = "PODCAST"
        const val NOTIFICATION_TYPE_OPEN_CLIENT = "OPEN_CLIENT"
        const val NOTIFICATION_TYPE_OPEN_WEBVIEW = "OPEN_WEBVIEW"
        const val NOTIFICATION_TYPE_OPEN_WEB = "OPEN_WEB"
        const val NOTIFICATION_TYPE_PRIVATE_QUESTION = "PRIVATE_QUESTION"
        const val NOTIFICATION_TYPE_OPEN_COURSE_CATEGORY = "CourseCategory"
        const val NOTIFICATION_TYPE_OPEN_COURSE_OVERVIEW = "CourseOverview"
        const val NOTIFICATION_TYPE_OPEN_COURSE_DETAIL = "CourseDetail"
        const val NOTIFICATION_TYPE_CLIENT_OWNER_PUBLISHED = "CLIENT_OWNER_PUBLISHED"
        const val NOTIFICATION_TYPE_USER_PUBLISHED = "USER_PUBLISHED"

        const val IS_PODCAST = "is_podcast"

        /**
         * Unlike IS_PODCAST above, this value is upper case, so the two follow different spellings
         * even though their names look alike.
         */
        const val IS_PRIVATE_QUESTION = "IS_PRIVATE_QUESTION"

        val PLAYER_SPEED = "PLAYER_SPEED"

        /**
         * A hyphenated value, not a snake_case key like most entries, compared as an exact string
         * wherever it is used.
         */
        const val COMMUNITY_SLUG = "open-feed-de"
    }
}
