package com.android.inputmethod.keyboard

/**
 * Receives the key strokes a keyboard view sends to its input method: a press with its code, then
 * its release.
 */
interface KeyboardActionListener {
    /**
     * A non-negative primaryCode is a character code; LatinIME treats a negative one as a function
     * key and hides the panel.
     */
    fun onCodeInput(primaryCode: Int, x: Int, y: Int, isKeyRepeat: Boolean)

    fun onReleaseKey(primaryCode: Int, withSliding: Boolean)

    companion object {
        /** Ignores every key; a view holds it until its input method hands over a listener. */
        val EMPTY_LISTENER: KeyboardActionListener = object : KeyboardActionListener {
            override fun onCodeInput(primaryCode: Int, x: Int, y: Int, isKeyRepeat: Boolean) {}

            override fun onReleaseKey(primaryCode: Int, withSliding: Boolean) {}
        }
    }
}
