/*
 * Wraps one non-null Graphql value; equality follows that value alone.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaBean(
    val graphql: Graphql
)
