/*
 * Declares ImageEngine, an interface with no members here.
 */
package com.talreren.lib.zaui.dialog

interface ImageEngine
