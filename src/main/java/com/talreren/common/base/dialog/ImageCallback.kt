/*
 * An empty interface that declares no members for implementers to provide.
 */
package com.talreren.common.base.dialog

interface ImageCallback
