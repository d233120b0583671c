package points

import android.content.Context

/**
 * Setup of the points library: the device id and referrer that PointsApi sends when it asks the
 * points server for this device's point id. Until initialize runs, no point id is asked for.
 */
object AppContextHolder {
    /**
     * The setters are private, so only initialize changes these. Both stay empty strings until it
     * runs.
     */
    var referId: String = ""
        private set
    var deviceId: String = ""
        private set

    /** app is the caller's application; the client keeps nothing of it. */
    @JvmStatic
    fun initialize(app: Context, referId: String, deviceId: String) {
        this.referId = referId
        this.deviceId = deviceId
    }
}
