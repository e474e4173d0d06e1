package com.talreren.lib.kit.webdoor

/**
 * Action of a web-door entry of the developer kit.
 */
interface WebDoorCallback
