/*
 * Holds one global, mutable payment source code in a static field, 0 until assigned.
 */
package com.talreren.business.constants;

/**
 * 支付来源
 *
 */
public class PayPageSource {

    public static int source;

}
