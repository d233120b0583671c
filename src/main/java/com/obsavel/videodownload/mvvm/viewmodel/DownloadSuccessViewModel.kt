/*
 * Loads the data and thumbnail for a finished download and exposes them as LiveData. Both loaders
 * do nothing when the context is null and run through ViewModelLauncher. On an exception, both set
 * thumbnail to a bundled default image instead.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.core.main.coroutine.ViewModelLauncher
import app.core.main.repository.helper.ThumbnailLoader
import app.core.media.cache.BitmapCache

import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.maincomponent.player.bean.VideoFileData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadSuccessViewModel : ViewModel() {
    var thumbnail = MutableLiveData<Bitmap>()

    var videoData = MutableLiveData<VideoFileData>()

    /**
     * 根据视频路径加载视频信息，失败时显示默认缩略图
     */
    fun loadThumbnailFromPath(context: Context?, path: String) {
        // On failure only thumbnail receives the default image; videoData keeps whatever value it
        // held before.
        context?.let { ctx ->
            ViewModelLauncher.launch(viewModel = this, block = {
                val videoFileData = withContext(Dispatchers.IO) {
                    loadVideoData(path)
                }
                videoData.value = videoFileData

            }, exceptionBlock = {
                thumbnail.value = BitmapFactory.decodeResource(
                    ctx.resources,
                    R.drawable.icon_videos_play_default
                )
            })
        }
    }

    /**
     * 根据视频内容加载缩略图
     */
    fun loadThumbnailFromData(context: Context?, videoFileData: VideoFileData) {
        context?.let { ctx ->
            ViewModelLauncher.launch(viewModel = this, block = {
                val name = videoFileData.name
                val bitmap = BitmapCache.get(name) ?: ThumbnailLoader.createThumbnail(videoFileData).also {
                    BitmapCache.put(name, it)
                }
                thumbnail.value = bitmap
            }, exceptionBlock = {
                thumbnail.value = BitmapFactory.decodeResource(
                    ctx.resources,
                    R.drawable.icon_videos_play_default
                )
            })
        }
    }


}
