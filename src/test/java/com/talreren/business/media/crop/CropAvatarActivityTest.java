package com.talreren.business.media.crop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.talreren.autotrack.core.ZATrack;
import com.talreren.autotrack.core.config.TrackConfiguration;
import com.talreren.autotrack.core.config.bean.IDynamicConfig;
import com.talreren.business.R;
import com.talreren.business.account.AccountManager;
import com.talreren.business.media.upload.UploadMediaPresenter;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 69: a picked photo is cropped on CropAvatarActivity and its result uploads to the COS stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class CropAvatarActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void croppedPhotoUploadsToCos() throws Exception {
        AppHost.deviceHost();
        // event tracking as ZAApplication sets it up
        ZATrack.INSTANCE.setConfig(new TrackConfiguration.Builder().setBusinessType("kj")
                .setDynamicConfig(new IDynamicConfig.EmptyDynamicConfig()).build()).init(RuntimeEnvironment.getApplication());
        long uid = backend.addUser("13800000069", "crop69", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        Context ctx = RuntimeEnvironment.getApplication();
        File picked = new File(ctx.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // As NearUploadMediaView starts it for the album's first photo.
        Intent intent = new Intent(ctx, CropAvatarActivity.class)
                .putExtra("arg_origin_image_path", picked.getPath())
                .putExtra("gender", 1);
        CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, intent).setup().get();
        assertTrue("photo shown", AppHost.idleUntil(() -> crop.cropView.getDrawable() != null));
        crop.findViewById(R.id.btn_confirm).performClick();
        assertTrue("crop saved", AppHost.idleUntil(() -> shadowOf(crop).getResultCode() == Activity.RESULT_OK));
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("file_path");
        assertTrue(new File(cropped).length() > 0);

        // As NearUploadMediaView hands on the crop result (request 21).
        ArrayList<String> paths = new ArrayList<>(List.of(cropped));
        new UploadMediaPresenter(crop, null, null).prepareAndUpload(false, paths, false, false);
        assertTrue("uploaded to COS", AppHost.idleUntil(() -> backend.received("requested").stream()
                .anyMatch(p -> p.startsWith("cos/near-local/u" + uid + "/"))));
    }
}
