/*
 * Forwards connect, state, stream and listener calls to one TCPSocket created in the constructor,
 * so all connection state lives in that socket. The streams are only usable after connect has
 * reached CONNECTED. release closes them along with the socket.
 */
package com.talreren.im.net;

import com.talreren.im.core.listener.LogListener;
import com.talreren.im.net.listener.NetworkListener;

import java.io.InputStream;
import java.io.OutputStream;

public class NetConnection implements INetConnection {
    public TCPSocket socket;

    public NetConnection(LogListener listener) {
        socket = new TCPSocket(listener);
    }

    public void connect(String address, int port) {
        // Blocks the calling thread until TCPSocket finishes connecting or fails, which can take
        // up to its 8-second connect timeout.
        socket.connect(address, port);
    }

    public boolean isConnected() {
        return socket.isConnected();
    }

    public ConnectionState getConnectionState() {
        return socket.getConnectionState();
    }

    public InputStream getInputStream() {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() {
        return socket.getOutputStream();
    }

    public void setNetworkListener(NetworkListener listener) {
        socket.setNetworkListener(listener);
    }

    public void release() {
        // The socket field is public and can be replaced from outside, hence the null check before
        // releasing.
        if (socket != null) {
            socket.release();
        }
    }
}
