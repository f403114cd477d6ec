/*
 * Adds nothing to AppCompatButton; its constructors pass their arguments straight through.
 */
package com.aldevel.android.ui.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Plain button for layouts that name this class.
 */
class CustomButton : AppCompatButton {

    constructor(context: Context) : super(context)

    /**
     * Layout inflation uses this two-argument constructor with the XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
