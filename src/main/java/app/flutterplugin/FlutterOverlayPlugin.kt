/*
 * Bridges the Flutter method channel "floating_plugin" to the overlay permission helpers and the
 * floating ball. The engine attaches the plugin, which registers itself as the handler, and
 * detaching removes it. Each incoming call is answered once, with a value, with null or with
 * notImplemented. The channel is only assigned in onAttachedToEngine, so that must run before any
 * call arrives.
 */
package app.flutterplugin

import android.content.Intent
import androidx.core.content.ContextCompat
import app.permission.FloatingBallManager
import app.permission.OverlayPermission
import com.sysalor.notes.floating.service.FloatingBallService
import com.sysalor.notes.mvvm.ui.activity.MainActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterOverlayPlugin(private val activity: MainActivity) : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "floating_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "canOverlay" -> {
                result.success(OverlayPermission.hasOverlayPermission(activity))
            }
            "requestOverlay" -> {
                // Replies at once with null, so Flutter has to ask canOverlay again to learn the
                // user's choice. That choice returns to the activity under request code 60001.
                OverlayPermission.requestOverlayPermission(activity)
                result.success(null)
            }
            "addOverlay" -> {
                // The ball draws on the service's context: the service shows it once it runs.
                ContextCompat.startForegroundService(activity, Intent(activity, FloatingBallService::class.java))
                FloatingBallManager.show()
                result.success(null)
            }
            "removeOverlay" -> {
                FloatingBallManager.dismiss()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
