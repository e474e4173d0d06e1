/*
 * Declares an empty singleton object with no members.
 */
package com.talreren.near.mine.constants

object MineAccessPoint
