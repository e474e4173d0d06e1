/*
 * Class implementing the empty bridge interface without adding any members.
 */
package com.talreren.autotrack.core.bridge

class TrackBridgeImpl : ITrackBridge {
}
