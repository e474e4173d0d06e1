/*
 * Marker type with no members, used as the upper bound for BaseProxy's element type.
 */
package com.talreren.autotrack.core.internal.proxy.interf

interface IProxy
