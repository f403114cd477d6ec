/*
 * Records, per onboarding type, whether the user has already seen that onboarding, as a boolean
 * flag in the app's private shared preferences. Each enum value maps to its own key, and reads
 * default to false until userSeenOnboarding writes true.
 */
package com.aldevel.android.manager

import android.content.Context
import android.content.SharedPreferences

import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.ui.AldevelApp

class OnboardingManager {

    fun hasUserSeenOnboarding(type: OnboardingType): Boolean {
        return AldevelApp.context
                .getSharedPreferences(AldevelKeys.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(type.getKey(), false)
    }

    fun userSeenOnboarding(type: OnboardingType) {
        AldevelApp.context.getSharedPreferences(AldevelKeys.PREFERENCES, Context.MODE_PRIVATE).run {
            val editor: SharedPreferences.Editor = edit()
            editor.putBoolean(type.getKey(), true)
            // apply commits to disk in the background, but the in-memory preferences update at
            // once, so hasUserSeenOnboarding sees true right away.
            editor.apply()
        }
    }

    companion object {
        val shared = OnboardingManager()
    }

    enum class OnboardingType { Community, Mentors, Profile;
        fun getKey(): String {
            return when (this) {
                Community -> AldevelKeys.ONBOARDING_TYPE_COMMUNITY
                Mentors -> AldevelKeys.ONBOARDING_TYPE_MENTORS
                Profile -> AldevelKeys.ONBOARDING_TYPE_PROFILE
            }
        }
    }
}
