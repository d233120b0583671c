/*
 * A Glide transformation that centre-crops each decoded frame to the requested size. Every
 * instance is equal to every other and they share one cache key, so results are reused across
 * loads.
 */
package appkit.video.common.util

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Fits a decoded video frame to its thumbnail: centred and cropped to the view's size. */
class VideoFrameTransformation(context: Context) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Glide stores transformed results under this key. The transformation has no parameters,
        // so the class name alone identifies it.
        messageDigest.update(ID.toByteArray())
    }

    /**
     * Equality and the hash are kept consistent with the cache key, so Glide's memory cache treats
     * all instances as one transformation.
     */
    override fun equals(other: Any?) = other is VideoFrameTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "appkit.video.common.util.VideoFrameTransformation"
    }
}
