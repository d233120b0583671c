package shared.video.app.util

import android.widget.PopupWindow

/** The popup window the main screen shows, if any; a touch elsewhere closes it first. */
object PopupManager {
    /**
     * This is null when no popup is shown. JvmStatic gives Java a static getter and setter.
     */
    @JvmStatic
    var popupWindow: PopupWindow? = null
}
