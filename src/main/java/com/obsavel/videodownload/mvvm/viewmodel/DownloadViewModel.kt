/*
 * Opens a connection for a URL through ConnectRepository and posts the ConnectResult to a LiveData
 * that the UI observes. It also reads a remote file's size and shows it in a TextView. Cookies go
 * with the connection only for type 1, and only when a non-empty cookie is stored.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.obsavel.videodownload.base.BaseViewModel

import app.data.local.db.DatabaseHelper
import app.video.core.data.repository.ConnectRepository
import app.video.core.ext.ViewModelExt

import web.page.model.ConnectResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.net.URL

class DownloadViewModel : BaseViewModel() {
    private var downloadLiveData: MutableLiveData<ConnectResult> = MutableLiveData()

    /**
     * This is true only when a non-null context yields a non-empty stored cookie, so a null
     * context gives false.
     */
    fun isConnected(context: Context?) : Boolean{
        return context?.let{
            !TextUtils.isEmpty(DatabaseHelper.getCookie(it))
        } ?: false
    }

    fun getDownloadLiveData(): MutableLiveData<ConnectResult> {
        return downloadLiveData
    }

    /**
     * Nothing is launched for a null context or for a null or empty URL string.
     */
    fun connectUrl(context: Context?, urls: String?, type: Int) {
        context?: return
        urls?: return
        if (urls.isEmpty()) {
            return
        }
        // Only type 1 can send cookies, and only when isConnected is true; types 2, 3 and 4 and
        // any other value connect without them.
        var hasCookies = when (type) {
            1 -> {
                isConnected(context)
            }
            2 -> {
                false
            }
            3 -> {
                false
            }
            4 -> {
                false
            }
            else -> {
                false
            }
        }
        with(ViewModelExt) {
            safeLaunch(block = {
                val result = ConnectRepository.connect(context, urls, hasCookies)
                downloadLiveData.postValue(result)
            })
        }
    }

    /**
     * The byte count is shown in megabytes with two decimals; for example, a contentLength of
     * 5242880 gives 5242880 / 1024 / 1024 = 5.0, which is shown as "5.00M".
     */
    fun getSizeByUrl(urlStr: String, textView: TextView) {
        with(ViewModelExt) {
            safeLaunch(block = {
                var sizeRef = ""
                // Content length is read off the main thread, the text is set on it
                withContext(Dispatchers.IO) {
                    val urlConnection = URL(urlStr).openConnection()
                    val size = urlConnection.contentLength.toFloat()
                    val sizeM = size / 1024f / 1024f
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    sizeRef = String.format("%.2f", sizeM) + "M"
                }
                withContext(Dispatchers.Main) {
                    textView.text = sizeRef
                }
            })
        }
    }
}
