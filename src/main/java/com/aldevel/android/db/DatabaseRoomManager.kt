/*
 * A Room database that hands out the app's DAOs and holds the schema migrations from version 1 to
 * version 8 in its companion object. Room runs a migration when the stored version equals its
 * start version, then goes on to the next, so an install at version 3 passes through the steps for
 * 3 to 4, 4 to 5 and onward. Each step must leave tables that match the entities for its end
 * version, or Room's schema check fails when the database opens. singOut empties every table in
 * the background without dropping the schema.
 */
package com.aldevel.android.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.aldevel.android.db.daos.CategoryCourseJoinDao
import com.aldevel.android.db.daos.ClientDao
import com.aldevel.android.db.daos.CourseCategoryDao
import com.aldevel.android.db.daos.CourseDao
import com.aldevel.android.db.daos.CourseLessonDao
import com.aldevel.android.db.daos.DownloadedVocsDao
import com.aldevel.android.db.daos.PlaylistAudioJoinDao
import com.aldevel.android.db.daos.PlaylistDao
import com.aldevel.android.db.daos.VocsDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * Room's generated subclass supplies the body of each abstract DAO getter.
 */
abstract class DatabaseRoomManager : RoomDatabase(), KoinComponent {

    abstract fun clientDao(): ClientDao
    abstract fun vocsDao(): VocsDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun playlistAudioJoinDao(): PlaylistAudioJoinDao
    abstract fun downloadedVocsDao(): DownloadedVocsDao
    abstract fun courseDao(): CourseDao
    abstract fun courseLessonDao(): CourseLessonDao
    abstract fun courseCategoryDao(): CourseCategoryDao
    abstract fun categoryWithCoursesDao(): CategoryCourseJoinDao

