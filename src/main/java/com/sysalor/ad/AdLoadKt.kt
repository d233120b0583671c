/*
 * Runs AdLoad.loadAd flows in coroutines on one shared main-thread scope and passes each emitted
 * AdResult to the caller's callback; when registered as a lifecycle observer, ON_DESTROY cancels
 * that scope and any load still running.
 */
package com.sysalor.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.util.adLogE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 *
 * 注意：这是加载广告的简化方法
 *
 * 支持观察生命周期，自动取消协程
 */
class AdLoadKt : LifecycleObserver {

    /**
     * MainScope uses the main dispatcher and a supervisor job, so callbacks run on the main thread
     * and one failing load does not cancel the others.
     */
    private val mainScope: CoroutineScope = MainScope()

    /**
     * 加载广告，支持多个广告位
     */
    fun load(adPlacementIds: Array<String>, callback: (AdResult) -> Unit) {
        mainScope.launch {
            AdLoad.loadAd(adPlacementId = *adPlacementIds).collect {
                // Skips results that arrive once the scope has been cancelled.
                if (isActive) {
                    callback(it)
                }
            }
        }
    }

    /**
     * 加载广告
     */
    fun load(adPlacementId: String, callback: (AdResult) -> Unit) {
        mainScope.launch {
            // Wraps the single id in an array so it can go to the same vararg loadAd.
            AdLoad.loadAd(adPlacementId = *arrayOf(adPlacementId)).collect {
                if (isActive) {
                    callback(it)
                }
            }
        }
    }

    /**
     * 监听生命周期，在onDestroy时，取消协程所有任务
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        adLogE("广告", "AdLoadKt onDestroy")
        mainScope.cancel()
    }
}
