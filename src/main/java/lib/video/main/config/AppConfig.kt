package lib.video.main.config

/** The downloader's settings: adsDisabled turns its interstitials off. */
object AppConfig {
    /**
     * JvmField lets Java read and write this as a plain static field.
     */
    @JvmField
    var adsDisabled = false
}
