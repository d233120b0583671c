package com.sysalor.notes.init

import android.content.Context
import com.sysalor.net.NetManager

object CameraNetInit {


    fun init(context: Context) {
        // Every request built from NetManager uses this base URL (setting: another server, e.g. a
        // local stand-in).
        NetManager.init(System.getProperty("camera.server", "https://camera.magicutapp.com/")!!)
        NetManager.isDebug = false
    }
}
