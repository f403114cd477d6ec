package com.aldevel.android.api.util

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null and never changes, for switchMap branches with nothing to load.
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        // postValue, so observers get the null once they are attached.
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
