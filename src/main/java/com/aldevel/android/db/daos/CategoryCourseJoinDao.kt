package com.aldevel.android.db.daos

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.aldevel.android.db.entities.CategoryCourseJoin
import com.aldevel.android.db.entities.CategoryWithCourses

/**
 * removeAllCourses clears the whole courses table, enrolled or not, not only courses reached
 * through categories.
 */
@Dao
interface CategoryCourseJoinDao {

    /**
     * insert several CategoryCourseJoin to the Room database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<CategoryCourseJoin>)

    /**
     * returns one category value by slug from the Room database
     * This method returns LiveData
     */
    @Transaction
    @Query("SELECT * FROM categories WHERE slug=:slug")
    fun getCategoryCourses(slug: String): LiveData<CategoryWithCourses>

    /**
     * delete all categories
     */
    @Query("Delete from categories")
    fun removeAllCategories(): Int

    /**
     * delete all category_course_join
     */
    @Query("Delete from category_course_join")
    fun removeAllCategoryCourseJoin(): Int

    /**
     * delete all courses
     */
    @Query("Delete from courses")
    fun removeAllCourses(): Int

    /**
     * remove all old category, course and join before adding new
     */
    fun deleteOldCategories() {
        // Join rows go first, ahead of the category and course rows they point to. The three
        // deletes run as separate statements here, with no @Transaction on this method.
        val joinDeleted = removeAllCategoryCourseJoin()
        val categoryDeleted = removeAllCategories()
        val courseDeleted = removeAllCourses()
        // Logs how many rows each of the three deletes removed.
        Log.d(
            "com.test", "CategoryCourseJoinDao>removeAllCategoryCourseJoin: "
                    + "$joinDeleted" + "removeAllCategories: " + "$categoryDeleted" + "removeAllCourses: "
                    + "$courseDeleted"
        )
    }
}
