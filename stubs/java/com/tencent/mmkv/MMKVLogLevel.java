// Stand-in for MMKV's log level (com.tencent:mmkv is served but needs its natives; see MMKV.java).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
