package com.talreren.lib.kit.config

/**
 * Settings the app hands to ZAAndroidKit.init; DefaultKitConfig is the base to extend.
 */
interface IKitConfig
