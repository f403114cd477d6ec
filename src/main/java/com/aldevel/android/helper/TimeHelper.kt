/*
 * Formats millisecond times as text. getProgressString shows the time left and getDurationString
 * the whole length. Both truncate to whole seconds and split them into hours, minutes and seconds.
 */
package com.aldevel.android.helper

class TimeHelper {

    companion object {
        /**
         * Example: a duration of 3,725,000 and a progress of 0 leave 3725 s, which is 1 h 2 m 5 s,
         * giving 1h 2m 5s or 1:02:05, while 65 s gives 1:05. A progress past the duration makes
         * every part negative.
         */
        fun getProgressString(progress: Int, duration: Int, withCharacters: Boolean = false): String {
            val seconds: Int = (duration - progress) / 1000

            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            val second = seconds % 60

            if (withCharacters) {
                if (hours > 0) {
                    return String.format("%dh %dm %ds", hours, minutes, second)
                } else if (minutes > 0) {
                    return String.format("%dm %ds", minutes, second)
                } else {
                    return String.format("%ds", second)
                }
            } else {
                if (hours > 0) {
                    return String.format("%d:%02d:%02d", hours, minutes, second)
                } else {
                    return String.format("%d:%02d", minutes, second)
                }
            }
        }

        /**
         * Always uses the lettered form. Example: 45,500 ms truncates to 45 s and gives 45s, and
         * anything under a second gives 0s.
         */
        fun getDurationString(duration: Int): String {
            val seconds: Int = duration / 1000

            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            val second = seconds % 60

            if (hours > 0) {
                return String.format("%dh %dm %ds", hours, minutes, second)
            } else if (minutes > 0) {
                return String.format("%dm %ds", minutes, second)
            } else {
                return String.format("%ds", second)
            }
        }
    }
}
