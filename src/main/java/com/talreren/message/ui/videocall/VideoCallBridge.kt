/*
 * Declares an IBridge implementation whose only member is an empty companion object.
 */
package com.talreren.message.ui.videocall

import com.talreren.common.web.h5.js_bridge.IBridge

/**
 * 视频通话 H5 桥接
 */
class VideoCallBridge : IBridge {

    companion object
}
