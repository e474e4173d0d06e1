/*
 * Plain title bar settings: colours, text size, icons and shadow, which shows by default.
 */
package com.talreren.base.config.entity;

public class TitleBarConfig {
    public int backgroundColor;
    public int titleColor;
    public int titleTextSize;
    public int leftIconRes;
    public int rightIconRes;
    public boolean showShadow = true;
    public int shadowRes;
}
