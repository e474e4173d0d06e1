/*
 * Opens a blocking TCP connection and tracks its lifecycle as UNCONNECTED, CONNECTING or CONNECTED
 * in a volatile field that other threads can read. connect and closeStreams are synchronized on
 * the instance, so a close waits for an in-progress connect to finish. After a successful connect,
 * the socket's input and output streams are cached for callers. A NetworkListener is told of
 * success or failure. release closes the streams and socket and resets the state to UNCONNECTED.
 */
package com.talreren.im.net;

import android.text.TextUtils;
import android.util.Log;

import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.log.BaseLogPoxy;
import com.talreren.im.net.listener.NetworkListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * <p>
 * TCP通信，基于Socket实现的连接
 */
public class TCPSocket extends BaseLogPoxy implements BaseNet, INetConnection {
    /**
     * Volatile so getConnectionState and isConnected, which are not synchronized, see state
     * written by another thread.
     */
    public volatile ConnectionState connectionState;
    public Socket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public NetworkListener networkListener;

    public TCPSocket(LogListener logListener) {
        super(logListener);
        setConnectionState(ConnectionState.UNCONNECTED);
    }

    public synchronized void connect(String ip, int port) {
        logMessage(Log.INFO, "TCP connect im server: " + ip + ":" + port);

        // Returns without touching the socket when an attempt is already marked in progress or the
        // current socket is still usable, so a repeated call never replaces a live socket.
        if (connectionState == ConnectionState.CONNECTING) {
            logMessage(Log.WARN, "connect cancel : current connection state:" + connectionState);
            return;
        }

        if (isConnected()) {
            logMessage(Log.WARN, "connect cancel : current socket is connect!");
            return;
        }

        // Start time for the elapsed-time log in finally, which runs on every exit from the try,
        // failures included.
        long current = System.currentTimeMillis();

        setConnectionState(ConnectionState.CONNECTING);

        try {
            // An empty host or a negative port falls back to built-in defaults; port 0 is passed
            // through unchanged.
            if (TextUtils.isEmpty(ip)) {
                ip = "chat.example";
            }
            if (port < 0) {
                port = 3344;
            }

            // An unresolvable host name leaves the address unresolved, and socket.connect then
            // throws, which the catch below handles.
            SocketAddress socketAddress = new InetSocketAddress(ip, port);
            socket = new Socket();

            //设置KeepAlive
            socket.setKeepAlive(true);

            // Connecting waits at most 8000 ms. Afterwards each blocking read on inputStream gives
            // up after 30000 ms with a SocketTimeoutException.
            socket.connect(socketAddress, 8 * 1000);
            socket.setSoTimeout(30 * 1000);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            // The else branch reports a not-connected socket through the listener as an error
            // instead of throwing.
            if (socket.isConnected()) {
                setConnectionState(ConnectionState.CONNECTED);

                if (networkListener != null) {
                    networkListener.onConnected();
                }
            } else {
                setConnectionState(ConnectionState.UNCONNECTED);
                if (networkListener != null) {
                    networkListener.onError(new Exception("Error, Socket is no connected!"));
                }
            }

        } catch (Exception e) {
            // Any exception, such as a connect timeout or unknown host, resets the state to
            // UNCONNECTED and goes to the listener. Nothing is rethrown to the caller.
            e.printStackTrace();
            setConnectionState(ConnectionState.UNCONNECTED);
            if (networkListener != null) {
                networkListener.onError(e);
            }
        } finally {
            logMessage(Log.INFO, "IM connect consume time:" + (System.currentTimeMillis() - current) + "ms");
        }
    }

    public boolean isConnected() {
        // Checks both the tracked state and the socket's own flags, so a socket closed or half
        // shut elsewhere reads as disconnected even while the state still says CONNECTED.
        return connectionState == ConnectionState.CONNECTED && socket != null &&
                socket.isConnected() && !socket.isInputShutdown() &&
                !socket.isOutputShutdown() && !socket.isClosed();
    }

    public ConnectionState getConnectionState() {
        return this.connectionState;
    }

    /**
     * 设置连接状态
     */
    public final void setConnectionState(ConnectionState state) {
        this.connectionState = state;
        // Every state change is logged, giving a trace of each connect and close.
        logMessage(Log.INFO, "TCPSocket ConnectionState :" + state);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    public void setNetworkListener(NetworkListener listener) {
        this.networkListener = listener;
    }

    @Override
    public void release() {
        super.release();
        closeStreams();
    }

    /**
     * 关闭Socket
     */
    public final synchronized void closeStreams() {
        // The state is marked UNCONNECTED before anything is closed, so concurrent isConnected
        // calls already report false during the close.
        setConnectionState(ConnectionState.UNCONNECTED);

        if (inputStream != null) {
            // Each resource is closed on its own and nulled in finally, so one failed close does
            // not stop the others, and a second call finds only nulls and does nothing.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                inputStream = null;
            }
        }
        if (outputStream != null) {

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                outputStream = null;
            }
        }
        if (socket != null) {
            try {
                // Closing either socket stream already closes the socket, so this close mainly
                // covers the case where the streams were never obtained. It also clears the
                // reference.
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                socket = null;
            }
        }
    }
}
