/*
 * Declares an empty singleton object, holding no members at all.
 */
package com.talreren.near.mine.constants

object MineResourceKey
