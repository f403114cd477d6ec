/*
 * Converts model values to and from column types Room can store: dates as epoch milliseconds, the
 * two enums as ordinals and the feature icon as its constant name. Room calls these paired methods
 * when it writes or reads matching entity fields.
 */
package com.aldevel.android.db.converter

import androidx.room.TypeConverter
import com.aldevel.android.db.entities.PlaylistType
import com.aldevel.android.model.CourseFeature
import com.aldevel.android.model.TargetClientType
import java.util.Date

/**
 * Class to convert data type to readable by Room types
 *
 */

class DataTypesConverter {
    @TypeConverter
    fun fromTimestap(value: Long?): Date? {
        // A null timestamp gives a null Date.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun fromPlaylistType(type: PlaylistType): Int {
        return type.ordinal
    }

    @TypeConverter
    fun toPlaylistType(value: Int): PlaylistType {
        // Stored values are ordinals, so reordering the constants changes what rows read back as,
        // and an out-of-range value throws.
        return PlaylistType.values()[value]
    }

    @TypeConverter
    fun fromTargetClientType(type: TargetClientType): Int {
        return type.ordinal
    }

    @TypeConverter
    fun toTargetClientType(value: Int): TargetClientType {
        return TargetClientType.values()[value]
    }

    @TypeConverter
    fun fromCourseFeatureIcon(type: CourseFeature.FeatureIcon): String {
        return type.name
    }

    @TypeConverter
    fun toCourseFeatureIcon(value: String): CourseFeature.FeatureIcon {
        // valueOf throws for a name that matches no constant, so renaming a constant breaks stored
        // rows.
        return CourseFeature.FeatureIcon.valueOf(value)
    }


}
