/*
 * Pairs a file's MIME type with its URI; both are required.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class FileData(
  var mimeType: String,
  var fileUri: String,
) : Serializable
