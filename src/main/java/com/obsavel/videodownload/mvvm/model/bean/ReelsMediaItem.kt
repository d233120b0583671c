/*
 * Models one media item as a data class whose fields are all read-only except isSelected, which
 * defaults to false and can be changed in place.
 */
package com.obsavel.videodownload.mvvm.model.bean

/**
 * Equals and hashCode cover every constructor field, isSelected included, so toggling selection
 * changes equality; every other field has no default and must be supplied.
 */
data class ReelsMediaItem(
    var isSelected: Boolean = false,
    val __typename: String,
    val audience: String,
    val dimensions: Dimensions,
    val display_resources: List<DisplayResource>,
    val display_url: String,
    val edge_media_to_sponsor_user: EdgeMediaToSponsorUser,
    val expiring_at_timestamp: Int,
    val fact_check_information: Any,
    val fact_check_overall_rating: Any,
    val gating_info: Any,
    val has_audio: Boolean,
    val id: String,
    val is_video: Boolean,
    val media_overlay_info: Any,
    val media_preview: String,
    val muting_info: MutingInfo,
    val overlay_image_resources: Any,
    val owner: Owner,
    val sensitivity_friction_info: Any,
    val story_app_attribution: Any,
    val story_cta_url: String,
    val story_view_count: Any,
    val taken_at_timestamp: Long,
    val tappable_objects: List<TappableObject>,
    val tracking_token: String,
    val video_duration: Double,
    val video_resources: List<VideoResource>
)
