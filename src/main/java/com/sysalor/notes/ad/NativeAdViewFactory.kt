/*
 * Creates a NativeAdView for each Flutter platform-view request, reading the "placement" and
 * "layoutRes" strings from creation arguments decoded by StandardMessageCodec.
 */
package com.sysalor.notes.ad

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeAdViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        var placement = ""
        var layoutRes = ""
        // Non-map arguments, or missing or non-string values, become empty strings through the
        // safe casts.
        val argsMap = args as? Map<*, *>
        try {
            placement = argsMap?.get("placement") as? String ?: ""
        }catch (e:Exception){
            e.printStackTrace();
            return NativeAdView(context, placement, layoutRes)
        }

        try {
            layoutRes = argsMap?.get("layoutRes") as? String ?: ""
        }catch (e:Exception){
            e.printStackTrace();
        }
        return NativeAdView(context, placement, layoutRes)
    }
}
