/*
 * Declares a controller type built from a ZTabLayout that keeps no state.
 */
package com.talreren.lib.zaui.tablayout.tab

import com.talreren.lib.zaui.tablayout.ZTabLayout

class TabItemController(zTabLayout: ZTabLayout)
