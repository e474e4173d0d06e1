/*
 * Checks that BaseApplication's start-up tasks have taken effect once Robolectric has created it.
 * ARouter must resolve a route to a destination and ConfigManager's default layout listener must
 * make a DefaultFailLayout. After a bounded wait, FilePathUtils' root folder name must equal the
 * package name and ZAImageLoader must have a loader.
 */
package com.talreren.common.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.base.config.ConfigManager;
import com.talreren.base.util.FilePathUtils;
import com.talreren.base.frame.widget.DefaultFailLayout;
import com.talreren.lib.image.loader.ZAImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The application's onCreate runs its start-up tasks on the TaskDispatcher. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class BaseApplicationTest {

    @Test
    public void startUpTasksRun() throws Exception {
        // Robolectric creates the configured application and runs its onCreate before the test
        // body, so the tasks have already started here.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // InitArouter: the app's @Route tables are loaded
        Postcard postcard = ARouter.getInstance().build("/module_certification/MotionLivenessActivity");
        // completion looks the path up in ARouter's loaded route tables and fills in the
        // postcard's destination.
        LogisticsCenter.completion(postcard);
        assertNotNull(postcard.getDestination());
        // InitBaseActivityConfigManager: base screens get the app's fail layout
        assertTrue(ConfigManager.getInstance().getDefaultLayoutListener().createFailLayout(app) instanceof DefaultFailLayout);
        // InitFilePath and InitImageLoader run off the main thread
        for (int i = 0; i < 100 && (ZAImageLoader.getLoader() == null || !app.getPackageName().equals(FilePathUtils.rootDirName)); i++) {
            Thread.sleep(20);
        }
        assertEquals(app.getPackageName(), FilePathUtils.rootDirName);
        assertNotNull(ZAImageLoader.getLoader());
    }
}
