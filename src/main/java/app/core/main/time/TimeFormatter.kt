package app.core.main.time

import android.content.Context
import android.text.format.DateUtils
import java.util.Locale

/** Time texts of the downloader's lists: how long ago a moment was, and a duration as [h:]mm:ss. */
object TimeFormatter {
    /** "5 minutes ago" and the like for a past moment in milliseconds; "" for none. */
    fun formatTime(context: Context?, timeMillis: Long): String {
        // Zero or a negative value means no time is known.
        if (timeMillis <= 0) return ""
        // Nothing finer than minutes is shown, and a future moment reads as "In 5 minutes".
        return DateUtils.getRelativeTimeSpanString(
            timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    /** A duration in milliseconds as mm:ss, or h:mm:ss from an hour on. */
    fun format(durationMillis: Long): String {
        // Integer division drops the milliseconds: 3,725,999 ms gives 3725 s, shown as 1:02:05,
        // and 59,999 ms gives 00:59.
        val total = durationMillis / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        // Locale.US keeps the digits ASCII whatever the device language is.
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
