/*
 * Carries a result code in errorType plus optional music details, each nullable and defaulting to
 * null.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class MusicData(
  var errorType: Int,
  var musicTitle: String? = null,
  var musicImage: String? = null,
  var musicLargeImage: String? = null,
  var musicLyrics: String? = null,
  var musicStyle: String? = null,
  var musicUrl: String? = null,
  var musicUrlAlt: String? = null,
  var musicPath: String? = null,
  var musicPathAlt: String? = null,
) : Serializable
