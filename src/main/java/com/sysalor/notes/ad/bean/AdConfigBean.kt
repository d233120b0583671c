/*
 * Holds an ad list JSON object and a country; adListJson re-serializes the list with Gson on every
 * read.
 */
package com.sysalor.notes.ad.bean

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.Serializable

data class AdConfigBean(
    val adList: JsonObject,
    val country: String
) : Serializable {

    val adListJson: String
        get() {
            return Gson().toJson(adList)
        }
}
