package com.sysalor.ad.adbase.base

import android.view.View

/**
 * Holds an inflated native-ad layout and looks up its views by id.
 */
class BaseViewHolder(private val itemView: View) {
    /**
     * The root that getView searches from.
     */
    fun getItemView(): View = itemView

    /**
     * Throws when the layout has no view with this id.
     */
    fun getView(id: Int): View {
        return itemView.findViewById(id) ?: throw IllegalStateException("No view found with id $id")
    }
}
