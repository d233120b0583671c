package com.sysalor.notes.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailUtils {

    /** Opens a mail app with the subject and body filled in; no mail app, no mail. */
    fun sendEmail(context: Context, title: String?, text: String?) {
        // SENDTO with a bare "mailto:" limits the choice to mail apps. No recipient is filled in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The throw when no mail app exists is swallowed.
        runCatching { context.startActivity(intent) }
    }
}
