/*
 * Immutable value holding identity strings, a Media, and position, size and rotation as doubles;
 * attribution and custom_title are untyped Any.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TappableObject(
    val __typename: String,
    val attribution: Any,
    val custom_title: Any,
    val full_name: String,
    val height: Double,
    val is_private: Boolean,
    val rotation: Double,
    val username: String,
    val width: Double,
    val x: Double,
    val y: Double,
    val id: String,
    val media: Media,
    val name: String
)
