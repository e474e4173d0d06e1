/*
 * Declares an empty interface with no methods or constants.
 */
package com.talreren.common.framework.im.entity.heartbeat;

public interface HeartBeatScene {

}
