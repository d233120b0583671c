package com.sysalor.notes.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserUtils {

    /** Opens the url in a browser; a null context, blank url or no browser does nothing. */
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        // NEW_TASK lets a non-activity context start the browser. A missing handler throws, and
        // runCatching swallows that.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }
}
