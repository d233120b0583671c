package com.sysalor.aiservice.util

import android.content.Context
import java.io.File

/**
 * A plain file at that path gives null, since mkdirs fails.
 */
object EnvironmentUtil {
    /**
     * The folder [child] in the app's private files, made if missing; null when it can't be made.
     */
    fun getInternalStorageDirectory(context: Context, child: String): File? =
        File(context.filesDir, child).takeIf { it.isDirectory || it.mkdirs() }
}
