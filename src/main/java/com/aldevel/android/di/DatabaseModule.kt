/*
 * Builds a single Room database for the app through Koin and registers each DAO as a singleton
 * taken from it. Every DAO definition resolves that database with get, so all DAOs share one
 * database instance, and Koin creates each one lazily on first request.
 */
package com.aldevel.android.di

import android.content.Context
import androidx.room.Room
import com.aldevel.android.db.DatabaseRoomManager
import com.aldevel.android.db.daos.CategoryCourseJoinDao
import com.aldevel.android.db.daos.ClientDao
import com.aldevel.android.db.daos.CourseCategoryDao
import com.aldevel.android.db.daos.CourseDao
import com.aldevel.android.db.daos.CourseLessonDao
import com.aldevel.android.db.daos.DownloadedVocsDao
import com.aldevel.android.db.daos.PlaylistAudioJoinDao
import com.aldevel.android.db.daos.PlaylistDao
import com.aldevel.android.db.daos.VocsDao
import org.koin.dsl.module

val databaseModule = module {
    single {
        // Room runs these migrations in sequence when it opens an older database file, so every
        // schema version bump needs its step added here or opening an upgraded install fails.
        Room.databaseBuilder(
                get<Context>(),
                DatabaseRoomManager::class.java,
                "vocs_database.db"
            )
            .addMigrations(
                DatabaseRoomManager.MIGRATION_1_2,
                DatabaseRoomManager.MIGRATION_2_3,
                DatabaseRoomManager.MIGRATION_3_4,
                DatabaseRoomManager.MIGRATION_4_5,
                DatabaseRoomManager.MIGRATION_5_6,
                DatabaseRoomManager.MIGRATION_6_7,
                DatabaseRoomManager.MIGRATION_7_8,
            )
            .build()
    }

    // DAOs:
    single<PlaylistDao> {
        // Typing the single as PlaylistDao makes Koin register it under that interface.
        get<DatabaseRoomManager>().playlistDao()
    }

    single<VocsDao> {
        get<DatabaseRoomManager>().vocsDao()
    }

    single<ClientDao> {
        get<DatabaseRoomManager>().clientDao()
    }

    single<PlaylistAudioJoinDao> {
        get<DatabaseRoomManager>().playlistAudioJoinDao()
    }

    single<DownloadedVocsDao> {
        get<DatabaseRoomManager>().downloadedVocsDao()
    }

    single<CourseDao> {
        get<DatabaseRoomManager>().courseDao()
    }

    single<CourseLessonDao> {
        get<DatabaseRoomManager>().courseLessonDao()
    }

    single<CourseCategoryDao> {
        get<DatabaseRoomManager>().courseCategoryDao()
    }

    single<CategoryCourseJoinDao> {
        // Callers request this as CategoryCourseJoinDao, whatever the accessor is named.
        get<DatabaseRoomManager>().categoryWithCoursesDao()
    }
}
