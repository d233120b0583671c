/*
 * Collects the optional views of a native ad layout, together with the listener, host Activity and
 * ImageLoader used when filling them in. Every property is a mutable var with a null default, so
 * callers can set only the parts they have.
 */
package com.sysalor.ad.adbase

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.interfaces.AdListener
import java.io.Serializable

class AdContentView(
    var contentView: View? = null,//父布局
    var iconView: View? = null,//图标布局
    var titleView: View? = null,//标题布局
    var titleDescView: View? = null,//标题描述布局
    var contentImage: View? = null,//内容图片布局
    var callActionView: View? = null,//下载布局
    var mediaViewContent: ViewGroup? = null,//视频布局
    var ratingBar: View? = null,//评分布局
    var advertiserView: View? = null,//广告商标识布局
    var adListener: AdListener? = null,//广告状态回调
    var activity: Activity? = null,
    var imageLoader: ImageLoader? = null,
) : Serializable
