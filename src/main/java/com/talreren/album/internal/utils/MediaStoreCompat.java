package com.talreren.album.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;

import com.talreren.album.R;
import com.talreren.album.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the system camera into a file of the app, which the camera app reaches
 * through the FileProvider named by the CaptureStrategy.
 */
public class MediaStoreCompat {

    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;
    private CaptureStrategy captureStrategy;
    private Uri currentPhotoUri;
    private String currentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        this(activity, null);
    }

    public MediaStoreCompat(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = fragment == null ? null : new WeakReference<>(fragment);
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
    }

    /**
     * Forgets the last photo, so the next dispatchCapture makes a new file.
     */
    public void clearPhotoPath() {
        currentPhotoPath = null;
        currentPhotoUri = null;
    }

    /**
     * Starts the camera through the launcher; the photo goes to the last photo's file if one is
     * kept, else to a new one. Nothing happens without a host, a launcher or a camera app.
     */
    public void dispatchCapture(Activity activity, ActivityResultLauncher<Intent> launcher) {
        if (activity == null || launcher == null) {
            return;
        }
        Intent intent = captureIntent(activity, currentPhotoPath == null);
        if (intent != null) {
            launcher.launch(intent);
        }
    }

    /**
     * Starts the camera for a result from the fragment given at construction, else from the
     * activity, into a new file. Nothing happens without a camera app.
     */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent intent = captureIntent(context, true);
        if (intent == null) {
            return;
        }
        Fragment fragment = fragmentRef == null ? null : fragmentRef.get();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activityRef.get() != null) {
            activityRef.get().startActivityForResult(intent, requestCode);
        }
    }

    private Intent captureIntent(Context context, boolean newFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        if (newFile) {
            File photoFile = createImageFile(context);
            if (photoFile == null) {
                return null;
            }
            currentPhotoPath = photoFile.getAbsolutePath();
            currentPhotoUri = FileProvider.getUriForFile(context, captureStrategy.authority, photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * A new file named for the second it is made, in the app's media folder (which the system
     * gallery indexes) for a public strategy, else in the app's private pictures folder. Null when
     * that storage is not mounted.
     */
    private File createImageFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir;
        if (captureStrategy.isPublic) {
            File[] mediaDirs = context.getExternalMediaDirs();
            File mediaDir = mediaDirs.length > 0 && mediaDirs[0] != null ? mediaDirs[0] : context.getExternalFilesDir(null);
            storageDir = new File(mediaDir, context.getString(R.string.album_capture_directory));
        } else {
            storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return null;
        }
        File file = new File(storageDir, imageFileName);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file))) {
            return null;
        }
        return file;
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
