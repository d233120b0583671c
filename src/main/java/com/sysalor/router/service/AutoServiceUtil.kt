/*
 * Returns the first implementation of a service interface that ServiceLoader finds, or null when
 * none is registered or loading it throws.
 */
package com.sysalor.router.service

import java.util.ServiceLoader

object AutoServiceUtil {
    fun <S> load(clazz: Class<S>): S? {
        val iterator = ServiceLoader.load(clazz).iterator()
        try {
            if (iterator.hasNext()) {
                return iterator.next()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }
}
