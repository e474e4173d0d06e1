/*
 * Memberless singleton declared among the cache and constant objects.
 */
package com.talreren.business.constants

object UserCacheKey
