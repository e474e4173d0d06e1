package com.talreren.business.utils;

import java.math.BigDecimal;

/**
 * Formatting of numbers and names shown in the UI.
 */
public final class StringFormatUtils {

    private StringFormatUtils() {
    }

    /**
     * A price without needless zeros: 6.0 gives "6", 6.50 gives "6.5", at most two decimals.
     */
    public static String formatFloat(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * The number in the string, or 0 when there is none.
     */
    public static int parseIntOrZero(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The carrier's name for the one-key login's operator code (CMCC, CUCC, CTCC).
     */
    public static String getCarrierName(String telecom) {
        if ("CMCC".equals(telecom)) {
            return "中国移动";
        } else if ("CUCC".equals(telecom)) {
            return "中国联通";
        } else if ("CTCC".equals(telecom)) {
            return "中国电信";
        }
        return "";
    }
}
