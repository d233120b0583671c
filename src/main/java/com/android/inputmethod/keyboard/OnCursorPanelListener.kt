/*
 * Callback contract with three hooks: an x/y offset, a select flag and a show flag.
 */
package com.android.inputmethod.keyboard

interface OnCursorPanelListener {
    fun offset(x: Float, y: Float)
    fun onSelect(all: Boolean)
    fun onDisplay(show: Boolean)
}
