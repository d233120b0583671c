/*
 * One message entry, flagged by is_sent, optionally carrying attached FileData.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class HistoryData(
  val is_sent: Boolean,
  val message: String,
  var fileData: FileData? = null
) : Serializable
