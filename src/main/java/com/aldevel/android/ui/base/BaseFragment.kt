package com.aldevel.android.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Starts observing the view model once the view exists, so subclasses can observe with
 * viewLifecycleOwner. Subclasses that override onViewCreated call super first, which puts the
 * observers in place before they load data.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    abstract fun observeViewModel()
}
