/*
 * Pairs a nullable candidates list with a non-null additional_candidates value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ImageVersions2(
    val candidates: List<Candidate>?,
    val additional_candidates: AdditionalCandidates
)
