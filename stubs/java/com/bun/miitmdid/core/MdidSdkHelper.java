// Stand-in for the MSA (MIIT mobile device id) SDK (vendor AAR with natives, not served here). It
// answers as a device without an OAID provider: the certificate is not accepted and InitSdk
// returns 1008612, the code the app handles as "device not supported"; no id is ever delivered.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static int InitSdk(Context context, boolean isDebug, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
