/*
 * Shows a full-screen prompt that, after a three-second countdown or a tap on cl_view_ad,
 * dismisses itself and shows the cached rewarded interstitial ad for placementId. onCreate wires
 * the buttons, registers an ad receiver on the "free_plan" channel and starts the countdown. When
 * the ad reports a reward, hasRewarded is set. On close, the handler preloads the next ad, grants
 * one free time if rewarded, reports the outcome to onCloseListener and dismisses. The dismiss
 * listener and onDetachedFromWindow cancel the countdown.
 */
package com.sysalor.notes.mvvm.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.sysalor.ad.AdLoad
import com.sysalor.ad.AdManager
import com.sysalor.ad.adbase.AdBroadcastReceiver
import com.sysalor.ad.adbase.interfaces.AdBroadcast
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.common.utils.ToastUtil
import com.sysalor.notes.R
import com.sysalor.notes.ad.preload
import com.sysalor.notes.applacation.App
import com.sysalor.notes.databinding.RewardAdDialogBinding
import com.sysalor.notes.plugins.FreePlanPlugin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog(val activity: Activity, private var onCloseListener: ((Boolean) -> Unit)? = null) :
    Dialog(activity, R.style.NormalDialog), View.OnClickListener {

    private var adReceiver: AdBroadcastReceiver? = null
    private var countdownJob: Job? = null
    private var binding: RewardAdDialogBinding? = null
    private var placementId = "vip_reward"
    /**
     * Set only by the ad's reward callback; it decides whether the close handler grants a free
     * time and what onCloseListener receives.
     */
    private var hasRewarded = false

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The window's attributes are edited and then assigned back, because changes to the
        // returned object are not applied until it is set again.
        window?.attributes!!.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }.run {
            window?.attributes = this
        }
        // Drops the callback, the countdown and the binding on every dismissal, including back
        // press, outside touch and play's own dismiss.
        setOnDismissListener {
            onCloseListener = null
            countdownJob?.cancel()
            countdownJob = null
            binding = null
        }
    }

    private fun countdownLoad() {
        countdownJob = MainScope().launch {
            // Returns early if the activity is finishing or destroyed, or the dialog is not
            // showing, so no countdown or ad starts for a screen that is going away.
            if (activity.isDestroyed || activity.isFinishing || !isShowing) {
                return@launch
            }
            // Iterations 0, 1 and 2 put 3, 2 and 1 into the countdown text, each held for 1000 ms,
            // so play runs about 3 s after onCreate unless the job is cancelled first.
            repeat(3) {
                binding?.ivCountdown?.text =
                    App.app.getString(R.string.zz107, (3 - it).toString())
                delay(1000)
            }
            play()
        }
    }

    private fun initAdListener() {
        adReceiver =
            AdBroadcastReceiver.registerAdReceiver(activity, "free_plan")
        // Shared by every launch of the close handler, it lets only the first onAdClose grant the
        // reward and call back.
        var isCalled = false
        adReceiver?.addAdListener {
            onAdRewarded {
                hasRewarded = true
            }
            onAdClose {
                // Preloading here refills the cache that play checks, ready for the next time the
                // dialog is shown.
                placementId.preload()
                GlobalScope.launch(Dispatchers.Main) {
                    if (isCalled) {
                        return@launch
                    }
                    isCalled = true
                    if (hasRewarded) {
                        ToastUtil.longBottom(App.app.getString(R.string.zp246))
                        FreePlanPlugin.plusFreeTimes(1)
                    }
                    onCloseListener?.invoke(hasRewarded)
                    dismiss()
                }
            }
        }
    }

    private fun play() {
        analysis("激励广告_展示")
        // Cancelling first stops the countdown from calling play a second time after the user has
        // tapped cl_view_ad.
        countdownJob?.cancel()
        dismiss()
        // With no cached ad, nothing is shown and the dialog simply closes.
        if (AdManager.instance.hasCache(placementId)) {
            AdManager.instance.getCache(placementId)?.apply {
                AdLoad.showRewardedInterstitialAd(activity, this, AdBroadcast("free_plan"))
            }
        }
    }

    override fun dismiss() {
        // Any Throwable from the base dismiss is printed and swallowed, so none of the several
        // paths that call dismiss fail here.
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_exit -> {
                countdownJob?.cancel()
                dismiss()
            }
            R.id.cl_view_ad -> {
                analysis("激励广告_点击")
                play()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the binding must exist before the listeners and the countdown use it, and
        // the ad receiver is registered before the countdown can show an ad.
        val view = LayoutInflater.from(activity).inflate(R.layout.reward_ad_dialog, null)
        binding = RewardAdDialogBinding.bind(view)
        setContentView(view)
        binding?.ivExit?.setOnClickListener(this)
        binding?.clViewAd?.setOnClickListener(this)
        initAdListener()
        countdownLoad()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownJob?.cancel()
        countdownJob = null
    }
}
