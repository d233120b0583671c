/*
 * Serializable ad strategy record whose adCount and adRandom are read by Gson under either JSON
 * key casing, with useCount and type mutable and defaulting to 0 and "admob".
 */
package com.sysalor.notes.ad.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdStrategyBean(
    @SerializedName(value = "adCount", alternate = ["AdCount"])
    val adCount: Int = 0,
    @SerializedName(value = "adRandom", alternate = ["Adrandom"])
    val adRandom: Int = 0,
    var useCount: Int = 0,
    var type: String = "admob"
) : Serializable {

    companion object {
        const val AD_COUNT_MAX = 0
    }

}
