/*
 * Pairs an optional FirstFrame with an optional IgtvFirstFrame; either may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class AdditionalCandidates(
    val first_frame: FirstFrame?,
    val igtv_first_frame: IgtvFirstFrame?
)
