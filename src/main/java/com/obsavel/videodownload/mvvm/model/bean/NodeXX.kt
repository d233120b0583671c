/*
 * A text entry with id, text, creation time, an optional Owner and optional threaded comments.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class NodeXX(
    val id: String,
    val text: String,
    val created_at: Long,
    val owner: Owner?,
    val edge_threaded_comments: EdgeThreadedComments?
)
