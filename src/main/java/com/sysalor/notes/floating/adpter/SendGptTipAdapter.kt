package com.sysalor.notes.floating.adpter

import app.permission.SendGptTip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Items are stored as Any? and cast in convert, so every item must be a SendGptTip.
 */
class SendGptTipAdapter protected constructor() :
    BaseQuickAdapter<Any?, BaseViewHolder>(0) {
    public override fun convert(holder: BaseViewHolder, item: Any?) {
        // A non-SendGptTip item throws ClassCastException here.
        convertTip(holder, item as SendGptTip)
    }

    protected fun convertTip(holder: BaseViewHolder, item: SendGptTip) {
    }
}
