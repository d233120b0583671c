/*
 * Reacts to content-change callbacks on the main thread. On each one it checks whether this app's
 * package is among the enabled input methods and, if so, starts MainActivity from the held
 * activity, so repeated changes can start it repeatedly.
 */
package com.sysalor.notes.plugins.observer

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.MainActivity

class KeyboardActiveObserver(var activity: MainActivity) : ContentObserver(Handler(Looper.getMainLooper())) {
    private fun isActive(): Boolean {
        val packageName = App.app.packageName
        val imm = App.app.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        var contains = false
        // A missing input method service is treated as an empty list.
        val infoList = imm?.enabledInputMethodList ?: emptyList()
        for (info in infoList) {
            if (info.packageName == packageName) {
                contains = true
            }
        }
        return contains
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        if (isActive()) {
            MainActivity.start(activity)
        }
    }
}
