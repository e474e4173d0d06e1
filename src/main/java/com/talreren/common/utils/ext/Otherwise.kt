/*
 * A singleton BooleanExt that carries no data, the counterpart to WithData.
 */
package com.talreren.common.utils.ext

object Otherwise : BooleanExt<Nothing>()
