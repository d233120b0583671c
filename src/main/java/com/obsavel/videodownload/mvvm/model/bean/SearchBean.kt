/*
 * Bundles search results: user, hashtag and untyped place lists, plus paging and status fields.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SearchBean(
    val clear_client_cache: Boolean,
    val has_more: Boolean,
    val hashtags: List<Hashtag>,
    val places: List<Any>,
    val rank_token: String,
    val status: String,
    val users: List<SearchUser>
)
