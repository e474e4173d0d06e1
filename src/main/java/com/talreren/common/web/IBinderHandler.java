/*
 * Defines the Binder service through which a client asks a host to open a page, show a message,
 * report a ClientParam and add or remove IActionResultListener callbacks, with an action id on the
 * first two calls. Stub.onTransact is the host side: it checks the descriptor, unpacks the
 * arguments in a fixed order, calls the matching method and writes a no-exception header to the
 * reply. Listener arguments travel as strong binders and are rebuilt with
 * IActionResultListener.Stub.asInterface, so the host gets either the local object or a proxy.
 * Default returns null from getClientParam and asBinder and does nothing elsewhere.
 */
package com.talreren.common.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talreren.common.web.common.ClientParam;

public interface IBinderHandler extends IInterface {

    void openPage(int actionId, String url, IActionResultListener listener) throws RemoteException;

    void showMessage(int actionId, String message) throws RemoteException;

    ClientParam getClientParam() throws RemoteException;

    void registerListener(IActionResultListener listener) throws RemoteException;

    void unregisterListener(IActionResultListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IBinderHandler {

        public Stub() {
            this.attachInterface(this, "com.talreren.common.web.IBinderHandler");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ClientParam param;
            switch (code) {
                case 1:
                    data.enforceInterface("com.talreren.common.web.IBinderHandler");
                    // asInterface maps a null binder to null, so openPage may receive a null
                    // listener.
                    this.openPage(data.readInt(), data.readString(), IActionResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.talreren.common.web.IBinderHandler");
                    this.showMessage(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.talreren.common.web.IBinderHandler");
                    param = this.getClientParam();
                    reply.writeNoException();
                    // The reply carries a presence flag before the data: 1 followed by the
                    // parcelled ClientParam, or just 0 for null, and the reader has to check that
                    // int before building a ClientParam.
                    if (param != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value; ClientParam.writeToParcel ignores the flag.
                        param.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Code 4 maps to unregisterListener and code 5 to registerListener; the sending
                // side has to use the same numbers or the two calls trade places.
                case 4:
                    data.enforceInterface("com.talreren.common.web.IBinderHandler");
                    this.unregisterListener(IActionResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.talreren.common.web.IBinderHandler");
                    this.registerListener(IActionResultListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Replies with the descriptor without enforcing it, letting a caller ask which
                // interface this binder serves.
                case 1598968902:
                    reply.writeString("com.talreren.common.web.IBinderHandler");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IBinderHandler {
            public IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void openPage(int actionId, String url, IActionResultListener listener) throws RemoteException {

            }

            @Override
            public void showMessage(int actionId, String message) throws RemoteException {

            }

            @Override
            public ClientParam getClientParam() throws RemoteException {
                return null;
            }

            @Override
            public void registerListener(IActionResultListener listener) throws RemoteException {

            }

            @Override
            public void unregisterListener(IActionResultListener listener) throws RemoteException {

            }
        }

    }

    class Default implements IBinderHandler {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void openPage(int actionId, String url, IActionResultListener listener) throws RemoteException {

        }

        @Override
        public void showMessage(int actionId, String message) throws RemoteException {

        }

        @Override
        public ClientParam getClientParam() throws RemoteException {
            return null;
        }

        @Override
        public void registerListener(IActionResultListener listener) throws RemoteException {

        }

        @Override
        public void unregisterListener(IActionResultListener listener) throws RemoteException {

        }
    }
}
