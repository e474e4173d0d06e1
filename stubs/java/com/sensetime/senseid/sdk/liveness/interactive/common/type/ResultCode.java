// Stand-in for the liveness SDK's result-code type (vendor SDK, not served here); the project's
// result classes only carry it as a type.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum ResultCode {
}
