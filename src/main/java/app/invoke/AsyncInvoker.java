/*
 * Single-method callback taking arguments and a Kotlin Continuation, in suspend-function form.
 */
package app.invoke;

import kotlin.coroutines.Continuation;

public interface AsyncInvoker {
    Object invoke(Object args, Continuation continuation);
}
