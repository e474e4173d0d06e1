/*
 * Holds no members; it only names an object in this package.
 */
package com.talreren.business.profile

object PersonalItemSource
