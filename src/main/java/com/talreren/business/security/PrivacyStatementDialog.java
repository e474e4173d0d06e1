/*
 * A dialog window that cannot be cancelled and shows a subtitle above a privacy text with tappable
 * link spans. Each tap on the agree or cancel button is reported to the unified statistics
 * reporter and then forwarded to an optional DialogListener. The dialog never dismisses itself, so
 * the listener decides what happens next. setSubtitle and setPrivacyText write into views that
 * initViews looks up, so they need initViews to have run first.
 */
package com.talreren.business.security;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.talreren.business.R;
import com.talreren.business.widget.dialog.BaseDialogWindow;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;

public class PrivacyStatementDialog extends BaseDialogWindow {
    public DialogListener dialogListener;
    public TextView contentView;
    public TextView cancelView;
    public TextView agreeView;
    public TextView subtitleView;

    public PrivacyStatementDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e;
    }

    @Override
    public void initViews() {
        contentView = findView(R.id.A0);
        subtitleView = findView(R.id.B0);
        agreeView = findView(R.id.t0);
        cancelView = findView(R.id.z0);
        // Back key and outside touches cannot close the dialog, so the user has to pick one of the
        // two buttons.
        setCancelable(false);
        cancelView.setOnClickListener(this::onCancelClick);
        agreeView.setOnClickListener(this::onAgreeClick);
    }

    /**
     * Reported with extInt3 2, where agree uses 3. With no listener set, the tap is only reported
     * and the dialog stays open.
     */
    private void onCancelClick(View v) {
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_warnpoppage")
                .withAccessPoint(2)
                .withExtInt3(2)
                .withReportTypeTwo()
                .uploadNow();
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
    }

    private void onAgreeClick(View v) {
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_warnpoppage")
                .withAccessPoint(2)
                .withExtInt3(3)
                .withReportTypeTwo()
                .uploadNow();
        if (dialogListener != null) {
            dialogListener.onConfirm();
        }
    }

    public void setPrivacyText(SpannableString privacyText) {
        // A transparent highlight stops a coloured background from flashing over a link when it is
        // tapped. LinkMovementMethod is what routes taps to the ClickableSpans in the text.
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer type keeps the spans attached so their colours and click handlers
        // stay active.
        contentView.setText(privacyText, TextView.BufferType.SPANNABLE);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * The dialog does not close itself on either callback, so an implementation has to call
     * dismiss when it wants the dialog gone.
     */
    public interface DialogListener {
        void onConfirm();
        void onCancel();
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }
}
