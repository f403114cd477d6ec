package com.aldevel.android.db.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.aldevel.android.db.entities.CategoryWithCourses
import com.aldevel.android.model.CourseCategory

const val FEATURED_CATEGORY_SLUG = "featured"
const val ALL_CATEGORY_SLUG = "all-categories"

/**
 * Every insert uses REPLACE. A conflicting row is deleted and inserted again, and the returned row
 * ids belong to the new rows. getSortingCategories puts FEATURED_CATEGORY_SLUG and
 * ALL_CATEGORY_SLUG straight into the SQL, so both must be compile-time string constants. It
 * returns only those two categories, at most one row each, since slug is matched exactly.
 */
@Dao
interface CourseCategoryDao {

    /**
     * insert category to the Room data base
     * @return entity row id
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(category: CourseCategory): Long


    /**
     * insert list of categories to the Room data base
     * @return list of entities row ids
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<CourseCategory>): List<Long>


    /**
     * delete category from the Room data base by entity slug
     */
    @Query("Delete from categories where slug=:slug")
    fun deleteCategory(slug: String) : Int


    /**
     * returns all categories from the Room data base
     * This method returns LiveData
     */
    @Query("SELECT * FROM categories")
    fun getAllCategories(): LiveData<List<CourseCategory>>


    /**
     * returns all categories from the Room data base
     */
    @Query("SELECT * FROM categories")
    fun getCategoriesList(): List<CourseCategory>


    /**
     * returns one category value by slug from the Room data base
     */
    @Transaction
    @Query("SELECT * FROM categories where slug=:slug")
    fun getCategory(slug: String): LiveData<CourseCategory>


    /**
     * returns one category detail value by slug from the Room data base
     */
    @Transaction
    @Query("SELECT * FROM categories where slug=:slug")
    fun getCategoryDetail(slug: String): CourseCategory

    /**
     * returns one category with its courses by slug from the Room data base
     * @Transaction annotation marks the method is being used in a transaction
     */
    @Transaction
    @Query("SELECT * FROM categories where slug=:slug")
    fun getCategoryWithCourses(slug: String): LiveData<CategoryWithCourses>


    /**
     * returns sorting for feature and all other course categories from the Room data base
     * @Transaction annotation marks the method is being used in a transaction
     */
    @Transaction
    @Query("SELECT * FROM categories WHERE slug in ('$FEATURED_CATEGORY_SLUG', '$ALL_CATEGORY_SLUG')")
    fun getSortingCategories(): LiveData<List<CourseCategory>>


}
