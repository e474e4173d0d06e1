/*
 * Defines a Binder callback interface with nine events (chat and instruction results and arrivals,
 * a plain result, a recall result, a log entry, a state change and a typed result), plus the code
 * that carries them between processes. Stub.asInterface turns an IBinder into either the local
 * implementation or a Proxy. The Proxy writes the interface token and each argument into a Parcel,
 * putting a 1/0 marker before every Parcelable, and transacts under a per-method code.
 * Stub.onTransact on the receiving side checks the token, reads the values back in the same order
 * and calls the matching method. Each call blocks until the receiver replies.
 */
package com.talreren.im;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;

public interface ZAIMListener extends IInterface {

    /**
     * Base for the receiving side: a subclass implements the nine methods, and the Binder
     * framework delivers incoming transactions to them through onTransact.
     */
    abstract class Stub extends Binder implements ZAIMListener {

        /**
         * Sending side: each method marshals its arguments and forwards them over the wrapped
         * binder. The binder is the proxy's only state.
         */
        public static class Proxy implements ZAIMListener {

            /**
             * Every call transacts on this binder, and asBinder hands it back so the proxy can
             * itself be passed across processes.
             */
            public IBinder remote;

            public Proxy(IBinder obj) {
                remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onChatResult(boolean success, ZAIMResult result) throws RemoteException {
                // Both Parcels come from the shared pool. The finally block recycles them whether
                // transact returns or throws, so none are left out of the pool.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token lets enforceInterface on the receiving side reject data written
                    // for a different interface.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A boolean travels as int 1 or 0, and the receiver treats any non-zero value
                    // as true.
                    _data.writeInt((success) ? 1 : 0);
                    // The leading 1/0 marker tells the receiver whether a Parcelable follows. For
                    // null only the 0 is written, and the receiver passes null to its
                    // implementation.
                    if(result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call. The code picks the case in
                    // onTransact, so both sides must be built with the same constant.
                    remote.transact(Stub.TRANSACTION_onChatResult, _data, _reply, 0);
                    // Rethrows an exception that the remote implementation wrote into the reply,
                    // or returns normally after the receiver's writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as onChatResult (token, success int, marker, result), sent under its own
             * transaction code.
             */
            @Override
            public void onInstructionResult(boolean success, ZAIMResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((success) ? 1 : 0);
                    if(result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onInstructionResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Carries only the marker and, when the marker is 1, the message. There is no boolean
             * flag, so the receiver reads one int less than for the result callbacks.
             */
            @Override
            public void onChatReceived(ZAIMMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onChatReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Identical payload to onChatReceived; only the transaction code tells the two apart
             * on the receiving side.
             */
            @Override
            public void onInstructionReceived(ZAIMMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onInstructionReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Payload is the marker followed by the optional result, as in onChatReceived but with
             * a ZAIMResult.
             */
            @Override
            public void onResult(ZAIMResult response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as onChatResult and onInstructionResult, distinguished only by its code.
             */
            @Override
            public void onRecallResult(boolean success, ZAIMResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((success) ? 1 : 0);
                    if(result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onRecallResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The log entry is sent with the same marker convention, so a null entry arrives as
             * null.
             */
            @Override
            public void onLog(ZAIMLogEntity log) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(log != null) {
                        _data.writeInt(1);
                        log.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStateChanged(ZAIMState state, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(state != null) {
                        _data.writeInt(1);
                        state.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The string is written after the state block. onTransact reads it in that
                    // same position, and a null string stays null across the Parcel.
                    _data.writeString(msg);
                    remote.transact(Stub.TRANSACTION_onStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTypedResult(int resultType, ZAIMResult response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The raw int goes first, ahead of the presence marker. The receiver passes it
                    // through without checking its range.
                    _data.writeInt(resultType);
                    if(response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onTypedResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Names the interface in the token and in the queryLocalInterface lookup. Both processes
         * must use the same string or enforceInterface fails.
         */
        private static final String DESCRIPTOR = "com.talreren.im.ZAIMListener";

        /**
         * Each method takes its own offset from FIRST_CALL_TRANSACTION, 0 through 8, assigned in
         * an order different from the declarations. A proxy and stub built with different
         * numbering would invoke the wrong method.
         */
        private static final int TRANSACTION_onChatResult                 = IBinder.FIRST_CALL_TRANSACTION + 3;
        private static final int TRANSACTION_onInstructionResult          = IBinder.FIRST_CALL_TRANSACTION + 4;
        private static final int TRANSACTION_onChatReceived               = IBinder.FIRST_CALL_TRANSACTION + 5;
        private static final int TRANSACTION_onInstructionReceived        = IBinder.FIRST_CALL_TRANSACTION + 6;
        private static final int TRANSACTION_onResult                     = IBinder.FIRST_CALL_TRANSACTION + 2;
        private static final int TRANSACTION_onRecallResult               = IBinder.FIRST_CALL_TRANSACTION + 1;
        private static final int TRANSACTION_onLog                        = IBinder.FIRST_CALL_TRANSACTION + 8;
        private static final int TRANSACTION_onStateChanged               = IBinder.FIRST_CALL_TRANSACTION + 7;
        private static final int TRANSACTION_onTypedResult                = IBinder.FIRST_CALL_TRANSACTION + 0;


        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it when
            // asInterface is called in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder is a Stub living in this process, it is
         * returned directly so calls skip marshalling; any other binder gets a new Proxy on each
         * call.
         */
        public static ZAIMListener asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if(iin != null && iin instanceof ZAIMListener) {
                return (ZAIMListener)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch(code) {
                // The framework's descriptor query is answered without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Each case checks the token, reads arguments in the order the proxy wrote them,
                // calls the implementation, and then writes the empty exception header that the
                // proxy's readException consumes.
                case TRANSACTION_onChatResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the success int is read before
                    // the presence marker, matching the write order.
                    onChatResult(
                            data.readInt() != 0,
                            (data.readInt() != 0) ? ZAIMResult.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onInstructionResult:
                    data.enforceInterface(DESCRIPTOR);
                    onInstructionResult(
                            data.readInt() != 0,
                            (data.readInt() != 0) ? ZAIMResult.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onChatReceived:
                    data.enforceInterface(DESCRIPTOR);
                    onChatReceived(
                            (data.readInt() != 0) ? ZAIMMessage.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onInstructionReceived:
                    data.enforceInterface(DESCRIPTOR);
                    onInstructionReceived(
                            (data.readInt() != 0) ? ZAIMMessage.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    onResult(
                            (data.readInt() != 0) ? ZAIMResult.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRecallResult:
                    data.enforceInterface(DESCRIPTOR);
                    onRecallResult(
                            data.readInt() != 0,
                            (data.readInt() != 0) ? ZAIMResult.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onLog:
                    data.enforceInterface(DESCRIPTOR);
                    onLog(
                            (data.readInt() != 0) ? ZAIMLogEntity.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // The state block is read before the string because it was written first.
                    onStateChanged(
                            (data.readInt() != 0) ? ZAIMState.CREATOR.createFromParcel(data) : null,
                            data.readString()
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onTypedResult:
                    data.enforceInterface(DESCRIPTOR);
                    onTypedResult(
                            data.readInt(),
                            (data.readInt() != 0) ? ZAIMResult.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * In another process, implementations run from onTransact on a Binder thread. Within one
     * process, asInterface returns the Stub itself and calls run on the caller's thread.
     */
    void onChatResult(boolean success, ZAIMResult responseEntity) throws RemoteException;

    void onInstructionResult(boolean success, ZAIMResult responseEntity) throws RemoteException;

    void onChatReceived(ZAIMMessage messageEntity) throws RemoteException;

    void onInstructionReceived(ZAIMMessage messageEntity) throws RemoteException;

    void onResult(ZAIMResult response) throws RemoteException;

    void onRecallResult(boolean success, ZAIMResult responseEntity) throws RemoteException;

    void onLog(ZAIMLogEntity logEntity) throws RemoteException;

    /**
     * msg may be null; it is marshalled as a nullable string.
     */
    void onStateChanged(ZAIMState state, String msg) throws RemoteException;

    void onTypedResult(int resultType, ZAIMResult response) throws RemoteException;
}
