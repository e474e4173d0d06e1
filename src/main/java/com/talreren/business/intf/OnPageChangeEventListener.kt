/*
 * Single-method callback run on a page change, receiving one boolean flag.
 */
package com.talreren.business.intf

interface OnPageChangeEventListener {
    fun onPageChanged(preChanged: Boolean)
}
