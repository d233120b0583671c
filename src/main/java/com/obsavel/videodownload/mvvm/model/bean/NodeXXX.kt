/*
 * Same fields as NodeXX except the edge_threaded_comments field.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class NodeXXX(
    val id: String,
    val text: String,
    val created_at: Long,
    val owner: Owner?
)
