/*
 * Holds one media item's fields as read-only values: identifiers, URLs, dimensions, owner, counts
 * and a thumbnail list.
 */
package com.obsavel.videodownload.mvvm.model.bean

/**
 * All eighteen properties are non-null; video_view_count is an Int, so it holds counts only up to
 * 2,147,483,647.
 */
data class TagDetailNode(
    val __typename: String,
    val accessibility_caption: String,
    val comments_disabled: Boolean,
    val dimensions: Dimensions,
    val display_url: String,
    val edge_liked_by: EdgeLikedBy,
    val edge_media_preview_like: EdgeMediaPreviewLike,
    val edge_media_to_caption: TagDetailEdgeMediaToCaption,
    val edge_media_to_comment: EdgeMediaToComment,
    val id: String,
    val is_video: Boolean,
    val owner: Owner,
    val product_type: String,
    val shortcode: String,
    val taken_at_timestamp: Long,
    val thumbnail_resources: List<ThumbnailResource>,
    val thumbnail_src: String,
    val video_view_count: Int
)
