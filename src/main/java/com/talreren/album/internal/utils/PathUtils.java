/*
 * Gives callers a file they can open by path, falling back from the item's stored path to a cache
 * copy read through the content resolver.
 */
package com.talreren.album.internal.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talreren.album.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The item's file path as MediaStore gives it; when it gives none (scoped storage), a copy of
     * the content in the app's cache. Null when the content cannot be read.
     */
    public static String getPath(Context context, Item item) {
        // An empty path and a path the app may not read both fall through to copying.
        if (!TextUtils.isEmpty(item.path) && new File(item.path).canRead()) {
            return item.path;
        }
        File dir = new File(context.getCacheDir(), "album");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The extension is the MIME subtype, so image/png gives png; a null type or one without a
        // slash gives jpg.
        String ext = item.mimeType != null && item.mimeType.contains("/")
                ? item.mimeType.substring(item.mimeType.indexOf('/') + 1) : "jpg";
        // Named by item id, so copying the same item again overwrites the same file.
        File copy = new File(dir, item.id + "." + ext);
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri());
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w("PathUtils", "cannot copy " + item.getContentUri(), e);
            return null;
        }
    }
}
