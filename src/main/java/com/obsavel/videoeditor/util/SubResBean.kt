package com.obsavel.videoeditor.util

import java.io.Serializable

/**
 * 资源配置数据实体
 */
data class SubResBean(
    val arrow_area: String = "",
    val continue_area: String = "",
    val continue_text_color: String = "",
    val guide_area: String = "",
    val lower_page_area: String = "",
    val product_area: String = "",
    val selected_area: String = "",
    val selected_background_color: String = "",
    val selected_frame_color: String = "",
    val selected_text_color: String = "",
    val selected_vip_area: String = "",
    val text_color: String = "",
    val unselected_vip_area: String = "",
    val upper_page_area: String = "",
    val description_text_color: String = "",
    val mask_area: String = ""
) : Serializable
