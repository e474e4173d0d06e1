/*
 * Type token that captures a nullable list of any values for Gson parsing.
 */
package com.talreren.autotrack.core.global.logic_util

import com.google.gson.reflect.TypeToken

internal class ParseJsonArrayType : TypeToken<List<Any?>?>()
