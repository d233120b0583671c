/*
 * Holds two Int fields, delivery_type and ufi_type, plus the Boolean
 * overlay_skin_tone_picker_enabled.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EmojiReactionsConfig(
    val delivery_type: Int,
    val overlay_skin_tone_picker_enabled: Boolean,
    val ufi_type: Int
)
