/*
 * Holds the process-wide base URL, set through init, and a debug flag.
 */
package com.sysalor.net

object NetManager {

    internal var BASE_URL = " "

    var isDebug: Boolean = false

    fun init(baseUrl: String) {
        this.BASE_URL = baseUrl
    }
}
