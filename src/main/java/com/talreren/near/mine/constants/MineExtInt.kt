/*
 * Declares an empty singleton object that has no members.
 */
package com.talreren.near.mine.constants

object MineExtInt
