/*
 * Wraps a reel with its edge_chaining and edge_highlight_reels data and an is_live flag.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TrayEdgeHighLightReelsUser(
        val edge_chaining: EdgeChaining,
        val edge_highlight_reels: EdgeHighlightReels,
        val is_live: Boolean,
        val reel: Reel
)
