/*
 * Bridges a Flutter method channel named "floating_plugin" to the native overlay helpers. Once
 * attached to the engine, incoming calls are dispatched by method name: the permission request and
 * the permission check go to FloatingPermissionUtils with the held MainActivity, while showing and
 * dismissing the floating window go to FloatingBallUtils. Any other method name is answered as not
 * implemented.
 */
package com.sysalor.notes.floating.plugins

import com.sysalor.notes.floating.FloatingBallUtils
import com.sysalor.notes.floating.FloatingPermissionUtils
import com.sysalor.notes.mvvm.ui.activity.MainActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FloatingPlugin(private val activity: MainActivity) : FlutterPlugin,
    MethodChannel.MethodCallHandler {

    companion object {
        const val METHOD_REQUEST_OVERLAY = "requestOverlay"
        const val METHOD_ADD_OVERLAY = "addOverlay"
        const val METHOD_REMOVE_OVERLAY = "removeOverlay"
        const val METHOD_CAN_OVERLAY = "canOverlay"
    }

    /**
     * Set only in onAttachedToEngine, so attaching must happen before onDetachedFromEngine reads
     * it.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "floating_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clears the handler so calls arriving after detaching no longer reach this instance.
        channel.setMethodCallHandler(null)
    }

    /**
     * canOverlay answers the caller with the permission state; the other three known methods
     * answer with null once their action has been started.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            METHOD_REQUEST_OVERLAY -> {
                FloatingPermissionUtils.requestOverlayPermission(activity)
                result.success(null)
            }
            METHOD_ADD_OVERLAY -> {
                FloatingBallUtils.showFloatingWindow()
                result.success(null)
            }
            METHOD_REMOVE_OVERLAY -> {
                FloatingBallUtils.onDismissFloating()
                result.success(null)
            }
            // Replies with whatever canDrawOverlays reports for the held activity.
            METHOD_CAN_OVERLAY -> result.success(FloatingPermissionUtils.canDrawOverlays(activity))
            else -> result.notImplemented()
        }
    }


}
