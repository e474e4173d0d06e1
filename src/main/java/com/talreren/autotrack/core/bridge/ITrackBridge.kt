/*
 * Empty interface that declares no members for implementers to provide.
 */
package com.talreren.autotrack.core.bridge

interface ITrackBridge {
}
