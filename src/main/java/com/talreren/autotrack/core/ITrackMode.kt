package com.talreren.autotrack.core

/**
 * 标示track mode
 */
interface ITrackMode
