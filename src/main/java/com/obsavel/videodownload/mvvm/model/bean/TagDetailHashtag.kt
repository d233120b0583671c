/*
 * Holds one hashtag's details as read-only values, including four nested edge objects.
 */
package com.obsavel.videodownload.mvvm.model.bean

/**
 * All eleven properties are non-null, so construction needs every value; generated equals compares
 * all eleven.
 */
data class TagDetailHashtag(
    val allow_following: Boolean,
    val description: String,
    val edge_hashtag_to_content_advisory: EdgeHashtagToContentAdvisory,
    val edge_hashtag_to_media: EdgeHashtagToMedia,
    val edge_hashtag_to_null_state: EdgeHashtagToNullState,
    val edge_hashtag_to_top_posts: EdgeHashtagToTopPosts,
    val id: String,
    val is_following: Boolean,
    val is_top_media_only: Boolean,
    val name: String,
    val profile_pic_url: String
)
