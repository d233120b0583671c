/*
 * Wraps an Activity Result API registration so each launch can carry its own one-shot callback
 * instead of one fixed at registration.
 */
package com.sysalor.notes.contract.launcher

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class BaseActivityResultLauncher<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {
    private val launcher: ActivityResultLauncher<I>
    private var callback: ActivityResultCallback<O>? = null

    /**
     * Registration runs in the constructor, so an instance must be created before the caller is
     * started, for example as a field of the activity or fragment.
     */
    init {
        launcher = caller.registerForActivityResult(contract) {
            callback?.onActivityResult(it)
            // Cleared after each result, so a callback fires once; a later launch(input) without a
            // callback delivers its result to nothing.
            callback = null
        }
    }

    fun launch(input: I) {
        launcher.launch(input)
    }

    /**
     * Each call replaces any pending callback, so with two launches in flight only the last
     * callback receives a result.
     */
    open fun launch(input: I, callback: ActivityResultCallback<O>) {
        this.callback = callback
        launcher.launch(input)
    }
}
