/*
 * Binds the native ad layout's views onto the inherited adView when the base adapter converts a
 * view holder, and gives the ad a Glide-backed image loader.
 */
package com.sysalor.quickart.ad

import android.content.Context
import com.sysalor.ad.adbase.base.BaseAdAdapter
import com.sysalor.ad.adbase.base.BaseViewHolder
import com.sysalor.notes.R
import com.sysalor.notes.ad.GlideImageLoader

class NativeAdAdapter constructor(context: Context, layoutRes: Int = R.layout.layout_native_ad) : BaseAdAdapter(context, layoutRes)  {
    override fun setAdViewConvert(baseViewHolder: BaseViewHolder) {
        // Each lookup is wrapped so that a view missing from a custom layoutRes, or any failure in
        // the holder, leaves that adView slot null instead of stopping the rest of the binding.
        adView.contentView = (try {baseViewHolder.getItemView()} catch (e: Throwable) {null})
        adView.callActionView = (try {baseViewHolder.getView(R.id.btn_call_action)} catch (e: Throwable) {null})
        adView.titleView = (try {baseViewHolder.getView(R.id.tv_ad_title)} catch (e: Throwable) {null})
        // The icon slot is filled from the iv_media view.
        adView.iconView = (try {baseViewHolder.getView(com.sysalor.notes.R.id.iv_media)} catch (e: Throwable) {null})
        adView.titleDescView = (try {baseViewHolder.getView(R.id.tv_ad_desc)} catch (e: Throwable) {null})
        adView.imageLoader = GlideImageLoader()
    }
}
