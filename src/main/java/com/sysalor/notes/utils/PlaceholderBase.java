/*
 * Declares an abstract base class with no members, so it cannot be instantiated itself.
 */
package com.sysalor.notes.utils;

public abstract class PlaceholderBase {
}
