package app.video.core.util.file

import android.content.Context
import java.io.File

/** The private safe's folder, filesDir/safe. */
object SafeDirHelper {
    /**
     * mkdirs runs on every call and its result is not checked; the File is returned either way.
     */
    fun prepare(context: Context): File = File(context.filesDir, "safe").apply { mkdirs() }
}
