/*
 * Holds bucket credentials and names, each defaulting to an empty string.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

class BucketInfo(
  var accessKey: String = "",
  var secretKey: String = "",
  var bucketName: String = "",
  var region: String = "",
  var bucketType: String = "",
  var fileKey: String = ""
) : Serializable {
  fun isEnable(): Boolean {
    // region and fileKey are not checked here.
    return accessKey.isNotEmpty() &&
      secretKey.isNotEmpty() &&
      bucketName.isNotEmpty() &&
      bucketType.isNotEmpty()
  }
}
