/*
 * Serializable record of a product id and its end time, zero by default.
 */
package com.sysalor.notes.mvvm.model.bean

import java.io.Serializable

class PurchasesBean(var productId: String = "") : Serializable {

    var endTime: Long = 0L
}
