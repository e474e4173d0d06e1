/*
 * Result screen shown after a certification step. start() opens it for a result and stores a
 * source code in the intent. When view data is set up, it reports a page statistic with access
 * point 1, and on leaving it reports one with access point 2; both carry the source in ext field
 * 10. Confirm, the title-bar back arrow and the hardware back key all leave through
 * finishVerifyResult, which sets RESULT_OK, finishes and broadcasts a completion event.
 */
package com.talreren.near.certification;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.frame.activity.BaseTitleActivity;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;

public class CertificateResultActivity extends BaseTitleActivity {
  /**
   * Request code used by start(). onActivityResult here checks the same value, so an OK result for
   * code 10 that reaches this screen is passed up as its own RESULT_OK.
   */
  private static final int REQUEST_CERTIFICATION_RESULT = 10;
  public Button confirmButton;
  public int certificateSrc;

  @Override public int getLayoutId() {
    return R.layout.activity_certificate_result;
  }

  @Override public void init() {
    // Falls back to 0 when the caller set no source extra.
    this.certificateSrc = getIntent().getIntExtra("certificate_src", 0);
  }

  @Override public void findViews() {
    confirmButton = (Button) find(R.id.btn_confirm);
    getBaseTitleBar().setLeftBackListener(v -> onBackClicked(v));
    setTitle(getString(R.string.certificate_result_title));
  }

  @Override public void bindListener() {
    confirmButton.setOnClickListener(v -> onConfirmClicked(v));
  }

  private void onConfirmClicked(View v) {
    finishVerifyResult();
  }

  private void onBackClicked(View v) {
    finishVerifyResult();
  }

  @Override public void initViewData() {
    UnifiedStatisticsReporter.obtain()
        .withResourceKey("near_me_verifysuccesspage")
        .withAccessPoint(1)
        .withReportTypeOne()
        .withExtInt1(0)
        .withExtInt10(certificateSrc)
        .uploadNow();
  }

  public static void start(Activity activity, int certificateSrc) {
    Intent intent = new Intent(activity, CertificateResultActivity.class);
    intent.putExtra("certificate_src", certificateSrc);
    activity.startActivityForResult(intent, REQUEST_CERTIFICATION_RESULT);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishVerifyResult();
      // Returning true consumes the back key, so the default handling does not also close the
      // activity.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public final void finishVerifyResult() {
    UnifiedStatisticsReporter.obtain()
        .withResourceKey("near_me_verifysuccesspage")
        .withAccessPoint(2)
        .withReportTypeTwo()
        .withExtInt1(0)
        .withExtInt10(certificateSrc)
        .uploadNow();
    setResult(RESULT_OK);
    finish();
    // finish() only schedules the close, so the broadcast is still sent from this instance
    // afterwards.
    BroadcastUtil.sendBroadcastsWithoutExtras(this, "face_certification_complete");
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CERTIFICATION_RESULT && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }
}
