/*
 * Defines the lock types for materials and themes as an Android IntDef annotation, so lint can
 * check that an annotated Int is one of the listed constants.
 */
package com.sysalor.notes.constants

import androidx.annotation.IntDef

/**
 * 素材和主题升级AD的类型
 */
@IntDef(
    MaterialThemeAdLock.FREE,MaterialThemeAdLock.LOCK,MaterialThemeAdLock.TEMPORARILY_FREE,
    MaterialThemeAdLock.HD_BACKGROUND,MaterialThemeAdLock.VIP_HD_BACKGROUND,MaterialThemeAdLock.THREE_D_BACKGROUND,
    MaterialThemeAdLock.VIP_THREE_D_BACKGROUND)
/**
 * With SOURCE retention the annotation serves only compile-time checks and is not kept in compiled
 * classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MaterialThemeAdLock {
    companion object {
        const val FREE = 0 // 不加锁
        const val LOCK = 1 // 加锁
        const val TEMPORARILY_FREE = 2 // 限时免费
        const val HD_BACKGROUND = 3 // 高清壁纸
        const val VIP_HD_BACKGROUND = 4 // VIP高清壁纸
        /**
         * The values are not contiguous; an int outside the listed set is flagged wherever the
         * annotation is applied.
         */
        const val THREE_D_BACKGROUND = 8 // 3D壁纸
        const val VIP_THREE_D_BACKGROUND = 9 // VIP-3D壁纸
    }
}
