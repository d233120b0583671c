/*
 * Connects optional ad SDK helper classes, looked up by name at runtime, so this module still
 * builds and runs when any of them is absent. Each public method looks up a Method through
 * getUtilClassMethod and invokes it with a null receiver, so each target method must be static. A
 * missing class or method gives null, and that helper is skipped silently.
 */
package com.sysalor.ad

import android.content.Context
import com.sysalor.ad.adbase.interfaces.AdLoader
import java.lang.reflect.Method

object Utils {

    private const val GP_UTIL_NAME = "com.sysalor.ad.GpUtils"
    private const val MAX_UTIL_NAME = "com.sysalor.ad.MaxUtils"
    private const val CN_UTIL_NAME = "com.sysalor.ad.CnUtils"
    private const val METHOD_INIT_NAME = "init"
    private const val METHOD_DEVICE_NAME = "addTestDevicesId"
    private const val METHOD_LOADER_NAME = "getAdLoader"

    /**
     * Finds a public method by exact parameter types. Any lookup exception, such as
     * ClassNotFoundException or NoSuchMethodException, is swallowed and turns into null.
     */
    private fun getUtilClassMethod(
        clazzName: String,
        methodName: String,
        parameterTypes: Array<Class<*>>? = null
    ): Method? {
        return try {
            val clazz = Class.forName(clazzName)
            // A null parameterTypes means the lookup is for the no-argument overload.
            if (parameterTypes == null) {
                clazz.getMethod(methodName)
            } else {
                clazz.getMethod(methodName, *parameterTypes)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Calls addTestDevicesId(Context, String) on each helper that is present, in the fixed order
     * GP, MAX, CN. Exceptions thrown inside invoke are not caught here and reach the caller.
     */
    fun addTestDevicesId(context: Context, assetPath: String) {
        getUtilClassMethod(
            GP_UTIL_NAME, METHOD_DEVICE_NAME, arrayOf(
                Context::class.java,
                String::class.java,
            )
        )?.invoke(null, context, assetPath)
        getUtilClassMethod(
            MAX_UTIL_NAME, METHOD_DEVICE_NAME, arrayOf(
                Context::class.java,
                String::class.java,
            )
        )?.invoke(null, context, assetPath)
        getUtilClassMethod(
            CN_UTIL_NAME, METHOD_DEVICE_NAME, arrayOf(
                Context::class.java,
                String::class.java,
            )
        )?.invoke(null, context, assetPath)

    }

    /**
     * Maps an advertiser key to one helper's getAdLoader(); for example, "max" goes to the
     * MaxUtils class. Matching is case-sensitive. An unknown key, a missing class, or a result
     * that is not an AdLoader all return null.
     */
    fun getAdLoader(advertisers: String): AdLoader? {
        return when (advertisers) {
            "admob" -> {
                getUtilClassMethod(GP_UTIL_NAME, METHOD_LOADER_NAME)?.invoke(null) as? AdLoader
            }
            "max" -> {
                getUtilClassMethod(MAX_UTIL_NAME, METHOD_LOADER_NAME)?.invoke(null) as? AdLoader
            }
            "chuanshanjia" -> {
                getUtilClassMethod(CN_UTIL_NAME, METHOD_LOADER_NAME)?.invoke(null) as? AdLoader
            }
            else -> {
                null
            }
        }
    }

    /**
     * Runs init(Context) on every present helper in the same GP, MAX, CN order. Nothing stops
     * repeated calls, so calling this twice runs each init twice.
     */
    fun init(context: Context) {
        getUtilClassMethod(
            GP_UTIL_NAME, METHOD_INIT_NAME, arrayOf(
                Context::class.java
            )
        )?.invoke(null, context)
        getUtilClassMethod(
            MAX_UTIL_NAME, METHOD_INIT_NAME, arrayOf(
                Context::class.java
            )
        )?.invoke(null, context)
        getUtilClassMethod(
            CN_UTIL_NAME, METHOD_INIT_NAME, arrayOf(
                Context::class.java
            )
        )?.invoke(null, context)
    }
}
