// Stand-in for the MSA (MIIT mobile device id) SDK's IIdentifierListener (vendor AAR, not served here).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
