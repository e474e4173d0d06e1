/*
 * Defines the Binder IPC contract for an instant-messaging service, along with the stub and proxy
 * that marshal it. A client wraps the service's IBinder with Stub.asInterface, which gives the
 * service object itself in the same process or a Proxy otherwise. Each Proxy method writes the
 * interface token and its arguments into a Parcel and transacts with a numeric code.
 * Stub.onTransact reads them back in the same order and calls the matching method. Every call
 * except getState is one-way: it returns without waiting, and exceptions thrown by the service do
 * not reach the caller.
 */
package com.talreren.im;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talreren.im.api.config.IMConfig;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;

public interface IZAIMService extends IInterface {

    /**
     * A null user travels as a 0 marker and arrives at the service as null.
     */
    void setUserInfo(ZAIMUserInfo user) throws RemoteException;

    void setUserId(String user_id) throws RemoteException;

    void connect(ZAIMConnect connect) throws RemoteException;

    void sendChatMessage(ZAIMMessage msg) throws RemoteException;

    void sendMessage(ZAIMMessage msg) throws RemoteException;

    /**
     * The listener travels as a strong binder, which lets the service call back into the client.
     */
    void registerListener(ZAIMListener zaimListener) throws RemoteException;

    void start() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void release() throws RemoteException;

    /**
     * The only call that waits for the service and returns data.
     */
    ZAIMState getState() throws RemoteException;

    void init(IMConfig config) throws RemoteException;

    /**
     * The flag is sent as int 1 or 0 after the message.
     */
    void sendMessageWithFlag(ZAIMMessage msg, boolean flag) throws RemoteException;

