/*
 * Serializable theme package with a title, description, id, selection flag and optional list of
 * content items.
 */
package com.sysalor.notes.mvvm.model.bean

import java.io.Serializable

class ToolsBean(
    var themePackageTitle: String = "",
    var themePackageDescription: String = "",
    var themePackageId: String = "",
    var select: Boolean = false,
    var dataList: List<ToolsContentBean>? = null
) : Serializable {
    companion object
}
