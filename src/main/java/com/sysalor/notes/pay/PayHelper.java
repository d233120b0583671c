/*
 * Abstract class with no declared fields or methods at all.
 */
package com.sysalor.notes.pay;

public abstract class PayHelper {
}