    /**
     * Service side: extend this, implement the methods, and return it as the service's binder;
     * each incoming transaction is dispatched by onTransact.
     */
    public static abstract class Stub extends Binder implements IZAIMService {

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, "com.talreren.im.IZAIMService");
        }

        public static IZAIMService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null when the binder is a local Stub with this descriptor, in which case calls
            // skip parceling entirely.
            IInterface iin = obj.queryLocalInterface("com.talreren.im.IZAIMService");
            if (((iin != null) && (iin instanceof IZAIMService))) {
                return ((IZAIMService) iin);
            }
            // Otherwise the binder is wrapped so each call is marshalled across processes.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.talreren.im.IZAIMService");
                    return true;
                }


                case TRANSACTION_setUserInfo: {
                    // Rejects the call unless the token written by the proxy's writeInterfaceToken
                    // matches this descriptor, and moves past it so the following reads start at
                    // the arguments.
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    ZAIMUserInfo user = null;
                    // The proxy writes 0 for a null argument; any other value means the object's
                    // fields follow.
                    if ((0 != data.readInt())) {
                        user = ZAIMUserInfo.CREATOR.createFromParcel(data);
                    }
                    this.setUserInfo(user);
                    // One-way callers pass no reply parcel, so nothing is written back.
                    return true;
                }

                case TRANSACTION_setUserId: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    String userId;
                    userId = data.readString();
                    this.setUserId(userId);
                    return true;
                }

                case TRANSACTION_connect: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    com.talreren.im.api.entity.ZAIMConnect connect;
                    if ((0 != data.readInt())) {
                        connect = com.talreren.im.api.entity.ZAIMConnect.CREATOR.createFromParcel(data);
                    } else {
                        connect = null;
                    }
                    this.connect(connect);
                    return true;
                }
                case TRANSACTION_sendChatMessage: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    ZAIMMessage message;
                    if ((0 != data.readInt())) {
                        message = ZAIMMessage.CREATOR.createFromParcel(data);
                    } else {
                        message = null;
                    }
                    this.sendChatMessage(message);
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    ZAIMMessage message;
                    if ((0 != data.readInt())) {
                        message = ZAIMMessage.CREATOR.createFromParcel(data);
                    } else {
                        message = null;
                    }
                    this.sendMessage(message);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    com.talreren.im.ZAIMListener listener;
                    // Turns the caller's binder back into a ZAIMListener through its Stub.
                    listener = com.talreren.im.ZAIMListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    this.start();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    this.pause();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    this.resume();
                    return true;
                }
                case TRANSACTION_release: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    this.release();
                    return true;
                }
                case TRANSACTION_getState: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    ZAIMState state = this.getState();
                    // The proxy's readException expects this header before the data.
                    reply.writeNoException();
                    if ((state != null)) {
                        // Presence marker, mirrored by the proxy's readInt check.
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the parcelable that it is being
                        // written as a return value.
                        state.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    IMConfig config;
                    if ((0 != data.readInt())) {
                        config = IMConfig.CREATOR.createFromParcel(data);
                    } else {
                        config = null;
                    }
                    this.init(config);
                    return true;
                }
                case TRANSACTION_sendMessageWithFlag: {
                    data.enforceInterface("com.talreren.im.IZAIMService");
                    ZAIMMessage message;
                    if ((0 != data.readInt())) {
                        message = ZAIMMessage.CREATOR.createFromParcel(data);
                    } else {
                        message = null;
                    }
                    boolean flag;
                    // Any non-zero int reads back as true, matching the proxy's 1/0 encoding.
                    flag = (0 != data.readInt());
                    this.sendMessageWithFlag(message, flag);
                    return true;
                }

            }
            // Codes not listed here go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Transaction codes shared by Stub and Proxy. The numbers, not the declaration order, tie
         * each call to its case: setUserId is 10 although it is declared second. Changing a code
         * on only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_setUserInfo = 1;

        static final int TRANSACTION_connect = 2;

        static final int TRANSACTION_sendChatMessage = 3;

        static final int TRANSACTION_sendMessage = 4;

        static final int TRANSACTION_registerListener = 5;

        static final int TRANSACTION_start = 6;

        static final int TRANSACTION_pause = 7;

        static final int TRANSACTION_resume = 8;

        static final int TRANSACTION_release = 9;

        static final int TRANSACTION_setUserId = 10;

        static final int TRANSACTION_getState = 11;

        static final int TRANSACTION_init = 12;

        static final int TRANSACTION_sendMessageWithFlag = 13;

        /**
         * Client side for a remote service. Each method writes the token and arguments into a
         * pooled Parcel and transacts on mRemote. It recycles the Parcel in finally, so the Parcel
         * is returned even when transact throws.
         */
        public static class Proxy implements IZAIMService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                // Returns the remote binder, so handing this proxy on passes the service's own
                // binder.
                return mRemote;
            }

            public void setUserInfo(ZAIMUserInfo user) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    // Writes the 1/0 presence marker that onTransact checks before reading a
                    // ZAIMUserInfo.
                    if ((null != user)) {
                        data.writeInt(1);
                        user.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply: transact returns without waiting for the
                    // service to run the call.
                    mRemote.transact(Stub.TRANSACTION_setUserInfo, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void setUserId(String user_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    // writeString can carry null itself, so no presence marker is written.
                    data.writeString(user_id);
                    mRemote.transact(Stub.TRANSACTION_setUserId, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void connect(ZAIMConnect connect) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    if ((null != connect)) {
                        data.writeInt(1);
                        connect.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_connect, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void sendChatMessage(ZAIMMessage msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    if ((null != msg)) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendChatMessage, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void sendMessage(ZAIMMessage msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    if ((null != msg)) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendMessage, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void registerListener(ZAIMListener zaimListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder((((zaimListener != null)) ? (zaimListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerListener, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void start() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    mRemote.transact(Stub.TRANSACTION_start, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    mRemote.transact(Stub.TRANSACTION_pause, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    mRemote.transact(Stub.TRANSACTION_resume, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    mRemote.transact(Stub.TRANSACTION_release, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public ZAIMState getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                // getState needs a reply Parcel as well, and both are recycled in finally.
                Parcel reply = Parcel.obtain();
                ZAIMState state;
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    // Flags 0 makes this a blocking call that waits until onTransact has filled
                    // the reply.
                    mRemote.transact(Stub.TRANSACTION_getState, data, reply, 0);
                    // Rethrows an exception recorded in the reply. This must come before reading
                    // the state, because the stub writes this header first.
                    reply.readException();
                    if ((0 != reply.readInt())) {
                        state = ZAIMState.CREATOR.createFromParcel(reply);
                    } else {
                        state = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Returned after finally, once the state has been fully read out of the
                // now-recycled reply.
                return state;
            }

            @Override
            public void init(IMConfig config) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    if ((null != config)) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_init, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void sendMessageWithFlag(ZAIMMessage msg, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talreren.im.IZAIMService");
                    if ((null != msg)) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The order must match onTransact: the message marker and body come first,
                    // then the flag.
                    data.writeInt(((flag) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_sendMessageWithFlag, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

        }
    }
}
