/*
 * Pairs a flag for muting audio with a string giving the reason.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MutingInfo(
    val should_mute_audio: Boolean,
    val should_mute_audio_reason: String
)
