package com.sysalor.notes.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object IntentUtils {

    /** Opens the share sheet for an image given as a content URI or a file path (via "<package>.fileprovider"). */
    fun shareImage(context: Context, filePath: String, title: String?) {
        // Plain paths are wrapped by the FileProvider. The authority "<package>.fileprovider" must
        // match the provider declared in the manifest, or getUriForFile throws.
        val uri = if (filePath.startsWith("content://")) Uri.parse(filePath)
        else FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(filePath))
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets a non-activity context open the chooser.
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
