package app.invoke;

import kotlin.reflect.k_2;

/**
 * Implementations receive untyped args and return an untyped result.
 */
public interface AsyncInvoker {
    Object invoke(Object args, k_2 continuation);
}
