/*
 * Logs a user into the local backend, opens MainActivity, and waits for the home screen's
 * downloads to finish. It treats the downloads as done once the fuzzy word file exists and the
 * saved dictionary version reads "9". It then checks that the picker dictionary has a
 * userRegisterLabel entry and that an associational lookup returns the expected college first. The
 * activity is taken through pause, stop and destroy before the backend stops.
 */
package com.talreren.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talreren.base.util.PreferenceUtil;
import com.talreren.business.account.AccountManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.widget.picker_view.DataDictionaryHelper;
import com.talreren.near.MainActivity;
import com.talreren.near.register.associational.FuzzyDictionaryHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Once the home screen is idle it downloads the picker dictionary and the fuzzy word list, which the pickers then read. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DictionaryDownloadTest {

    @Test
    public void homeDownloadsDictionariesForPickersAndSuggestions() throws Exception {
        Backend backend = AppHost.startBackend();
        AppHost.deviceHost();
        // The user needs only a token from this backend; the phone number and name just have to be
        // accepted by addUser.
        long uid = backend.addUser("13800000080", "dict80", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        // Marks the account as logged in alongside the saved token.
        AccountManager.getInstance().setLogin(true);
        // The path under the app's files directory where the downloaded fuzzy word list is
        // expected to be saved.
        File fuzzy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dic/download_fuzzy_dictionary.json");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for both signs of the download: the saved file and the stored version preference.
        assertTrue("dictionaries saved", AppHost.idleUntil(() -> fuzzy.isFile()
                && "9".equals(PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "dic_data_version", ""))));
        assertNotNull(DataDictionaryHelper.getDictionaryArray("userRegisterLabel"));
        List<String> colleges = new ArrayList<>();
        // The callback is a Kotlin function, so from Java it has to return Unit.INSTANCE.
        FuzzyDictionaryHelper.INSTANCE.getAssociationalWord("浙大", 1, found -> {
            colleges.addAll(found);
            return kotlin.Unit.INSTANCE;
        });
        // The lookup reports through its callback, possibly later, so the test waits until the
        // list has been filled.
        assertTrue(AppHost.idleUntil(() -> !colleges.isEmpty()));
        assertEquals("浙江大学", colleges.get(0));
        main.pause().stop().destroy();
        backend.stop();
    }
}
