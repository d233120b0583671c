/*
 * Serializable data holder with the same four fields as AdPlacementBean.
 */
package com.sysalor.notes.ad.bean

import java.io.Serializable

data class DetailBean(
    val bl: Int,
    val des: String,
    val name: String,
    val type: String
) : Serializable
