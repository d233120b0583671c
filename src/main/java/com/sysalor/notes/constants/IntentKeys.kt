/*
 * Holds the string keys used to put and read extras on intents passed between screens; each
 * constant's value is its own name in lower case.
 */
package com.sysalor.notes.constants

object IntentKeys {
    const val INTENT_URI = "intent_uri"
    const val INTENT_SELECT_MAX = "intent_select_max"
    const val INTENT_SELECT_MIN = "intent_select_min"

    const val INTENT_SHOW_TIP = "intent_show_tip"

    const val INTENT_TOOLS_DATA = "intent_tools_data"
    const val INTENT_MATERIAL = "intent_material"
    const val INTENT_BORDER_INFO = "intent_border_info"
    const val INTENT_PATH = "intent_path"
    const val INTENT_CAMERA_MODE = "intent_camera_mode"

    const val INTENT_EXPERT = "intent_expert"
    const val INTENT_EXPERT_ID = "intent_expert_id"
    const val INTENT_EXPORT_IDS = "intent_export_ids"
    /**
     * VipActivityResultContract puts its Int input under this key.
     */
    const val INTENT_CLICK_POSITION = "intent_click_position"
    const val INTENT_EXPORT_EXPERT_ID = "intent_export_expert_id"

    const val INTENT_JSON = "intent_json"
    /**
     * INTENT_URIS and INTENT_IMAGE_URIS are separate keys, so an extra written under one is not
     * found under the other.
     */
    const val INTENT_URIS = "intent_uris"

    const val INTENT_IMAGE_URIS = "intent_image_uris"
    const val INTENT_CHAT_IMG_PATH = "intent_chat_img_path"

}
