/*
 * Keeps the subscription page configuration, a JSON file under the app's files directory that is
 * parsed into SubResBean and cached in memory. downloadSubRes fetches a ZIP from the URL stored in
 * preferences when it differs from the last URL that installed successfully. It then replaces the
 * extracted directory, records the URL and rereads the file. getSubRes loads from disk only while
 * the cache is empty, so a failed read is retried on the next call.
 */
package app.subres

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.sysalor.common.utils.SPUtil
import com.google.gson.Gson
import com.obsavel.libenjoyzip.EnToolZip
import com.obsavel.videoeditor.util.SubResBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 订阅页远程配置管理器
 * 1. 读取应用 files 目录下的本地缓存
 * 2. 对比 SP 记录的 URL，有变化时下载新 ZIP、解压、重新读取配置
 */
object SubResManager {

    private const val SP_SUB_RES = "sub_res"
    private const val SP_SUB_RES_SUCCESS = "sub_res_success"

    // 内存缓存
    private var cachedSubRes: SubResBean? = null

    /**
     * The extracted directory and the downloaded archive share one base name. No suffix gives the
     * SubRes directory, and ".zip" gives the archive file beside it.
     */
    fun getSubResPath(context: Context, ext: String = ""): String {
        return context.filesDir.path + File.separator + "SubRes" + ext
    }

    fun getSubRes(context: Context): SubResBean? {
        if (cachedSubRes == null) {
            readConfigFile(context)
        }
        return cachedSubRes
    }

    private fun readConfigFile(context: Context) {
        val path = getSubResPath(context) + File.separator + "VIP_firstopen_UI.json"
        try {
            val fileInputStream = FileInputStream(path)
            val isr = InputStreamReader(fileInputStream)
            val input = isr.readText()
            fileInputStream.close()
            // The cache is replaced only when reading and parsing get this far. On any exception
            // the previous value stays.
            cachedSubRes = Gson().fromJson(input, SubResBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载订阅配置 ZIP → 解压 → 记录成功的 URL 并重新读取配置
     * SP 中的 URL 为空或与上次成功下载的 URL 相同则跳过
     */
    fun downloadSubRes(context: Context) {
        val urlSp = SPUtil.getSP(SP_SUB_RES, "")
        val urlSpSuccess = SPUtil.getSP(SP_SUB_RES_SUCCESS, "")

        if (urlSp.isEmpty() || urlSp == urlSpSuccess) {
            return
        }

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder().url(urlSp).get().build()

        // The callback runs on an OkHttp worker thread, not on the caller's thread.
        okHttpClient.newCall(request).enqueue(object : Callback {
            // Nothing is recorded on failure, so the success URL still differs and the next call
            // downloads again.
            override fun onFailure(call: Call, e: IOException) {
                // 失败下次再试
            }

            override fun onResponse(call: Call, response: Response) {
                // Only a successful response body is written as the ZIP.
                if (!response.isSuccessful) {
                    response.close()
                    return
                }
                val inputStream = response.body?.byteStream()
                if (inputStream != null) {
                    try {
                        val fos = FileOutputStream(getSubResPath(context, ".zip"))
                        val buffer = ByteArray(4096)
                        var len = inputStream.read(buffer)
                        while (len != -1) {
                            fos.write(buffer, 0, len)
                            len = inputStream.read(buffer)
                        }
                        fos.close()
                        inputStream.close()

                            try {
                                // Clears the old directory first so that files missing from the
                                // new archive do not remain.
                                File(getSubResPath(context)).deleteRecursively()
                                EnToolZip.extractAllByPath(
                                    getSubResPath(context, ".zip"),
                                    getSubResPath(context)
                                )

                                // Written only after extraction returned without an exception, so
                                // a failed unpack leaves the URL to be retried.
                                SPUtil.setSP(SP_SUB_RES_SUCCESS, urlSp)
                                readConfigFile(context)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // Removes the archive whether or not extraction succeeded.
                                File(getSubResPath(context, ".zip")).deleteRecursively()
                            }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * 解析渐变色配置字符串
     * 格式："ColorStart-ColorEnd,AngleDegrees"
     */
    fun parseGradient(content: String): Pair<GradientDrawable.Orientation, IntArray> {
        // The defaults stand for anything left unparsed: angles other than 45, 90 and 135 keep
        // LEFT_RIGHT, and colours stay white. For "FF0000-0000FF,90" the result is TOP_BOTTOM with
        // #FF0000 and #0000FF. For "FF0000,45" the orientation is TL_BR and the first colour
        // parses, but the missing second part throws, leaving that colour white.
        var orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val colorArray = intArrayOf(Color.WHITE, Color.WHITE)
        try {
            val parts = content.split(",")
            val angle = parts[1]
            when (angle) {
                "45" -> orientation = GradientDrawable.Orientation.TL_BR
                "90" -> orientation = GradientDrawable.Orientation.TOP_BOTTOM
                "135" -> orientation = GradientDrawable.Orientation.TR_BL
            }
            val colorStr = parts[0]
            val colorStrArr = colorStr.split("-")
            colorArray[0] = Color.parseColor("#" + colorStrArr[0])
            colorArray[1] = Color.parseColor("#" + colorStrArr[1])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(orientation, colorArray)
    }
}
