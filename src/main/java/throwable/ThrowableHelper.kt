/*
 * Attaches a suppressed exception through a reflected Throwable.addSuppressed, and does nothing
 * when that method is not found. ReflectCache looks the methods up once, on first use. The
 * file-level suppression lets createRandom reach the standard library's internal
 * FallbackThreadLocalRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package throwable

import java.lang.reflect.Method

import kotlin.random.Random

internal abstract class ThrowableHelper {
    public open fun suppress(cause: Throwable, exception: Throwable) {
        ReflectCache.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun createRandom(): Random = kotlin.random.FallbackThreadLocalRandom()

    private object ReflectCache {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods
                .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
            getSuppressedMethod = methods
                .firstOrNull { it.name == "getSuppressed" }
        }
    }
}
