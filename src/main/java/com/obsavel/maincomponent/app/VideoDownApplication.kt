package com.obsavel.maincomponent.app

import android.content.Context
import com.sysalor.notes.applacation.App

/** The older downloader's application-wide state, kept on the running application (App). */
class VideoDownApplication private constructor() {

    /** The signed-in Instagram session the downloads run under, or null when nobody is signed in. */
    val userInfo: String?
        get() = getAppContext().getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
            .getString("current_user_cookie", null)?.takeIf { it.isNotEmpty() }

    companion object {
        @JvmField
        val instance: VideoDownApplication? = VideoDownApplication()

        /**
         * userInfo reads the preferences through this context on every access, so changes show at
         * once. An empty cookie counts as nobody signed in.
         */
        @JvmStatic
        fun getAppContext(): Context = App.getInstance()
    }
}
