package com.didichuxing.doraemonkit.kit.sysinfo;

/**
 * Stand-in for DoKit's system-info row (io.github.didi.dokit), which the app only names as a type
 * in its developer kit. One row: a label and its value.
 */
public class SysInfoItem {
    public final String name;
    public final String value;

    public SysInfoItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
