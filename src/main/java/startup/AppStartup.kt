package startup

import com.sysalor.notes.applacation.App

/**
 * Last step of App.onCreate's start-up: the SDK inits before it have been started, so the app is
 * marked initialized.
 */
object AppStartup {
    fun init(app: App) {
        // This must stay the last step, so the flag is set only after the SDK inits have run.
        app.setInitialized(true)
    }
}
