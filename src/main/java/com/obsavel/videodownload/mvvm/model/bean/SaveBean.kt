/*
 * Nests saved media four levels deep: graphql, then user, then edge_saved_media, which holds a
 * count, a SaveBeanEdge list and an optional PageInfo.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBean(
    val graphql: SaveGraphql
)

data class SaveGraphql(
    val user: SaveUser
)

data class SaveUser(
    val edge_saved_media: EdgeSavedMedia
)

data class EdgeSavedMedia(
    val count: Int,
    val edges: List<SaveBeanEdge>,
    val page_info: PageInfo?
)