    companion object {

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only lets a NOT NULL column be added when it has a non-null default, so
                // existing Client rows get 0 here.
                database.execSQL("ALTER TABLE Client ADD isConference INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Client ADD webViewLink TEXT")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Voc ADD isPodcast INTEGER NOT NULL DEFAULT 0")

            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps the step from failing if a DownloadedVoc table is already
                // present.
                database.execSQL("CREATE TABLE IF NOT EXISTS DownloadedVoc " +
                        "(vocId INTEGER PRIMARY KEY NOT NULL, downloadTime INTEGER NOT NULL DEFAULT 0)")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `Client` ADD COLUMN `descriptionLong` TEXT")
                database.execSQL("ALTER TABLE `Voc` ADD COLUMN courseSlug TEXT")
                database.execSQL("ALTER TABLE `Voc` ADD COLUMN clientType INTEGER NOT NULL DEFAULT 0")
                // The newlines and spaces inside the string are only whitespace to SQLite. Slug,
                // not id, is the primary key of Course.
                database.execSQL("CREATE TABLE `Course` (`clientSlug` TEXT," +
                        "`whatYouGet` TEXT, `whatYouLearn` TEXT," +
                        "\n                        `id` INTEGER NOT NULL, `slug` TEXT NOT NULL" +
                        ",`title` TEXT,`subtitle` TEXT, `themeColor` TEXT," +
                        "\n                        `descriptionShort` TEXT, `descriptionLong` TEXT," +
                        "\n                        `introductionAudioUrl` TEXT, `lessonsDurationTotal` INTEGER" +
                        ", `lessonsDurationAvg` REAL," +
                        "\n                        `isParticipant` INTEGER NOT NULL DEFAULT 0" +
                        ", `webUrlDE` TEXT, `webUrlEN` TEXT," +
                        "\n                        `smallIconURL` TEXT, `mediumIconURL` TEXT" +
                        ", `overview_smallIconURL` TEXT, " +
                        "\n                        `overview_mediumIconURL` TEXT, PRIMARY KEY(`slug`))")
                database.execSQL("\n                   CREATE TABLE CourseLesson (`courseSlug` TEXT" +
                        ", `id` INTEGER PRIMARY KEY NOT NULL\n                    , `index` INTEGER NOT NULL" +
                        ", `slug` TEXT, `title` TEXT, `type` TEXT, `description` TEXT\n" +
                        "                    , `descriptionLong` TEXT, `repliesCount` INTEGER NOT NULL" +
                        ", `audioUrl` TEXT, `duration` REAL NOT NULL\n" +
                        "                    , `smallIconURL` TEXT, `mediumIconURL` TEXT)\n                ")
                database.execSQL("\n                        CREATE TABLE `CourseAttachment` (`courseSlug` TEXT" +
                        ", `title` TEXT NOT NULL\n                        , `description` TEXT NOT NULL" +
                        ", `url` TEXT NOT NULL, PRIMARY KEY(`title`, `description`, `url`))\n                    ")
                database.execSQL("\n                        CREATE TABLE `CourseFeature` (`courseSlug` TEXT" +
                        ", `icon` TEXT NOT NULL, `text` TEXT NOT NULL\n                        , PRIMARY KEY(`icon`, `text`))\n                    ")
                // Playlist is rebuilt by create, copy, drop and rename, so the old lastVocIndex
                // and lastVocSeekTime values move into the renamed columns.
                database.execSQL("CREATE TABLE `Playlist2` (`id` INTEGER NOT NULL" +
                        ",`lastAudioIndex` INTEGER NOT NULL\n                    ,`lastAudioSeekTime` INTEGER NOT NULL" +
                        "\n                    ,`autoPlayNextEnabled` INTEGER NOT NULL\n                    ,`playlistType` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // playlistType is left out of the column list, so every copied row takes its
                // default of 0.
                database.execSQL("INSERT INTO `Playlist2` (`id`,`lastAudioIndex`,`lastAudioSeekTime`,`autoPlayNextEnabled`)" +
                        "\n                        SELECT `id`,`lastVocIndex`,`lastVocSeekTime`,`autoPlayNextEnabled`\n                        FROM `PlayList`\n                    ")
                // The old table must be dropped before the rename, because SQLite table names
                // ignore case and PlayList and Playlist would collide.
                database.execSQL("DROP TABLE `PlayList`")
                database.execSQL("ALTER TABLE Playlist2 RENAME TO Playlist")
                database.execSQL("\n                       CREATE TABLE `PlaylistAudioJoin` (`playlistId`" +
                        " INTEGER NOT NULL, `audioId` INTEGER NOT NULL" +
                        "\n                        , `audioOrder` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `audioId`)) " +
                        "\n                    ")
                // vocId and vocOrder from the old join table become audioId and audioOrder; the
                // old table is dropped only after the copy.
                database.execSQL("\n                    INSERT INTO PlaylistAudioJoin (`playlistId` " +
                        ",`audioId` , `audioOrder`)" +
                        "\n                    SELECT `playListId`,`vocId`,`vocOrder`" +
                        "\n                    FROM PlaListVocJoin\n                " +
                        "")
                database.execSQL("DROP TABLE `PlaListVocJoin`")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT 0 gives existing Course rows a value, which NOT NULL requires.
                database.execSQL("ALTER TABLE `Course` ADD COLUMN lessonsCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE TABLE `CourseCategory` (`description` TEXT, `slug` TEXT NOT NULL" +
                        ", `title` TEXT NOT NULL, `smallIconURL` TEXT, `order` INTEGER NOT NULL DEFAULT 0" +
                        ", `mediumIconURL` TEXT, PRIMARY KEY(`slug`))")
                database.execSQL("CREATE TABLE `CategoryCourseJoin` (`categorySlug` TEXT NOT NULL" +
                        ", `courseSlug` TEXT NOT NULL, PRIMARY KEY(`categorySlug`, `courseSlug`))")
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `Course` ADD COLUMN hasLessons INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // courseSlug becomes NOT NULL and joins the primary key, so the same icon and text
                // can be stored for different courses.
                database.execSQL("CREATE TABLE NewCourseFeature(\n" +
                        "                    `courseSlug` TEXT NOT NULL, `icon` TEXT NOT NULL DEFAULT 'no_icon'\n" +
                        "                    ,`text` TEXT NOT NULL" +
                        "\n                    , PRIMARY KEY(`icon`, `text`, `courseSlug`))\n                    ")
                // The old key was (icon, text), so adding courseSlug cannot create duplicate keys.
                // Any old row with a null courseSlug breaks the new NOT NULL rule, and the
                // statement then fails.
                database.execSQL("INSERT INTO `NewCourseFeature` (`courseSlug`,`icon`,`text`)" +
                        "\n                        SELECT `courseSlug`,`icon`,`text`\n                        FROM `CourseFeature`\n                    ")
                database.execSQL("DROP TABLE `CourseFeature`")
                database.execSQL("ALTER TABLE NewCourseFeature RENAME TO CourseFeature")
            }
        }
    }

    /**
     * clearAllTables runs on the IO dispatcher because Room rejects it on the main thread. The
     * call returns at once and the clearing ends later, or never if the scope is cancelled first.
     */
    fun singOut(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            this@DatabaseRoomManager.clearAllTables()
        }
    }

    interface DatabaseListener {
        fun onDatabaseCreated()
    }
}
