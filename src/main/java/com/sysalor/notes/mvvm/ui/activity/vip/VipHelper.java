/*
 * Abstract class whose only method, init, does nothing when called.
 */
package com.sysalor.notes.mvvm.ui.activity.vip;

public abstract class VipHelper {
    public static void init() {
    }
}
