/*
 * Immutable record of one media node; as a data class, its equals, hashCode and copy cover every
 * listed property, nested objects included.
 */
package com.obsavel.videodownload.mvvm.model.bean

/**
 * Only shortcode is nullable; encoding_status and felix_profile_grid_crop accept any non-null
 * value.
 */
data class IGTVUserEdgeNode(
    val __typename: String,
    val comments_disabled: Boolean,
    val dimensions: Dimensions,
    val display_url: String,
    val edge_liked_by: EdgeLikedBy,
    val edge_media_preview_like: EdgeMediaPreviewLike,
    val edge_media_to_caption: EdgeMediaToCaption,
    val encoding_status: Any,
    val felix_profile_grid_crop: Any,
    val id: String,
    val is_published: Boolean,
    val is_video: Boolean,
    val owner: IGTVOwner,
    val product_type: String,
    val shortcode: String?,
    val taken_at_timestamp: Long,
    val thumbnail_src: String,
    val title: String,
    val video_duration: Double,
    val video_view_count: Long
)
