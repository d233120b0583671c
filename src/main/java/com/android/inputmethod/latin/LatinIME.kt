package com.android.inputmethod.latin

import android.inputmethodservice.InputMethodService
import android.view.View
import com.android.inputmethod.keyboard.KeyboardActionListener
import com.android.inputmethod.keyboard.gpt.AiAssistantView
import com.sysalor.router.service.app.wrap.AppServiceWrap

/**
 * The app's input method: its input view is the AI assistant panel, which reads and rewrites the
 * focused field through currentInputConnection.
 */
class LatinIME : InputMethodService(), KeyboardActionListener {
    override fun onCreate() {
        super.onCreate()
        // The free-plan counts the panel shows come from the Dart side, on an engine of its own.
        AppServiceWrap.initData(this)
    }

    override fun onCreateInputView(): View {
        // Inflated with a null parent; the input method window supplies the layout params.
        val view = layoutInflater.inflate(R.layout.ai_assistant_view, null) as AiAssistantView
        view.init(this)
        view.setKeyboardActionListener(this)
        return view
    }

    /** A character code is typed into the field; a function key (the panel's back) closes the panel. */
    override fun onCodeInput(primaryCode: Int, x: Int, y: Int, isKeyRepeat: Boolean) {
        // toChars turns a supplementary code point into its surrogate pair.
        if (primaryCode >= 0) {
            // With no bound field, currentInputConnection is null and the key is dropped.
            // newCursorPosition 1 leaves the cursor after the text.
            currentInputConnection?.commitText(String(Character.toChars(primaryCode)), 1)
        } else {
            // Flags 0 hide the panel however it was shown.
            requestHideSelf(0)
        }
    }

    override fun onReleaseKey(primaryCode: Int, withSliding: Boolean) {}
}
