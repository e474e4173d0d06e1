// Stand-in for the liveness SDK's base listener type (vendor SDK with natives, not served here).
// The project's OnAdvancedLivenessListener extends it; no engine runs here, so nothing calls it.
package com.sensetime.senseid.sdk.liveness.interactive;

public interface OnLivenessListener {
}
