// Stand-in for the liveness SDK's face-occlusion value type (vendor SDK, not served here); only
// used as a field and parameter type by the project's FaceStatusInfo.
package com.sensetime.senseid.sdk.liveness.interactive;

public class FaceOcclusion {
}
