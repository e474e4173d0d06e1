// Robolectric stand-in for the native side of the WebP integration's WebpFrame (libglide-webp, which this
// host can't load): frames keep the geometry and timing ShadowWebpImage read; rendering leaves the
// frame's bitmap as it is (no pixel decoder on this host).
package local.webp;

import android.graphics.Bitmap;

import com.bumptech.glide.integration.webp.WebpFrame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WebpFrame.class, isInAndroidSdk = false)
public class ShadowWebpFrame {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void nativeRenderFrame(int width, int height, Bitmap bitmap) {
    }

    @Implementation
    protected void nativeDispose() {
    }

    @Implementation
    protected void nativeFinalize() {
    }
}
