/*
 * Holder object containing only an empty nested Main object.
 */
package com.talreren.business.constants

object ActivityCode {

    object Main
}
