package com.sysalor.notes.init

import android.content.Context
import com.sysalor.net.NetConfig

object CameraNetInit {


    fun init(context: Context) {
        // Every request built from NetConfig uses this base URL.
        NetConfig.setBaseUrl("https://camera.magicutapp.com/")
        NetConfig.setDebug(false)
    }
}
