// Stand-in for MMKV's log level enum (com.tencent:mmkv is served, but its native library can't load on a JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
