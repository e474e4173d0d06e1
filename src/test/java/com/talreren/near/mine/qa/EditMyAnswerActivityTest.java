package com.talreren.near.mine.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;
import com.talreren.near.mine.qa.edit.EditMyAnswerActivity;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 44: an answer opened from My Q&A is edited and submitted; user/qa/answer.do keeps the new text. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class EditMyAnswerActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void submittedAnswerIsSavedOnServer() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000044", "qa44", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        MyQAAnswer answer = new MyQAAnswer();
        answer.setQuestionId(2);
        answer.setQuestionContent("question two");
        answer.setAnswerContent("old answer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMyAnswerActivity.class)
                .putExtra("data", new MyQAShowEntity(answer));
        ActivityController<EditMyAnswerActivity> controller = Robolectric.buildActivity(EditMyAnswerActivity.class, intent).setup();
        EditMyAnswerActivity activity = controller.get();

        EditText edit = activity.findViewById(R.id.r0);
        assertEquals("old answer", edit.getText().toString());
        edit.setText("a new answer");
        activity.findViewById(R.id.tv_operation_right).performClick();

        assertTrue("answer saved", AppHost.idleUntil(() -> "a new answer".equals(backend.qaAnswer(uid, 2))));
        assertTrue(AppHost.idleUntil(activity::isFinishing));
    }
}
