package app.data.local.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.obsavel.maincomponent.player.bean.VideoFileData

/**
 * The downloader's database ("file.db"): file_info lists downloaded files, hide_info the files moved
 * into the private safe. prepare() fails until openDatabase has run.
 */
object DatabaseHelper {
    private var helper: SQLiteOpenHelper? = null

    /** The context the database was opened with; null until openDatabase. */
    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    fun prepare() {
        // This opens, creating or upgrading, the database now rather than at the first query. It
        // throws IllegalStateException before openDatabase.
        checkNotNull(helper) { "database not open" }.writableDatabase
    }

    @JvmStatic
    @Synchronized
    fun openDatabase(context: Context, name: String, version: Int) {
        // Only the first call counts; the name and version of later calls are ignored.
        if (helper != null) return
        // The application context is kept so that no Activity is held.
        appContext = context.applicationContext
        helper = object : SQLiteOpenHelper(context.applicationContext, name, null, version) {
            override fun onCreate(db: SQLiteDatabase) {
                // "if not exists" lets onUpgrade run onCreate again without failing.
                db.execSQL("create table if not exists file_info(id integer primary key autoincrement, file_path text, download_url text, download_type integer)")
                db.execSQL("create table if not exists hide_info(id integer primary key autoincrement, file_path text, hide_path text, download_url text, download_type integer)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // An upgrade only adds missing tables; existing tables keep their columns and
                // rows.
                onCreate(db)
            }
        }
    }

    @JvmStatic
    fun database(): SQLiteDatabase = checkNotNull(helper) { "database not open" }.writableDatabase

    @JvmStatic
    fun exists(sql: String, args: Array<String?>?): Boolean =
        database().rawQuery(sql, args).use { it.moveToFirst() }

    @JvmStatic
    fun execute(sql: String, args: Array<Any?>) {
        database().execSQL(sql, args)
    }

    /** The signed-in Instagram session's cookie, or "" when none is stored. */
    @JvmStatic
    fun getCookie(context: Context): String =
        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getString("current_user_cookie", "") ?: ""

    /** Keeps where playback of a video stopped, for the player to resume it (prefs "Pref"). */
    @JvmStatic
    fun saveProgress(context: Context?, video: VideoFileData?, position: Long) {
        // With no context or no video, nothing is saved.
        if (context == null || video == null) return
        // A null videoId is stored as "".
        context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
            .putString("pause_video_id_string", video.videoId ?: "")
            .putLong("pause_position", position)
            .apply()
    }

    /** Keeps the last video opened in the player (prefs "Pref", "recent_video", as JSON). */
    @JvmStatic
    fun saveRecentVideo(context: Context?, video: VideoFileData?) {
        if (context == null || video == null) return
        context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putString(
            "recent_video",
            Gson().toJson(mapOf("path" to video.path, "name" to video.name, "videoId" to video.videoId))
        ).apply()
    }
}
