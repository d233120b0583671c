/*
 * Declares the ad loader contract: loading, showing, lifecycle handling, plus default
 * loadByStrategy versions that hand the work to an AdRequest. The suspend loadByStrategy turns the
 * request's callback into a flow. It takes the first result, turns a failed result into an
 * exception so the flow is retried up to numberOfRetries more times, and wraps the whole run in a
 * 10-second timeout. The callback-based loadByStrategy overloads just pass their arguments to
 * request.load, with no timeout or retry.
 */
package com.sysalor.ad.adbase.interfaces

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.AdResult.FailAdResult
import com.sysalor.ad.adbase.AdResult.SuccessAdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.exception.AdLoadFailException
import com.sysalor.ad.extensions.printLoadFailInfo
import com.sysalor.ad.util.adLog
import com.sysalor.ad.util.adLogE
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

interface AdLoader {
    /**
     * 广告加载
     *
     * @param context Context
     * @param adBeans MutableList<AdBean>
     */
    suspend fun load(
        context: Context,
        adBeans: List<AdBean>,
    ): Flow<AdResult>

    /**
     * 广告加载
     *
     * @param context Context
     * @param adBean AdBean
     * @param callback ((AdResult) -> Unit)?
     */
    fun load(context: Context, adBean: AdBean, callback: ((AdResult) -> Unit)?) {}



    /**
     * 广告加载
     *
     * @param context Context
     * @param adBean AdBean
     * @param callback ((AdResult) -> Unit)?
     * @param listener AdListener?
     */
    fun load(
        context: Context, adBean: AdBean, callback: ((AdResult) -> Unit)?,listener: AdListener?
    ) {}

    /**
     * 获取广告View
     *
     * @param successResult SuccessAdResult
     * @param adContentView AdContentView
     * @return View?
     */
    fun getAdView(successResult: SuccessAdResult, adContentView: AdContentView): View?
    fun showSplash(activity: Activity,container: ViewGroup?, successResult: SuccessAdResult,listener: AdListener)
    /**
     * Each show method takes a SuccessAdResult produced by a load, so it must be called only after
     * a load has succeeded.
     */
    fun showInterstitialAd(activity: Activity, successResult: SuccessAdResult,listener: AdListener)
    fun showRewardedInterstitialAd(activity: Activity, successResult: SuccessAdResult,listener: AdListener)
    fun showRewardedVideo(activity: Activity, successResult: SuccessAdResult,listener: AdListener)
    fun resume(successResult: SuccessAdResult)
    fun pause(successResult: SuccessAdResult)
    fun destroy(successResult: SuccessAdResult)



    /**
     * 通过策略模式加载广告
     *
     * @param request AdRequest
     * @param context Context
     * @param adBean AdBean
     * @return AdResult?
     */
    suspend fun loadByStrategy(request: AdRequest, context: Context, adBean: AdBean): AdResult? {
        // The 10000 ms limit covers every attempt, retries included; if it runs out, withTimeout
        // throws instead of returning.
        return withTimeout(10000) {
            // Each retry collects this flow again, so setCallBack and load run once per attempt.
            callbackFlow<AdResult> {
                // 创建setCallBack
                request.setCallBack(object : AdLoadCallBack {
                    override fun callback(adResult: AdResult) {
                        // isActive is checked so that a result arriving after the flow has closed
                        // is not sent.
                        if (isActive) {
                            trySend(adResult)
                        }
                        // The callback is cleared after its first result, so each attempt delivers
                        // at most one result.
                        request.destroyCallBack()
                    }
                })
                request.load(context, adBean)
                // This keeps the flow open until first() cancels it after one element, or the
                // timeout does, and then clears the callback again.
                awaitClose {
                    request.destroyCallBack()
                }
            }.onEach { adResult ->
                AdConfigure.instance.updateLanguage()
                // 对失败的广告状态进行处理抛出指定异常
                when (adResult) {
                    is FailAdResult -> {
                        printLoadFailInfo(adResult)
                        // Throwing here ends the current attempt and hands control to retry below.
                        throw AdLoadFailException()
                    }
                    else -> {}
                }
            }.onStart {
                // onStart runs before every attempt, so the language update and the start log
                // repeat on each retry.
                if (coroutineContext.isActive) {
                    AdConfigure.instance.updateLanguage()
                    // 开始加载广告
                    adLog("广告", "开始加载:" + adBean.placement + "广告")
                }
            }.retry(adBean.numberOfRetries.toLong()) { exception ->
                adLogE("广告", "广告进入retry重试")
                // Only AdLoadFailException is retried, and any other exception is rethrown. For
                // example, numberOfRetries = 2 allows up to 3 attempts, after which the last
                // AdLoadFailException reaches the caller.
                exception is AdLoadFailException
            }.first()
        }
    }

    /**
     * 通过策略模式加载广告
     *
     * @param request AdRequest
     * @param context Context
     * @param adBean AdBean
     * @param callback AdLoadCallBack?
     */
    fun loadByStrategy(
        request: AdRequest, context: Context, adBean: AdBean,callback: AdLoadCallBack?
    ) {
            // Unlike the suspend version, this relies on the request to report through the
            // callback, with no timeout or retry.
            request.load(context, adBean,callback)
    }

    fun loadByStrategy(
        request: AdRequest, context: Context, adBean: AdBean,callback: AdLoadCallBack?,listener: AdListener?
    ) {
        // Same as the overload above, with the listener also passed to the request.
        request.load(context, adBean,callback,listener)
    }
}
