/*
 * Inflates the given layout once at construction, wraps the view in a BaseViewHolder and passes it
 * to the subclass for binding.
 */
package com.sysalor.ad.adbase.base

import android.content.Context
import android.view.LayoutInflater
import com.sysalor.ad.adbase.AdContentView

abstract class BaseAdAdapter(
    var context: Context,
    var layoutId: Int
) {
    val adView = AdContentView()
    private var baseViewHolder: BaseViewHolder

    init {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        baseViewHolder = BaseViewHolder(view)
        // Runs inside the base constructor, before subclass property initializers.
        setAdViewConvert(baseViewHolder)
    }

    abstract fun setAdViewConvert(holder: BaseViewHolder)
}
