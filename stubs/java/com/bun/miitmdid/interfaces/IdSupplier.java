// Stand-in for the MSA (MIIT mobile device id) SDK's IdSupplier (vendor AAR, not served here).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
