package com.talreren.im.net;

/**
 * 网络连接接口
 */
public interface INetConnection {

    //连接状态
    public enum ConnectionState {
        /**
         * TCPSocket.connect returns at once while in this state.
         */
        CONNECTING, //连接中
        CONNECTED,  //已连接
        /**
         * The initial state, and the state after any failed connect or close.
         */
        UNCONNECTED //未连接
    }
}
