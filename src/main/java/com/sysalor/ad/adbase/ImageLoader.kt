package com.sysalor.ad.adbase

import android.content.Context
import android.widget.ImageView

/**
 * Loads an ad's image into a view; the app hands in its own loader through AdContentView.
 */
abstract class ImageLoader {
    /**
     * path is Any?, so which sources work is up to the app's loader.
     */
    abstract fun displayImage(context: Context?, path: Any?, imageView: ImageView?)
}
