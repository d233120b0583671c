/*
 * Lets Flutter check whether this app's input method is enabled and currently selected, open the
 * system keyboard settings, and show the input-method picker, over the "keyboard_plugin" channel.
 * Unlike the other plugins, it is built with an Activity, which it uses for system services, for
 * starting the settings screen and for registering a broadcast receiver. onAttachedToEngine sets
 * up the channel and then registers the receiver, and onDetachedFromEngine unregisters it, so each
 * attach must be paired with one detach. When the system broadcasts an input-method change, the
 * receiver calls "onInputMethodChanged" into Flutter with no arguments.
 */
package com.sysalor.notes.plugins

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.sysalor.notes.applacation.App
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class KeyboardPlugin(private var activity: Activity) : FlutterPlugin, MethodCallHandler {

    private lateinit var channel: MethodChannel

    /**
     * Checks enabled rather than selected: returns true when any enabled input method's package
     * name equals this app's package; a missing InputMethodManager yields an empty list and so
     * false.
     */
    private fun isInputMethodActive(): Boolean {
        val packageName = App.getApp().packageName
        val inputMethodManager =
            App.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val method =
            (inputMethodManager?.enabledInputMethodList
                ?: listOf<InputMethodInfo>()).find { it.packageName == packageName }
        return method != null
    }

    /**
     * Treats this app's keyboard as selected when it is the current input method and the current
     * subtype has a non-empty display name; any thrown error reads as false.
     */
    private fun isInputMethodSelected(): Boolean {
        return try {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            val currentId = Settings.Secure.getString(
                activity.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
            )
            val subtype = inputMethodManager?.currentInputMethodSubtype
            val title =
                subtype?.getDisplayName(activity, activity.packageName, activity.applicationInfo)
            // DEFAULT_INPUT_METHOD holds a component id of the form "package/class";
            // substringBefore('/') keeps the package part for the comparison, for example
            // "com.example/.Ime" gives "com.example".
            if (currentId?.substringBefore('/') == activity.packageName &&
                title != null && title.isNotEmpty()) {
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }

    private fun openInputMethodSettings() {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        activity.startActivity(intent)
    }

    private fun showInputMethodPicker() {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showInputMethodPicker()
    }

    /**
     * 监听是否选择当前输入法
     */
    private val inputMethodReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_INPUT_METHOD_CHANGED -> {
                    // channel is lateinit; the receiver is registered only after the channel is
                    // assigned in onAttachedToEngine, so this call sees an initialized channel.
                    channel.invokeMethod("onInputMethodChanged", null)
                }
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "keyboard_plugin")
        channel.setMethodCallHandler(this)
        activity.registerReceiver(
            inputMethodReceiver,
            IntentFilter().apply {
                addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
            }
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        activity.unregisterReceiver(inputMethodReceiver)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "isActive" -> result.success(isInputMethodActive())
            "openKeyboardSettings" -> openInputMethodSettings()
            "isSelected" -> result.success(isInputMethodSelected())
            "showInputMethodPicker" -> showInputMethodPicker()
            else -> result.notImplemented()
        }
    }
}
