package com.sysalor.notes.floating.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.notes.R
import com.sysalor.notes.floating.SendGptTipBean

/**
 * One row per tip, showing its title; the list is the screen's own, so tips added to it show.
 */
class SendGptTipAdapter(data: MutableList<SendGptTipBean>) :
    BaseQuickAdapter<SendGptTipBean, BaseViewHolder>(R.layout.rv_item_send_gpt_tip, data) {
    public override fun convert(holder: BaseViewHolder, item: SendGptTipBean) {
        convertTip(holder, item)
    }

    private fun convertTip(holder: BaseViewHolder, item: SendGptTipBean) {
        holder.setText(R.id.tv_tip, item.title)
    }
}
