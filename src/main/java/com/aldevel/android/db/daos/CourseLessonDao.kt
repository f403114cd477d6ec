package com.aldevel.android.db.daos

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.aldevel.android.db.relations.LessonAndCourse
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseLesson

/**
 * Interface for database access on Course lessons table
 *
 */
@Dao
interface CourseLessonDao {

    /**
     * insert one lesson
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(lesson: CourseLesson): Long


    /**
     * insert several lessons
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(lessons: List<CourseLesson>): List<Long>


    /**
     * retrieve lessons from the Room database by course slug
     * This method returns LiveData
     */
    @Transaction
    @Query("SELECT * FROM course_lessons WHERE course_slug = :courseSlug ORDER BY order_num ASC")
    fun getLessons(courseSlug: String): LiveData<List<LessonAndCourse>>


    /**
     * deletes old course lessons from the Room database
     */
    @Query("Delete from course_lessons where course_slug = :courseSlug")
    fun clearCourseLessons(courseSlug: String)


    /**
     * returns Lesson value by id from the Room database
     */
    @Query("SELECT * FROM course_lessons WHERE id = :id")
    fun getLessonById(id: Int): CourseLesson


    /**
     * returns Lessons value by list id from the Room database
     */
    @Query("SELECT * FROM course_lessons WHERE id in (:ids)")
    fun getLessonsByIds(ids: List<Int>): List<CourseLesson>


    /**
     * insert lessons to the Room data base
     * @return list of long - inserted ids of lessons
     */
    fun insertLessonsInDatabase(
        lessonsList: List<CourseLesson>,
        courseDao: CourseDao,
        clientDao: ClientDao
    ): List<Long> {
        // Saves each lesson's nested course first, then the lessons. Returns the row ids in the
        // order of lessonsList.
        val lessonIds = ArrayList<Int>()
        val courses: ArrayList<Course> = ArrayList()
        for (lesson in lessonsList) {
            lessonIds.add(lesson.id)
            val course = lesson.course
            course?.let {
                courses.add(it)
                // Links the lesson to its nested course. A lesson without a course keeps whatever
                // courseSlug it already had.
                lesson.course?.let { c -> lesson.courseSlug = c.slug }
            }
        }

        // insertCourses merges only selected fields, so a stored course keeps its complete data.
        courseDao.insertCourses(courses, clientDao)

        // Stored lessons are looked up by the same id the incoming lessons carry.
        val existedLessons = getLessonsByIds(lessonIds)
        val coursesHashMap = HashMap<Int, CourseLesson>()
        for (lesson in existedLessons) {
            coursesHashMap[lesson.id] = lesson
        }

        for (lesson in lessonsList) {
            if (coursesHashMap.containsKey(lesson.id)) {
                val existedLesson = coursesHashMap[lesson.id]
                lesson.id = existedLesson?.id!!
            }
        }

        // REPLACE overwrites any stored lesson with the same id.
        val ids = insert(lessonsList)
        Log.d("com.test", "lessons ids> " + ids)
        return ids
    }


}
