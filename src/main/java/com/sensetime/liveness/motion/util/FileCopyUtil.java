/*
 * Copies one bundled asset byte for byte to a file path, replacing any file already there and
 * creating missing parent folders first.
 */
package com.sensetime.liveness.motion.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <br> 类说明：Assets 拷贝到 SDCardUtil
 */

public class FileCopyUtil {
    public static void copyAssetsToFile(Context context, String assetsFilePath, String outFilePath) throws IOException {
        final File destFile = new File(outFilePath);
        if (destFile.exists()) {
            // If the old file can't be deleted, or missing parent folders can't be made, the
            // method returns quietly and copies nothing, with no exception.
            if (!destFile.delete()) {
                return;
            }
        } else {
            File parent = destFile.getParentFile();
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) {
                    return;
                }
            }
        }

        final InputStream is = context.getApplicationContext().getAssets().open(assetsFilePath);
        try {
            final FileOutputStream fos = new FileOutputStream(outFilePath);
            try {
                final byte[] buffer = new byte[1024];
                int byteCount;
                // read returns -1 at end of stream, so the loop stops there and writes only the
                // bytes read: 1500 bytes go out as 1024, then 476.
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
            } finally {
                fos.close();
            }
        } finally {
            is.close();
        }
    }
}
