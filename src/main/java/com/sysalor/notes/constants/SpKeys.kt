package com.sysalor.notes.constants

/**
 * Key names for stored preferences. Changing a string value makes previously stored data under the
 * old key unreachable.
 */
object SpKeys {

    /**
     * 主页角色索引
     */
    const val SP_HOME_ROLE_INDEX = "home_role_index"

    /**
     * 主动评分弹窗
     */
    const val SP_SHOW_RATING = "show_rating"


    /**
     * 是否打过 5 星标签
     */
    const val SP_FIVE_STARS = "five_stars"

    /**
     * 首次付费标记
     */
    const val SP_FIRST_PAYMENT = "sp_first_payment"

    /**
     * Keys below use their own naming, not the SP_ prefix. The stored strings stay exactly as
     * written.
     */
    const val APP_LAUNCH_DATE = "APP_LAUNCH_DATE" //App启动日期
    const val AD_SHOW_TIMES = "AD_SHOW_TIMES" //广告展示次数

    //专家属性
    const val EXPERT_LIST = "expert_list" //专家列表
    /**
     * Stored alongside EXPERT_LIST under its own key.
     */
    const val HOME_EXPERT = "home_expert" //主页专家
    const val CHAT_GALLERY_TIPS_COUNT = "chat_gallery_tips_count" //聊天界面图库功能引导的提示次数
    const val CHAT_SUCCESS_COUNT = "chat_success_count" //聊天成功次数

    //google stt数据
    const val STT_TOKEN = "stt_token" //google stt  token
    /**
     * Kept next to STT_TOKEN so the token can be judged by when it was fetched.
     */
    const val STT_TOKEN_TIME = "stt_token_time" //google stt  token  获取时间

    //音效调试
    const val SWITCH_SOUND = "switch_sound"

    //悬浮球  位置接口
    const val FLOAT_BALL_X = "float_ball_x"
    /**
     * X and Y are stored as two separate keys, so both need to be written together.
     */
    const val FLOAT_BALL_Y = "float_ball_y"

    //当前文本气泡选择
    const val TEXT_BUBBLE_SELECT = "text_bubble_select"

    //是否邀请过discord的app
    const val DISCORD_INVITED = "discord_invited"




    /**
     * 版本更新下载完成记录
     */
    const val APP_DOWNLOAD_FINISH = "app_download_finish"

    /**
     * Paired keys for the version check: the newest version seen and the check made today.
     */
    const val APP_VERSION_NEW = "app_version_new"
    const val APP_VERSION_TODAY_CHECK = "app_version_today_check"


    //欧盟GDPR协议
    const val SHOW_UMP_DIALOG = "show_ump_dialog"
}
