/*
 * Wraps a Locale array in an Android LocaleList, keeping the array's order as its priority order.
 */
package com.sysalor.notes.utils;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtils {
    public static LocaleList toLocaleList(Locale[] data) {
        return new LocaleList(data);
    }
}
