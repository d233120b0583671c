/*
 * Serializable theme item with its package id, theme id, texts, image and display fields. Every
 * property has a default, so it can be built with no arguments.
 */
package com.sysalor.notes.mvvm.model.bean

import java.io.Serializable

data class ToolsContentBean(
    var themePackageId: String = "",
    var themeId: String = "",
    var themeTitle: String = "",
    var themeDescription: String = "",
    var themeDescription2: String = "",
    var themeImage: String = "",
    var adlock: Int = 0,
    var color: String = "",
    var style: String = "0",
    var system: String = "",
    var itemType: Int =0
) : Serializable
