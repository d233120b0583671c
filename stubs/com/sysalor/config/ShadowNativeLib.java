// Stand-in for libconfig, the native library behind com.sysalor.config.NativeLib, which is not in
// the tree (its values are hidden and are not recovered here). Under Robolectric, which loads
// com.sysalor.config instrumented (see robolectric.properties) and makes System.loadLibrary a no-op,
// its two functions hand out the settings of the local AI stand-in: its app id and public key.
package com.sysalor.config;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeLib.class)
public class ShadowNativeLib {
    @Implementation
    protected static String appIdFromJNI() {
        return System.getProperty("aiservice.appId", "");
    }

    @Implementation
    protected static String publicKeyFromJNI() {
        return System.getProperty("aiservice.publicKey", "");
    }
}
