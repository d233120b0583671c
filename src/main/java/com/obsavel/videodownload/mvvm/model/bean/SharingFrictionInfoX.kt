/*
 * Has the same two fields as SharingFrictionInfo, as a separate type.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SharingFrictionInfoX(
    val bloks_app_url: Any,
    val should_have_sharing_friction: Boolean
)
