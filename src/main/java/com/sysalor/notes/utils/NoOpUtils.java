/*
 * Provides a static method whose body is empty and does nothing.
 */
package com.sysalor.notes.utils;

public abstract class NoOpUtils {
    public static void doNothing() {
    }
}
