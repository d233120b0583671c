/*
 * An empty Glide module that only inherits the library's default configuration.
 */
package com.obsavel.videodownload.app;

import com.bumptech.glide.module.AppGlideModule;

public class CustomAppGlideModule extends AppGlideModule {
}
