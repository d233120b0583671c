/*
 * Holds a sharing-friction flag and an untyped bloks_app_url value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SharingFrictionInfo(
    val bloks_app_url: Any,
    val should_have_sharing_friction: Boolean
)
