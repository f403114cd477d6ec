/*
 * Builds a fixed list of eleven Course objects in memory, with no network or storage access.
 */
package com.aldevel.android.helper

import com.aldevel.android.model.Course

object DataUtils {
    /**
     * Returns a new ArrayList on each call, so a caller may change its copy without affecting
     * later calls. Every entry passes the same second and fifth arguments. Entries differ only in
     * the title text and the two numbers: the third argument ranges from 500000 to 365000000 and
     * the fourth from 5 to 65.
     */
    fun generateDummyCourses(): List<Course> {
        val list = ArrayList<Course>()
        // The first and seventh entries pass identical arguments.
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 500000, 6, "https://staging.courses.example/en/courses"))
        // The second and fifth titles repeat the phrase several times, so the list holds both
        // short and long titles.
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding endlich zum eigene Ding endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 56500000, 6, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 8700000, 10, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 95400000, 9, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum endlich zum eigene Ding endlich zum eigene Ding endlich zum eigene Ding eigene Ding", "https://bit.ly/2JWh4aJ", 365000000, 5, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 520000, 6, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 500000, 6, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 560000, 26, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 5580000, 65, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 78780000, 63, "https://staging.courses.example/en/courses"))
        list.add(Course("Mit Mut und Selbstvertrauen endlich zum eigene Ding", "https://bit.ly/2JWh4aJ", 59800000, 8, "https://staging.courses.example/en/courses"))
        return list
    }
}
