/*
 * Bundles history, input and system text; plugins defaults to 0, maxOutputTokens and fileData to
 * null.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class RequestData(
  var history_data: List<HistoryData>,
  var input_txt: String,
  var system: String,
  var plugins: Int = 0,
  var maxOutputTokens: Int? = null,
  var fileData: FileData? = null,
) : Serializable
