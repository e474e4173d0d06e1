// Robolectric stand-in for the native side of the WebP integration's WebpImage (libglide-webp, which this
// host can't load): reads an animated WebP's container (canvas size, loop count, each ANMF frame's
// offset, size, duration and flags) so that Glide builds its WebpDrawable and plays the frames' timing.
// Pixels are not decoded (see ShadowWebpFrame).
package local.webp;

import com.bumptech.glide.integration.webp.WebpFrame;
import com.bumptech.glide.integration.webp.WebpImage;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = WebpImage.class, isInAndroidSdk = false)
public class ShadowWebpImage {

    private final List<int[]> frames = new ArrayList<>(); // x, y, width, height, duration, flags
    private int size;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static WebpImage nativeCreateFromDirectByteBuffer(ByteBuffer data) throws Exception {
        ByteBuffer b = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int width = 1, height = 1, loops = 0, background = 0;
        List<int[]> frames = new ArrayList<>();
        b.position(12); // "RIFF" size "WEBP"
        while (b.remaining() >= 8) {
            String tag = "" + (char) b.get() + (char) b.get() + (char) b.get() + (char) b.get();
            int length = b.getInt();
            int start = b.position();
            if (tag.equals("VP8X")) {
                b.position(start + 4);
                width = u24(b) + 1;
                height = u24(b) + 1;
            } else if (tag.equals("ANIM")) {
                background = b.getInt();
                loops = b.getShort() & 0xffff;
            } else if (tag.equals("ANMF")) {
                frames.add(new int[]{u24(b) * 2, u24(b) * 2, u24(b) + 1, u24(b) + 1, u24(b), b.get() & 0xff});
            }
            b.position(Math.min(b.limit(), start + length + (length & 1)));
        }
        int[] durations = new int[frames.size()];
        int total = 0;
        for (int i = 0; i < durations.length; i++) {
            durations[i] = frames.get(i)[4];
            total += durations[i];
        }
        Constructor<WebpImage> c = WebpImage.class.getDeclaredConstructor(long.class, int.class, int.class,
                int.class, int.class, int[].class, int.class, int.class);
        c.setAccessible(true);
        WebpImage image = c.newInstance(1L, width, height, frames.size(), total, durations, loops, background);
        ShadowWebpImage shadow = Shadow.extract(image);
        shadow.frames.addAll(frames);
        shadow.size = data.limit();
        return image;
    }

    @Implementation
    protected WebpFrame nativeGetFrame(int index) throws Exception {
        int[] f = frames.get(index);
        Constructor<WebpFrame> c = WebpFrame.class.getDeclaredConstructor(long.class, int.class, int.class,
                int.class, int.class, int.class, boolean.class, boolean.class);
        c.setAccessible(true);
        // ANMF flags: bit 1 set = do not blend, bit 0 set = dispose to the background colour
        return c.newInstance(1L, f[0], f[1], f[2], f[3], f[4], (f[5] & 2) == 0, (f[5] & 1) != 0);
    }

    @Implementation
    protected int nativeGetSizeInBytes() {
        return size;
    }

    @Implementation
    protected void nativeDispose() {
    }

    @Implementation
    protected void nativeFinalize() {
    }

    private static int u24(ByteBuffer b) {
        return (b.get() & 0xff) | (b.get() & 0xff) << 8 | (b.get() & 0xff) << 16;
    }
}
