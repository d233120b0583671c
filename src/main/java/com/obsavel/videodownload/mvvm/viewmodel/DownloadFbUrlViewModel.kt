/*
 * Parses a jsoup Document with analyseDocument on the IO dispatcher inside a launched coroutine,
 * then publishes the result through analysisResult for its observers.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import app.core.common.data.AnalysisResult
import app.core.common.data.analyseDocument
import app.video.core.ext.ViewModelExt as ViewModelLauncher

import com.obsavel.videodownload.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jsoup.nodes.Document

class DownloadFbUrlViewModel : BaseViewModel() {

    var analysisResult = MutableLiveData<AnalysisResult>()

    fun analysisJSData(document: Document) {
        ViewModelLauncher.launch(viewModel = this, block = {
            // 解析数据
            val result = withContext(Dispatchers.IO) {
                // Each call launches its own parse, so when calls overlap, analysisResult ends
                // with whichever one finishes last.
                analyseDocument(document)
            }
            // 设置返回数据
            analysisResult.value = result
        })
    }
}
