/*
 * Builds a string map of device, app and billing parameters from a context. The static helper lets
 * a caller fall back to the billing module's context instead of supplying one.
 */
package com.sysalor.googlepay.data.net.server;

import android.content.Context;

import java.util.Map;

import device.DeviceInfo;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.random.Random;
import com.sysalor.googlepay.GoogleBilling;

import org.jetbrains.annotations.NotNull;

public abstract class BaseParamsProvider implements ServerConfig {


    @NotNull
    final Map<String, String> buildParams(@NotNull Context context) {
        // lang joins language and country with '-', for example "en" and "US" give "en-US".
        // requestId concatenates the nanosecond clock with a random value from 0 to 9999, for
        // example 123456789 and 42 give "12345678942". It therefore changes on every call but has
        // no fixed length. osType is always the constant "1".
        return MapsKt.mapOf(TuplesKt.to("osType", "1"), TuplesKt.to("uuId", GoogleBilling.getUuid()), TuplesKt.to("lang", DeviceInfo.INSTANCE.getLanguage(context) + '-' + DeviceInfo.INSTANCE.getCountry(context)), TuplesKt.to("versionName", DeviceInfo.INSTANCE.getVersionName(context)), TuplesKt.to("channelName", GoogleBilling.getChannel()), TuplesKt.to("pkgName", DeviceInfo.INSTANCE.getPackageName(context)), TuplesKt.to("osVersion", DeviceInfo.INSTANCE.getOsVersion()), TuplesKt.to("phoneModel", DeviceInfo.INSTANCE.getModel()), TuplesKt.to("requestId", "" + System.nanoTime() + Random.Default.nextInt(10000)));
    }

    // Uses the pay config's context when bit 0 of the mask marks the context as defaulted
    static Map<String, String> buildParamsWithDefaults(BaseParamsProvider provider, Context context, int mask, Object unused) {
        return provider.buildParams((mask & 1) != 0 ? GoogleBilling.getContext() : context);
    }
}
