/*
 * Binds each AiAssistantMenu to the ai_assistant_menu_item layout through BaseQuickAdapter, which
 * calls convert for every row; the icon and name resource ids go to iv_icon and tv_name.
 */
package com.android.inputmethod.keyboard.gpt

import com.android.inputmethod.latin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AiAssistantAdapter(data: MutableList<AiAssistantMenu>) :
    BaseQuickAdapter<AiAssistantMenu, BaseViewHolder>(R.layout.ai_assistant_menu_item, data) {
    override fun convert(holder: BaseViewHolder, item: AiAssistantMenu) {
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_name, item.name)
    }
}
