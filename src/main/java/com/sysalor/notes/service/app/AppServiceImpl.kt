/*
 * Implements AppService by forwarding analytics event strings to the App instance, starting SDK
 * setup in the background, and booting a Flutter engine that receives an "init" call. init runs
 * four SDK initialisers one after another in a single GlobalScope coroutine, so each starts only
 * after the previous call returns. initData builds an engine on the main thread with this app's
 * plugins registered, then invokes "init" over "app_channel". Any failure while doing so is
 * printed rather than thrown.
 */
package com.sysalor.notes.service.app

import android.content.Context
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.applacation.App
import com.sysalor.notes.init.AiServiceInit
import com.sysalor.notes.init.CameraNetInit
import com.sysalor.notes.init.SdkFirebase
import com.sysalor.notes.pay.SdkGoogleBilling
import com.sysalor.notes.plugins.AppPlugin
import com.sysalor.notes.plugins.FirebasePlugin
import com.sysalor.notes.plugins.NativeFeaturePlugin
import com.sysalor.notes.plugins.ShareFeaturePlugin
import com.sysalor.notes.plugins.SharedPreferencesPlugin
import com.sysalor.notes.plugins.StorageFeaturePlugin
import com.sysalor.router.service.app.AppService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppServiceImpl : AppService {

    // Starts a Flutter engine on the default entrypoint with the app's plugins registered
    private fun createEngine(context: Context): FlutterEngine {
        val engine = FlutterEngine(context)
        val executor: DartExecutor = engine.dartExecutor
        executor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        val plugins = engine.plugins
        plugins.add(AppPlugin())
        plugins.add(NativeFeaturePlugin())
        plugins.add(ShareFeaturePlugin())
        plugins.add(FirebasePlugin())
        plugins.add(StorageFeaturePlugin())
        plugins.add(SharedPreferencesPlugin())
        // The generated registrant adds the project's pub plugins on top of the six feature
        // plugins added by hand above.
        GeneratedPluginRegistrant.registerWith(engine)
        return engine
    }

    override fun analysis(events: String) {
        App.getInstance().logEvents(events)
    }

    override fun init(context: Context) {
        // GlobalScope ties this work to no lifecycle, so it keeps running after the caller is
        // gone; init returns before any SDK has finished.
        GlobalScope.launch {
            // The application context is passed so that no SDK keeps a reference to a short-lived
            // Activity.
            CameraNetInit.init(context.applicationContext)
            SdkFirebase.init(context.applicationContext)
            SdkGoogleBilling.init(context.applicationContext)
            AiServiceInit.init(context.applicationContext)
        }
    }

    override fun initData(context: Context) {
        // MainScope dispatches on the main thread, where a FlutterEngine has to be created; a new
        // scope is made on each call.
        MainScope().launch {
            // Catches exceptions from both engine creation and the channel call, so initData never
            // throws to its caller.
            runCatching {
                val engine = createEngine(context.applicationContext)
                // The call sends no arguments and registers no result callback.
                MethodChannel(
                    engine.dartExecutor.binaryMessenger,
                    "app_channel"
                ).invokeMethod("init", null)
            }.getOrElse {
                it.printStackTrace()
            }
        }
    }
}
