/*
 * Shows a help-and-feedback web page in a WebView and links it to native file picking and storage
 * permission requests. onCreate inflates the binding and calls initView. initView sets up the
 * WebView, registers JsBridge and loads the page with query parameters for package, language,
 * device model, OS release and memory. When the page opens a file input, the chrome client stores
 * the page's callback and launches a content chooser. onActivityResult then sends the result to
 * onResult, which may rotate the image by its EXIF angle before returning URIs to the page.
 */
package com.sysalor.notes.mvvm.ui.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityHelpFeedbackBinding
import com.sysalor.notes.R
import com.permissionx.guolindev.PermissionX as PermissionRequest
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.BitmapUtils
import com.sysalor.notes.utils.ExifInterfaceUtil
import com.sysalor.notes.utils.FileUtil
import com.sysalor.notes.utils.PermissionStorageUtil
import java.io.File

class HelpFeedbackActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityHelpFeedbackBinding

    /**
     * onShowFileChooser sets valueCallbackUris, and it is set back to null once answered. This
     * lets onActivityResult ignore chooser results when no page request is pending.
     */
    private var valueCallbackUri: ValueCallback<Uri>? = null
    private var valueCallbackUris: ValueCallback<Array<Uri>>? = null

    /**
     * chooserActivity and onActivityResult both use this value to tie the chooser launch to its
     * result.
     */
    private var REQUEST_CHOOSER_FILE = 0

    private var url = "https://www.help-center.example/help/toHelpAndFeedback.html"

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            val intent = Intent(context, HelpFeedbackActivity::class.java)
            context?.startActivity(intent)
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private fun initView() {
        binding.ivBack.setOnClickListener(this)

        setWebSettings(binding.wv)
        setWebClient(binding.wv)
        // Page scripts reach JsBridge's @JavascriptInterface methods through the global object
        // "android". It is added before loadUrl so the first page load can see it.
        binding.wv.addJavascriptInterface(JsBridge(), "android")

        // Parameters are appended to the url field in place, and initView runs once per onCreate.
        url += "?requestType=0"
        url += "&osType=1"
        url += "&isRecommend=1"
        // pkgName 包名字段
        url += "&pkgName=${this.packageName}"
        // lang 语言字段
        url += "&lang=${AppUtil.getLocaleLanguageOrEmpty(this)}"
        url += "&imgType=1"
        // Available and total memory come from ActivityManager.MemoryInfo, are formatted by
        // FileUtil and are sent as "available/total" in the memory parameter.
        val am = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        val availableMemory = FileUtil.getFileSizeFormat(info.availMem, 1073741824L)
        val totalMemory = FileUtil.getFileSizeFormat(info.totalMem, 1073741824L)
        // phoneModel 手机型号
        url += "&phoneModel=" + Build.MODEL
        // appVersions 软件版本号
        url += "&appVersions=4.1.3.0"
        // systemVersions 系统版本号
        url += "&systemVersions=" + Build.VERSION.RELEASE
        // memory 内存
        url += "&memory=${availableMemory}/${totalMemory}"
        binding.wv.loadUrl(url)
    }

    private fun chooserActivity(mimeType: String) {
        // With CATEGORY_OPENABLE, the picker offers only content that can be opened as a stream.
        // The mime type comes from the page's accept value.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = mimeType
        startActivityForResult(
            Intent.createChooser(intent, "Image Chooser"),
            REQUEST_CHOOSER_FILE
        )
    }

    private fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHOOSER_FILE) {
            // Without a pending callback there is no page request to answer, so the result is
            // dropped.
            if (valueCallbackUris == null) return
            // This list stays empty when the user cancels, so the page still gets an answer: an
            // empty array.
            var results: MutableList<Uri> = arrayListOf()
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                val dataString = data?.dataString
                val clipData = data?.clipData
                // Multi-select results arrive in clipData, and each item's URI is collected.
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        results.add(uri)
                    }
                }
                // A dataString result replaces what clipData produced. For example, a photo with a
                // 90-degree EXIF angle is decoded, rotated, saved as a PNG under filesDir/temp and
                // returned as a file URI. A photo with angle 0 is returned as its original URI.
                if (dataString != null) {
                    val uri = Uri.parse(dataString)
                    // 只对exif有旋转角度的图片进行旋转
                    val rotationDegrees = ExifInterfaceUtil.getDegree(this, uri)
                    if (rotationDegrees == 0) {
                        results = mutableListOf(uri)
                    } else {
                        // Decoding uses 1800 by 1800 as the requested size and happens before
                        // rotation.
                        var bitmap = BitmapUtils.decodeSampled(
                            this,
                            uri,
                            1800,
                            1800,
                        )
                        bitmap = this.rotateImage(rotationDegrees, bitmap)
                        val separator = File.separator
                        val file = File(this.filesDir.absolutePath + separator + "temp/")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val path =
                            BitmapUtils.saveAsPng(
                                bitmap,
                                file.absolutePath +
                                        separator + System.currentTimeMillis() + "_uploadImage.png",
                            )
                        // If the saved file does not exist, results keeps whatever clipData
                        // supplied, which may be nothing.
                        if (FileUtil.isExistFile(path)) {
                            results = mutableListOf(Uri.fromFile(File(path)))
                        }
                    }
                }
            }
            // The stored callback is answered once per chooser request and then cleared.
            valueCallbackUris?.onReceiveValue(results.toTypedArray())
            valueCallbackUris = null
        }
    }

    /**
     * postRotate turns the image about the origin, and createBitmap over the full source rectangle
     * applies that turn. For 90 or 270 degrees, the output width and height are swapped.
     */
    private fun rotateImage(degrees: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            postRotate(degrees.toFloat())
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    private fun setWebClient(view: WebView) {
        view.webViewClient = UrlOverrideWebViewClient()
        view.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true below tells WebView this activity will answer filePathCallback.
                // The callback is kept until onResult delivers URIs.
                valueCallbackUris = filePathCallback
                val acceptTypes = fileChooserParams.acceptTypes
                val webChooserMimeType = if (acceptTypes == null
                    || TextUtils.isEmpty(fileChooserParams.acceptTypes[0])
                ) "*/*" else fileChooserParams.acceptTypes[0]
                chooserActivity(webChooserMimeType)
                return true
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebSettings(view: WebView) {
        // Set web view settings
        val webSettings = view.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.builtInZoomControls = true //设置内置的缩放控件
        webSettings.displayZoomControls = false //隐藏原生的缩放控件
        webSettings.allowFileAccess = true //设置可以访问文件
        webSettings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        webSettings.loadsImagesAutomatically = true //支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8" //设置编码格式
    }

    inner class JsBridge {

        @JavascriptInterface
        fun request() {
            // JavaScript interface calls arrive off the main thread, so the permission request is
            // posted to the UI thread.
            this@HelpFeedbackActivity.runOnUiThread {
                requestPermissions(this@HelpFeedbackActivity)
            }
        }

        @JavascriptInterface
        fun result(value: Int) {
        }

        private fun requestPermissions(activity: HelpFeedbackActivity) {
            // PermissionX asks for the storage permissions listed by PermissionStorageUtil and
            // reports the combined outcome to notifyPermissionResult.
            PermissionRequest.init(activity)
                .permissions(*PermissionStorageUtil.permissionStorage())
                .request { allGranted, grantedList, deniedList ->
                    notifyPermissionResult(activity, allGranted, grantedList, deniedList)
                }
        }

        private fun notifyPermissionResult(
            activity: HelpFeedbackActivity,
            allGranted: Boolean,
            grantedList: MutableList<String>,
            deniedList: MutableList<String>,
        ) {
            // The page learns the outcome through its global onPermissionResult, called with
            // 'true' or 'false'. The granted and denied lists are not passed on.
            if (allGranted) {
                activity.binding.wv.evaluateJavascript("onPermissionResult('true')", null)
            } else {
                activity.binding.wv.evaluateJavascript("onPermissionResult('false')", null)
            }
        }
    }

    override fun onBackPressed() {
        // Back first moves through WebView history and finishes the activity only when there is no
        // earlier page.
        if (binding.wv.canGoBack()) {
            binding.wv.goBack()
        } else {
            super.onBackPressed()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CHOOSER_FILE == requestCode) {
            // If both callbacks are null, no page is waiting, so the chooser result is ignored.
            if (valueCallbackUri == null && valueCallbackUris == null) {
                return
            }
            val result =
                if (data == null || resultCode != RESULT_OK) null else data.data
            // valueCallbackUris takes priority and goes through onResult's EXIF handling.
            // valueCallbackUri receives only data.data, or null on cancel.
            if (valueCallbackUris != null) {
                onResult(requestCode, resultCode, data)
            } else if (valueCallbackUri != null) {
                valueCallbackUri?.onReceiveValue(result)
                valueCallbackUri = null
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back arrow reuses onBackPressed, so it also walks WebView history.
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding is still available.
        binding.wv.destroy()
        super.onDestroy()
    }
}
