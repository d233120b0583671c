/*
 * Adapts the AdListener interface to optional Kotlin lambdas, so a caller registers handlers only
 * for the events it cares about. Each registration method stores one lambda in a private slot, and
 * the matching override forwards the event to that lambda. An event whose slot was never set is
 * dropped silently. Each slot holds a single handler, so registering again replaces the earlier
 * lambda instead of adding a second one.
 */
package com.sysalor.ad.adbase.interfaces

import com.sysalor.ad.adbase.bean.AdBean

class NormalAdListener : AdListener {

    /**
     * Every slot starts null, and the overrides treat null as meaning there is no handler.
     */
    private var onAdLoaded: (() -> Unit)? = null
    private var onAdClose: ((adBean: AdBean) -> Unit)? = null
    private var onAdShow: ((adBean: AdBean) -> Unit)? = null
    private var onAdSkip: (() -> Unit)? = null
    private var onAdTimeOver: (() -> Unit)? = null
    private var onAdClick: (() -> Unit)? = null
    private var onAdRewarded: (() -> Unit)? = null
    private var onAdLoadFail: (() -> Unit)? = null
    private var onAdDisLike: (() -> Unit)? = null

    /**
     * This overloads the interface's onAdLoaded by taking a lambda, so the same name is used both
     * to register the handler and to fire the event.
     */
    fun onAdLoaded(onAdLoaded: () -> Unit) {
        this.onAdLoaded = onAdLoaded
    }

    fun onAdClose(adClose: (adBean: AdBean) -> Unit) {
        this.onAdClose = adClose
    }


    fun onAdShow(onAdShow: (adBean: AdBean) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun onAdSkip(onAdSkip: () -> Unit) {
        this.onAdSkip = onAdSkip
    }

    fun onTimeOver(onTimeOver: () -> Unit) {
        this.onAdTimeOver = onTimeOver
    }

    fun onAdClick(onAdClick: () -> Unit) {
        this.onAdClick = onAdClick
    }

    fun onAdRewarded(onAdRewarded: () -> Unit) {
        this.onAdRewarded = onAdRewarded
    }

    fun onAdLoadedFail(onAdLoadedFail: () -> Unit) {
        this.onAdLoadFail = onAdLoadedFail
    }

    fun onAdDisLike(onAdDisLike: () -> Unit) {
        this.onAdDisLike = onAdDisLike
    }

    /**
     * The placement string and micros amount are passed through unchanged to this handler by the
     * onValue override below.
     */
    private var onAdValue: ((placement: String, micros: Double) -> Unit)? = null

    fun onValue(onValue: (placement: String, micros: Double) -> Unit) {
        this.onAdValue = onValue
    }

    override fun onAdClick() {
        onAdClick?.invoke()
    }

    override fun onAdClose(adBean: AdBean) {
        onAdClose?.invoke(adBean)
    }

    override fun onAdDisLike() {
        onAdDisLike?.invoke()
    }

    override fun onAdLoaded() {
        onAdLoaded?.invoke()
    }

    override fun onAdLoadedFail() {
        onAdLoadFail?.invoke()
    }

    override fun onAdRewarded() {
        onAdRewarded?.invoke()
    }

    override fun onAdShow(adBean: AdBean) {
        onAdShow?.invoke(adBean)
    }

    override fun onAdSkip() {
        onAdSkip?.invoke()
    }

    override fun onTimeOver() {
        onAdTimeOver?.invoke()
    }

    override fun onValue(placement: String, micros: Double) {
        onAdValue?.invoke(placement, micros)
    }

}
