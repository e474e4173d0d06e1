// Stand-in for the liveness SDK's int-constant annotation FacePosition (vendor SDK, not served here); the
// project's result classes only mark ints with it.
package com.sensetime.senseid.sdk.liveness.interactive.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FacePosition {
}
