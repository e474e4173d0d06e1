package com.talreren.common.framework.router.path

/**
 * Activity route paths shared by every module; module path objects (ActivityPath) extend it.
 */
interface CommonActivityPath
