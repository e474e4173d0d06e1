/*
 * Declares an empty singleton object with no members or state.
 */
package com.talreren.near.constants

object LoginResourceKey
