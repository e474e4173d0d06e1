// Robolectric stand-in for the frame part of QMS's performance monitor (PerformanceDataManager.startFrameCallback), in
// every test: its Choreographer callback re-posts itself each frame, and under the paused looper each frame moves the
// clock on, so idle() would never end wherever start3 runs (the sampled app start, a return to the foreground). No test
// here measures frames; the CPU and memory sampling still runs.
package local;

import com.talreren.lib.qms.fluency.PerformanceDataManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = PerformanceDataManager.class, isInAndroidSdk = false)
public class ShadowPerformanceDataManager {

    /** Posts no frame callback. */
    @Implementation
    protected void startFrameCallback() {
    }
}
