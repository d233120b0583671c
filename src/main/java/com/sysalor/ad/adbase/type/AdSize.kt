package com.sysalor.ad.adbase.type

import java.io.Serializable

/**
 * Size of an ad unit from the placement config; width -1 means the full width.
 */
data class AdSize(val width: Int, val height: Int) : Serializable
