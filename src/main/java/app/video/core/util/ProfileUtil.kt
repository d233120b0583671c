package app.video.core.util

import com.obsavel.videodownload.mvvm.model.bean.UserInfoBean

/** Picks a user's avatar: the HD picture when one is given and wanted, else the plain one. */
object ProfileUtil {
    fun getProfilePic(info: UserInfoBean, small: Boolean): String {
        val user = info.user
        val hd = user.hd_profile_pic_url_info?.url
        // A blank HD url also falls back to the plain one; small always gets the plain one.
        return if (!small && !hd.isNullOrBlank()) hd else user.profile_pic_url
    }
}
