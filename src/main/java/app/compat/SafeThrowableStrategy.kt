/*
 * Adds one throwable as suppressed under another. It uses Throwable.addSuppressed when the SDK
 * level, read by reflection, is at least KITKAT (19) or unknown, and otherwise falls back to
 * ThrowableHelper.
 */
package app.compat

import android.os.Build
import throwable.ThrowableHelper

/**
 * 运行时通过反射读取 SDK 版本；版本未知或不低于 19 时使用 Throwable.addSuppressed，
 * 否则交由父类处理。
 */
internal abstract class SafeThrowableStrategy : ThrowableHelper() {

    /**
     * The level is read once, on first use. Any lookup failure or a non-positive value leaves it
     * null, which isSdkAtLeast treats as supported.
     */
    private object SdkVersion {
        val sdkInt: Int? = try {
            val buildVersion = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersion.getField("SDK_INT")
            (sdkIntField.get(null) as? Int)?.takeIf { it > 0 }
        } catch (_: Throwable) {
            null
        }
    }

    private fun isSdkAtLeast(api: Int): Boolean = SdkVersion.sdkInt?.let { it >= api } ?: true

    override fun suppress(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }
}
