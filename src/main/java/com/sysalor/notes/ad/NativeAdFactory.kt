/*
 * Builds native-ad platform views for Flutter. Creation arguments decoded by StandardMessageCodec
 * are read as a map for a placement key and a layout name, and both are handed to a new
 * NativeAdView.
 */
package com.sysalor.notes.ad

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeAdFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        var layout: String = ""
        var placement: String = ""
        try {
            // A missing map, a missing key or a non-string value gives an empty string instead of
            // failing, so NativeAdView can receive an empty placement or layout.
            val creationParams = args as? Map<*, *>
            placement = creationParams?.get("placement") as? String ?: ""
            try {
                val creationParams = args as? Map<*, *>
                val layoutRes = creationParams?.get("layoutRes")
                layout = layoutRes as? String ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return NativeAdView(context, placement, layout)
    }
}
