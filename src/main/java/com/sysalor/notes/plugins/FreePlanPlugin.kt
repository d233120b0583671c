/*
 * Bridges native code to a free-plan counter kept on the Dart side of the "free_plan_plugin"
 * channel. Here native code makes the calls and Dart answers them. onAttachedToEngine stores the
 * channel in a companion field, so the static helpers reach Dart only while an engine is attached.
 * Each suspending helper wraps a single invokeMethod in suspendCoroutine and resumes with Dart's
 * reply when it has the expected type. Otherwise it resumes with 0 or false, so an error, an
 * unimplemented method and a wrongly typed reply all look the same to callers. refreshFreePlan
 * sends its call without waiting for a reply.
 */
package com.sysalor.notes.plugins

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FreePlanPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    companion object {
        /**
         * The field lives in the companion, so the most recently attached engine's channel serves
         * every caller. It is null before attach and after detach, and refreshFreePlan then does
         * nothing.
         */
        private var channel: MethodChannel? = null
        
        private const val METHOD_REFRESH_FREE_PLAN = "refreshFreePlan"
        private const val METHOD_CONSUME_FREE_TIMES = "consumeFreeTimes"
        private const val METHOD_PLUS_FREE_TIMES = "plusFreeTimes"
        private const val METHOD_GET_FREE_TIMES = "getFreeTimes"
        /**
         * Despite the constant's name, this carries the "isWeek" call used by isWeek.
         */
        private const val METHOD_CONSUME_IS_WEEK = "isWeek"

        fun refreshFreePlan() {
            channel?.invokeMethod(METHOD_REFRESH_FREE_PLAN, null)
        }

        /**
         * Returns the Int that Dart replies with. A reply of 3 returns 3, while a reply of "3" or
         * 3.0 fails the Int check and returns 0.
         */
        suspend fun consumeFreeTimes(): Int
        {
            // The coroutine stays suspended until one of the three Result callbacks resumes it,
            // and each callback resumes it exactly once.
            return suspendCoroutine<Int> { continuation: Continuation<Int> ->
                channel?.invokeMethod(METHOD_CONSUME_FREE_TIMES, null, object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        if (result is Int) {
                            continuation.resume(result)
                        }else {
                            continuation.resume(0)
                        }
                    }

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                        continuation.resume(0)
                    }

                    override fun notImplemented() {
                        continuation.resume(0)
                    }
                })
            }
        }

        suspend fun getFreeTimes(): Int
        {
            return suspendCoroutine<Int> { continuation: Continuation<Int> ->
                channel?.invokeMethod(METHOD_GET_FREE_TIMES, null, object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        if (result is Int) {
                            continuation.resume(result)
                        }else {
                            continuation.resume(0)
                        }
                    }

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                        continuation.resume(0)
                    }

                    override fun notImplemented() {
                        continuation.resume(0)
                    }
                })
            }
        }

        /**
         * Returns true only when Dart replies with Boolean true. Any other reply, an error or
         * notImplemented all give false.
         */
        suspend fun isWeek(): Boolean
        {
            return suspendCoroutine<Boolean> { continuation: Continuation<Boolean> ->
                channel?.invokeMethod(METHOD_CONSUME_IS_WEEK, null, object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        if (result is Boolean) {
                            continuation.resume(result)
                        }else {
                            continuation.resume(false)
                        }
                    }

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                        continuation.resume(false)
                    }

                    override fun notImplemented() {
                        continuation.resume(false)
                    }
                })
            }
        }

        /**
         * Sends times as the call's argument and handles the reply the same way consumeFreeTimes
         * does.
         */
        suspend fun plusFreeTimes(times: Int): Int
        {
            return suspendCoroutine<Int> { continuation: Continuation<Int> ->
                channel?.invokeMethod(METHOD_PLUS_FREE_TIMES, times, object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        if (result is Int) {
                            continuation.resume(result)
                        }else {
                            continuation.resume(0)
                        }
                    }

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                        continuation.resume(0)
                    }

                    override fun notImplemented() {
                        continuation.resume(0)
                    }
                })
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Each attach replaces the shared channel and registers this instance as the handler for
        // calls coming from Dart.
        channel = MethodChannel(binding.binaryMessenger, "free_plan_plugin").apply {
            setMethodCallHandler(this@FreePlanPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is unregistered before the field is cleared, so later helper calls find a
        // null channel.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

    }
}
