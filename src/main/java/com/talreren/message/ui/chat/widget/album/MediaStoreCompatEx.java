/*
 * Launches the system camera so that the photo is written to a new timestamped file, exposed
 * through a FileProvider URI. createImageFile builds that file under the app's first external
 * media directory. dispatchTakePicture stores the file's absolute path and content URI in fields
 * before starting the camera for a result, so the caller can read the path back once the result
 * arrives. setCaptureStrategy must be called before dispatching, because the provider authority
 * comes from it.
 */
package com.talreren.message.ui.chat.widget.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;

import com.talreren.album.internal.entity.CaptureStrategy;
import com.talreren.message.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Photo capture utility with {@link MediaStore}
 */
public class MediaStoreCompatEx {

    public CaptureStrategy captureStrategy;
    /**
     * Held weakly so this helper does not keep the activity alive; get() returns null once the
     * activity is collected.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    /**
     * Set only after a file is created, and kept for getCurrentPhotoPath when the camera returns.
     */
    public String currentPhotoPath;
    public Uri contentUri;
    public boolean useFrontCamera = false;

    public static File createImageFile(Context context) {
        // Create a timestamp for the file to be created
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        //create a filename
        String imageFileName = String.format("kaojin_%s.jpg", timestamp);

        // Create the File where the photo should go
        File storageDir = new File(context.getExternalMediaDirs()[0], context.getString(R.string.album_capture_directory));
        // The directory is created on first use, including any missing parent directories.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File imageFile = new File(storageDir, imageFileName);

        String state = EnvironmentCompat.getStorageState(imageFile);
        // Returns null when the file's storage is not mounted, and dispatchTakePicture then starts
        // nothing.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }

        return imageFile;
    }

    public MediaStoreCompatEx(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = null;
    }

    /**
     * Dispatch system intent for photo capture.
     */
    public void dispatchTakePicture(Context context, int requestCode) {

        Intent takeImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Nothing happens when no installed app handles the capture intent.
        boolean canGetCaptureImage = takeImageIntent.resolveActivity(context.getPackageManager()) != null;

        if (canGetCaptureImage) {
            // Create the File where the photo should go.
            File imageFile = null;
            try {
                // Any exception while creating the file is printed and leaves imageFile null, so
                // the camera is not started.
                imageFile = createImageFile(activityRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (imageFile != null) {
                // Save a file: path for using again
                currentPhotoPath = imageFile.getAbsolutePath();

                // The camera app gets this content URI rather than a raw file path, and the
                // authority must match a provider declared by the app.
                contentUri = FileProvider.getUriForFile(activityRef.get(), captureStrategy.authority, imageFile);


                if (useFrontCamera) {
                    takeImageIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }
                takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                // Write access lets the camera app save into the URI.
                takeImageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Below Lollipop, read and write access is granted explicitly to every package
                // that can handle the intent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takeImageIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }

                // The activity constructor sets fragmentRef to null, so for instances built that
                // way the activity starts the camera.
                if (fragmentRef != null) {
                    fragmentRef.get().startActivityForResult(takeImageIntent, requestCode);
                } else {
                    activityRef.get().startActivityForResult(takeImageIntent, requestCode);
                }
            }
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void setCaptureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
    }

}
