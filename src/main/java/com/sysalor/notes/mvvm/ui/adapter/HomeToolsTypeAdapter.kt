/*
 * Binds ToolsBean categories as single-choice chips, painting the selected one white on the
 * selected background and every other one black on the unselected background.
 */
package com.sysalor.notes.mvvm.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.notes.R
import com.sysalor.notes.mvvm.model.bean.ToolsBean

class HomeToolsTypeAdapter(data: MutableList<ToolsBean>) :
    BaseQuickAdapter<ToolsBean, BaseViewHolder>(R.layout.rv_item_tool_pop_type, data) {

    override fun convert(holder: BaseViewHolder, item: ToolsBean) {
        // The first row is always labelled "All", whatever its bean's description says.
        holder.setText(R.id.tv_item_type, if (holder.layoutPosition == 0) "All" else item.themePackageDescription)
        if (item.select) {
            holder.setTextColor(R.id.tv_item_type, ContextCompat.getColor(context, R.color.white))
            holder.setBackgroundResource(R.id.cl_item_type, R.drawable.bg_item_tools_type_select)
        } else {
            holder.setTextColor(R.id.tv_item_type, ContextCompat.getColor(context, R.color.black))
            holder.setBackgroundResource(R.id.cl_item_type, R.drawable.bg_item_tools_type_unselect)
        }
    }

    /**
     * Clears every select flag, then sets the one at pos, so exactly one row is selected; a pos
     * outside data throws IndexOutOfBoundsException. notifyDataSetChanged rebinds all rows so
     * convert repaints both the old and the new selection.
     */
    fun selectItem(pos: Int) {
        data.forEach {
            it.select = false
        }
        data[pos].select = true
        notifyDataSetChanged()
    }
}
