/*
 * Adds no members of its own to what CommonActivityPath declares.
 */
package com.talreren.business.router.path

import com.talreren.common.framework.router.path.CommonActivityPath

object ActivityPath : CommonActivityPath
