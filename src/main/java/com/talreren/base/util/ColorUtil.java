/*
 * Turns a color string into a color int. Only # plus exactly six hex digits is parsed as given;
 * anything else, including eight-digit ARGB such as #80FF0000, becomes fully transparent white.
 */
package com.talreren.base.util;

import android.graphics.Color;

import java.util.regex.Pattern;

public class ColorUtil {
    /**
     * 将透明色放进去
     */
    private static final String DEFAULT_COLOR_VALUE = "#00ffffff";

    /**
     * 转换为color
     *
     * @param colorVaule
     * @return
     */
    public static int parseColorOrDefault(String colorVaule) {
        if (!Pattern.matches("#[a-f0-9A-F]{6}", colorVaule)) {
            colorVaule = DEFAULT_COLOR_VALUE;
        }
        return Color.parseColor(colorVaule);
    }
}
