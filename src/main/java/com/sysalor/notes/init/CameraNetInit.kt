package com.sysalor.notes.init

import android.content.Context
import com.sysalor.net.NetManager

object CameraNetInit {


    fun init(context: Context) {
        // Every request built from NetManager uses this base URL.
        NetManager.init("https://camera.magicutapp.com/")
        NetManager.isDebug = false
    }
}
