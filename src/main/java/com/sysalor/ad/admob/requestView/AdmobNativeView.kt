/*
 * Builds a native ad view from a loaded native ad and the caller's set of content views. A fresh
 * media view and native ad root are inflated, and the root's children are replaced with the
 * caller's content view. Each asset (headline, media, call to action, icon, body) is written into
 * its matching child and registered on the root, and then the ad is bound. Any failure along the
 * way is logged and yields null instead of a half-built view.
 */
package com.sysalor.ad.admob.requestView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.R
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.IRequestView
import com.sysalor.ad.admob.requestAd.analAdValue
import com.sysalor.ad.util.adLogE
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * 原生广告修饰界面
 */
class AdmobNativeView : IRequestView {

    @SuppressLint("StaticFieldLeak")
    override fun getAdView(
        successResult: AdResult.SuccessAdResult,
        nativeAdView: AdContentView
    ): View? {
        // This is declared outside the try so the catch can clear it, making null the result of
        // any failure.
        var rootAdView: NativeAdView? = null
        try {
            // This is a hard cast, so a non-native object throws here and lands in the catch,
            // unlike the banner's safe cast.
            val ad = successResult.adObject as NativeAd
            ad.setOnPaidEventListener {
                analAdValue(
                    adValue = it,
                    info = ad.responseInfo,
                    adPlacementId = successResult.adBean.placement
                )
            }
            val mediaView =
                LayoutInflater.from(AdConfigure.instance.context).inflate(
                    R.layout.layout_admob_media_view,
                    null
                ) as MediaView
            rootAdView =
                LayoutInflater.from(AdConfigure.instance.context).inflate(
                    R.layout.layout_admob_unified_native_ad,
                    null
                ) as NativeAdView

            //解绑cache视图
            rootAdView?.removeAllViews()

            //加载广告内容视图
            rootAdView?.addView(nativeAdView.contentView)

            //标签
            (nativeAdView.titleView as? AppCompatTextView)?.let {
                it.text = ad.headline
                // An asset view is registered on the root only when it has the expected widget
                // type and its content has been set. A view of any other type is neither filled
                // nor registered.
                rootAdView?.headlineView = nativeAdView.titleView
            }

            //大图
            ad.mediaContent?.let {
                mediaView.setMediaContent(it)
            }
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            nativeAdView.mediaViewContent?.let {
                // The container is emptied first so that only this newly inflated media view sits
                // in it.
                it.removeAllViews()
                it.addView(mediaView)
                rootAdView?.mediaView = mediaView
                nativeAdView.contentImage?.visibility = View.VISIBLE
            }

            //按钮
            if (ad.callToAction != null) {
                nativeAdView.callActionView?.visibility = View.VISIBLE
                (nativeAdView.callActionView as? AppCompatButton)?.let {
                    it.text = ad.callToAction
                    rootAdView?.callToActionView = nativeAdView.callActionView
                }
            } else {
                // A missing call to action or body hides its view with INVISIBLE, which keeps its
                // layout space. A missing icon uses GONE, which frees the space.
                nativeAdView.callActionView?.visibility = View.INVISIBLE
            }

            //图标
            if (ad.icon != null) {
                nativeAdView.iconView?.visibility = View.VISIBLE
                (nativeAdView.iconView as? AppCompatImageView)?.let {
                    ad.icon?.let { icon -> it.setImageDrawable(icon.drawable) }
                    rootAdView?.iconView = nativeAdView.iconView
                }
            } else {
                nativeAdView.iconView?.visibility = View.GONE
            }

            //文字描述
            if (ad.body != null) {
                nativeAdView.titleDescView?.visibility = View.VISIBLE
                (nativeAdView.titleDescView as? AppCompatTextView)?.let {
                    it.text = ad.body
                    rootAdView?.bodyView = nativeAdView.titleDescView
                }
            } else {
                nativeAdView.titleDescView?.visibility = View.INVISIBLE
            }

            // Binding comes last, after every asset view has been registered on the root.
            rootAdView?.setNativeAd(ad)
        } catch (throwable: Throwable) {
            adLogE("原生广告", throwable.message)
            // The partly built root is dropped so callers get null.
            rootAdView = null
        }
        return rootAdView
    }

}
