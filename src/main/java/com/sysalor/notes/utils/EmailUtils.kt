package com.sysalor.notes.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailUtils {

    /**
     * Opens a mail app with the subject and body filled in; nothing happens when none is installed.
     */
    fun sendEmail(context: Context, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
