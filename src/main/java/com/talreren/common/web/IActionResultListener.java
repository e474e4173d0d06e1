/*
 * Defines a Binder callback through which a result for a numbered action, a cancel or a finish
 * reaches a listener, possibly in another process. Stub is the receiving side: it registers itself
 * under the descriptor string and, in onTransact, maps codes 1, 2 and 3 to onResult, onCancel and
 * onFinish after checking the descriptor. asInterface turns an incoming IBinder into a usable
 * listener. Default is a no-op listener with no binder.
 */
package com.talreren.common.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActionResultListener extends IInterface {

    void onResult(int actionId, String result) throws RemoteException;

    void onCancel() throws RemoteException;

    void onFinish() throws RemoteException;

    abstract class Stub extends Binder implements IActionResultListener {
        public Stub() {
            // attachInterface ties this object to the descriptor so that queryLocalInterface in
            // the same process returns it; the string must match the one used in asInterface and
            // onTransact exactly.
            this.attachInterface(this, "com.talreren.common.web.IActionResultListener");
        }

        public static IActionResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.talreren.common.web.IActionResultListener");
                // A local hit is used directly, so calls skip parceling; any other binder, such as
                // one from another process, is wrapped in a Proxy. A null binder gives null.
                return (IActionResultListener) (localInterface != null && localInterface instanceof IActionResultListener ? (IActionResultListener) localInterface : new Stub.Proxy(binder));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.talreren.common.web.IActionResultListener");
                    // Arguments are read in the order the sender wrote them, int then string;
                    // swapping the reads would misalign the parcel.
                    this.onResult(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.talreren.common.web.IActionResultListener");
                    this.onCancel();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.talreren.common.web.IActionResultListener");
                    this.onFinish();
                    reply.writeNoException();
                    return true;
                // Answers with the descriptor string itself, without enforceInterface, so a caller
                // can learn which interface this binder implements.
                case 1598968902:
                    reply.writeString("com.talreren.common.web.IActionResultListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IActionResultListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onResult(int actionId, String result) throws RemoteException {
            }

            public void onCancel() throws RemoteException {
            }

            public void onFinish() throws RemoteException {
            }
        }

    }

    public static class Default implements IActionResultListener {
        public Default() {
        }

        public IBinder asBinder() {
            return null;
        }

        public void onResult(int actionId, String result) throws RemoteException {
        }

        public void onCancel() throws RemoteException {
        }

        public void onFinish() throws RemoteException {
        }
    }
}
