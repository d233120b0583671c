package com.obsavel.videodownload.state

/** The load state a view model posts and its screen shows: loading, done, failed, or login needed. */
sealed class LoadState(val errMsg: String? = null) {
    class Loading : LoadState()
    class Success : LoadState()
    /**
     * Only Fail carries a message; every other state leaves errMsg null.
     */
    class Fail(errMsg: String? = null) : LoadState(errMsg)
    class NeedLogin : LoadState()
}
