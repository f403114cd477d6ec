package com.aldevel.android.helper

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes the query text on only after it stopped changing for DEBOUNCE_PERIOD ms. Each change
 * cancels the pending one, and the lifecycle's end cancels it too.
 */
class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String) -> Unit
) : SearchView.OnQueryTextListener {

    private val coroutineScope = lifecycle.coroutineScope
    private var searchJob: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            newText?.let {
                delay(DEBOUNCE_PERIOD)
                onDebouncingQueryTextChange(it)
            }
        }
        return false
    }

    companion object {
        private const val DEBOUNCE_PERIOD = 500L
    }
}
