/*
 * Whether another page exists, with the cursor for it, which may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class PageInfo(
    val has_next_page: Boolean,
    val end_cursor: String?
)
