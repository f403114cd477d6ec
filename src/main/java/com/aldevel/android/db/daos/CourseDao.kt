package com.aldevel.android.db.daos

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.aldevel.android.db.relations.CourseAndClient
import com.aldevel.android.model.Client
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseAttachment
import com.aldevel.android.model.CourseFeature

/**
 * Interface for database access on Course table
 *
 */
@Dao
interface CourseDao {

    /**
     * insert several courses
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(courses: List<Course>)

    /**
     * insert several course features to the Room database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourseFeatures(features: List<CourseFeature>)

    /**
     * insert several course attachments to the Room database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourseAttachments(attachments: List<CourseAttachment>)

    /**
     * retrieve course from the Room database
     * This method returns LiveData
     */
    @Query("SELECT * FROM courses WHERE slug = :slug LIMIT 1")
    fun getCourse(slug: String): LiveData<CourseAndClient>


    /**
     * returns Course value by slug from the Room database
     */
    @Query("SELECT * FROM courses WHERE slug = :slug LIMIT 1")
    fun getCourseDetails(slug: String): Course


    /**
     * returns Course value by slug from the Room database
     */
    @Query("SELECT * FROM courses WHERE slug = :slug")
    fun getCourseBySlug(slug: String): Course


    /**
     * returns Courses  value by list of slugs from the Room database
     */
    @Query("SELECT * FROM courses WHERE slug in (:coursesSlugs)")
    fun getCoursesBySlugs(coursesSlugs: List<String>): List<Course>


    /**
     * returns all courses value by enrolled flag
     */
    @Transaction
    @Query("SELECT * FROM courses WHERE enrolled=:enrolled")
    fun getCourses(enrolled: Boolean): LiveData<List<Course>>


    /**
     * returns all courses from the Room database
     * This method returns LiveData
     */
    @Query("SELECT * FROM courses")
    fun getAllCourses(): LiveData<List<Course>>


    /**
     * insert courses to the Room data base
     */
    fun insertCourses(courses: List<Course>, clientDao: ClientDao) {
        // Merges incoming courses with stored ones. A course already saved keeps its stored row
        // and takes only the title and the lesson count and duration fields. A course not yet
        // saved is written as received.
        val clients: ArrayList<Client> = ArrayList()
        val courseSlugs = ArrayList<String>()
        val coursesHashMap = HashMap<String, Course>()
        for (course in courses) {
            val client = course.client
            // This only reaches the database for new courses. Existing rows keep their stored
            // clientSlug, because the stored copy is what gets written.
            course.clientSlug = client?.slug
            client?.let { clients.add(it) }

            courseSlugs.add(course.slug)
        }
        // One query fetches every stored course in the batch, instead of one query per course.
        val existedCourses = getCoursesBySlugs(courseSlugs)
        for (course in existedCourses) {
            coursesHashMap[course.slug] = course
        }
        for (course in courses) {
            // The stored object is updated in place, so every field not copied below keeps its
            // stored value.
            if (coursesHashMap.containsKey(course.slug)) {
                val existedCourse = coursesHashMap[course.slug]
                existedCourse?.title = course.title
                existedCourse?.lessonsCount = course.lessonsCount
                existedCourse?.lessonsDurationAvg = course.lessonsDurationAvg
                existedCourse?.lessonsDurationTotal = course.lessonsDurationTotal
                // The key came from a stored row, so existedCourse is non-null here.
                coursesHashMap[course.slug] = existedCourse!!
            } else {
                // If the input repeats a slug, the last occurrence wins.
                coursesHashMap[course.slug] = course
            }
        }


        // Clients are written before the courses that refer to them by clientSlug. Duplicate
        // clients in the list are resolved by REPLACE.
        clientDao.insert(clients)
        insert(coursesHashMap.values.toList())
    }

    /**
     * delete all enrolled courses by list slugs not equals to slugs list
     */
    @Transaction
    @Query("Delete from courses where enrolled=1 and slug not in (:coursesSlugs)")
    fun deleteEnrolledCoursesNotInCoursesSlugsList(coursesSlugs: List<String>)

    /**
     * delete all courses
     */
    @Query("Delete from courses")
    fun deleteCourses()

    /**
     * delete all courses where enrolled
     * @param enrolled
     */
    @Query("Delete from courses where enrolled=:enrolled")
    fun deleteCourses(enrolled: Boolean)

    /**
     * delete all course features whose course slug is not in slugs list
     */
    @Query("Delete from course_features WHERE course_slug NOT in (:coursesSlugs)")
    fun deleteCoursesFeaturesNotInCoursesSlugsList(coursesSlugs: List<String>)


    /**
     * delete all course features
     */
    @Query("Delete from course_features")
    fun deleteCoursesFeatures()

    /**
     * delete all course attachments whose course slug is not in slugs list
     */
    @Query("Delete from course_attachments WHERE course_slug NOT in (:coursesSlugs)")
    fun deleteCoursesAttachmentsNotInCoursesSlugsList(coursesSlugs: List<String>)

    /**
     * delete all course attachments
     */
    @Query("Delete from course_attachments")
    fun deleteCoursesAttachments()

    /**
     * returns the slugs of all stored courses
     */
    @Query("SELECT slug FROM courses")
    fun getCourseSlugs(): List<String>

    /**
     * remove all old course, attachments, features and client connected to course
     *  @param enrolled
     */
    fun deleteOldCourses(clientDao: ClientDao, enrolled: Boolean?) {
        // A non-null enrolled removes only the courses and clients with that state, and the
        // features and attachments of courses no longer stored. A null enrolled removes every
        // course and every client with a non-empty courseTitle, and it leaves features and
        // attachments in place.
        when (enrolled == null) {
            false -> {
                deleteCourses(enrolled)
                deleteCoursesFeaturesNotInCoursesSlugsList(getCourseSlugs())
                deleteCoursesAttachmentsNotInCoursesSlugsList(getCourseSlugs())
                clientDao.deleteCoursesClients(enrolled)
            }
            else -> {
                deleteCourses()
                clientDao.deleteCoursesClients()
            }
        }

        Log.d("com.test", "CourseDao> deleteOldCourses")
    }

    fun isCourseInDatabase(slug: String): Boolean {
        val course = getCourseDetails(slug)
        return course != null
    }

    fun deleteEnrolledCoursesNotInSlugsList(
        clientDao: ClientDao,
        coursesSlugs: List<String>
    ) {
        // Only enrolled courses are pruned, and features and attachments are pruned for any course
        // slug that is neither in the list nor a stored course. An empty list removes all enrolled
        // courses, their features and attachments, and all enrolled clients.
        deleteEnrolledCoursesNotInCoursesSlugsList(coursesSlugs)
        deleteCoursesFeaturesNotInCoursesSlugsList(coursesSlugs + getCourseSlugs())
        deleteCoursesAttachmentsNotInCoursesSlugsList(coursesSlugs + getCourseSlugs())
        clientDao.deleteCoursesClientsNotInCoursesSlugList(true, coursesSlugs)

    }


}
