/*
 * Runs the privacy-consent flow for one activity. If consent is not yet recorded, it shows
 * PrivacyStatementDialog with a span-marked statement. Cancelling that dialog opens a second
 * confirm dialog, whose disagree button exits the app. Agreeing in either dialog stores
 * "show_privacy_dialog" as true and calls AgreeListener.onAgreed; when consent was already given,
 * onAlreadyAgreed is called instead. Link spans report the tap and open a URL in an HTML activity,
 * with one debounce shared by all spans. Every step reports under the same resource key, and
 * extInt3 tells which action happened.
 */
package com.talreren.business.security;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talreren.base.util.PreferenceUtil;
import com.talreren.business.R;
import com.talreren.business.account.AccountManager;
import com.talreren.business.security.entity.PrivacyContentEntity;
import com.talreren.business.white_list.UrlKey;
import com.talreren.business.white_list.WhiteListManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.statistics.helper.JSONUtils;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.common.utils.AppUtils;
import com.talreren.common.utils.ZADialogUtils;
import com.talreren.common.web.h5.BaseHtmlActivity;

public class PrivacyStatementManager {
    /**
     * Statement dialog created by showPrivacyDialog and null until then. onAgreeClicked dismisses
     * it alongside the exit dialog.
     */
    public PrivacyStatementDialog dialog;
    /**
     * Cached result of getPrivacyContent, filled on the first successful parse.
     */
    public PrivacyContentEntity contentEntity;
    public AgreeListener agreeListener;
    public FragmentActivity activity;
    /**
     * The two debounce fields are shared by every ClickableSpan, in both builders, for the life of
     * this manager. Example: if a tap is accepted and lastClickTime becomes 5000, a tap at 5600
     * gives 600 < 1000 and is ignored, while a tap at 6000 gives 1000 and is accepted.
     */
    public long clickIntervalMillis = 1000;
    public long lastClickTime = 0;

    public PrivacyStatementManager(FragmentActivity activity, int type) {
        this.activity = activity;
    }

    /**
     * Positive button of the exit dialog. It records consent and notifies the listener the same
     * way onConfirm does, closes both dialogs, and then reports extInt3 5.
     */
    private void onAgreeClicked(DialogInterface dialog, int which) {
        PreferenceUtil.putValue(activity, "show_privacy_dialog", true);
        if (agreeListener != null) {
            agreeListener.onAgreed();
        }
        // The parameter is the exit dialog, which shadows the field; this.dialog on the next line
        // is the statement dialog.
        dialog.dismiss();
        this.dialog.dismiss();

        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_warnpoppage")
                .withAccessPoint(2)
                .withExtInt3(5)
                .withReportTypeTwo()
                .uploadNow();
    }

    /**
     * Negative button of the exit dialog. It reports extInt3 6 before exitApp, so the upload call
     * is made while the activity still exists.
     */
    private void onDisagreeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();

        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_warnpoppage")
                .withAccessPoint(2)
                .withExtInt3(6)
                .withReportTypeTwo()
                .uploadNow();
        AppUtils.exitApp(activity);
    }

    /**
     * Builds the exit dialog message from R.string.j and turns characters [5, 13) into a bold,
     * highlight-coloured link without underline. The link reports extInt3 4 and opens the
     * privacy-agreement URL with source 4. The offsets are fixed, so they must match the resource
     * text; with EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the span.
     */
    public final SpannableString buildAgreementSpan() {
        final String urlWithFallback = WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT);
        SpannableString text = new SpannableString(BaseApplication.getContext().getResources().getString(R.string.j));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A tap counts only if at least clickIntervalMillis has passed since the last
                // accepted tap on any span.
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMillis) {
                    reportAndOpenLink(urlWithFallback, 4, 4);
                    // The time is taken after reportAndOpenLink returns, so the interval is
                    // measured from the end of the previous open.
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getHighlightColor()), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Marks five 8-character link ranges in R.string.p: [40,48), [77,85), [206,214), [232,240) and
     * [262,270). Each one reports extInt3 1 and opens the same URL with source 1. Because the
     * offsets are hard-coded, the string must be at least 336 characters long, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public final SpannableString buildPrivacySpan() {
        // The URL comes from the same PRIVACY_AGREEMENT key that buildAgreementSpan uses.
        final String urlWithFallback = WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT);
        SpannableString text = new SpannableString(BaseApplication.getContext().getResources().getString(R.string.p));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMillis) {
                    reportAndOpenLink(urlWithFallback, 1, 1);
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 40, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getHighlightColor()), 40, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 40, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMillis) {
                    reportAndOpenLink(urlWithFallback, 1, 1);
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 77, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getHighlightColor()), 77, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 77, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMillis) {
                    reportAndOpenLink(urlWithFallback, 1, 1);
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 206, 214, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getHighlightColor()), 206, 214, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 206, 214, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMillis) {
                    reportAndOpenLink(urlWithFallback, 1, 1);
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 232, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getHighlightColor()), 232, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 232, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMillis) {
                    reportAndOpenLink(urlWithFallback, 1, 1);
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 262, 270, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getHighlightColor()), 262, 270, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 262, 270, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Range [318, 336) is only coloured and bolded; it has no ClickableSpan, so tapping it
        // does nothing.
        text.setSpan(new ForegroundColorSpan(getHighlightColor()), 318, 336, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 318, 336, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    /**
     * The colour is resolved from the application context on every call, once for each span that
     * uses it.
     */
    public final int getHighlightColor() {
        return ContextCompat.getColor(BaseApplication.getContext(), R.color.d);
    }

    /**
     * Lazy loader. It returns the cache if set, otherwise parses the JSON stored under
     * "privacy_statement_content". When that preference is missing or empty, contentEntity stays
     * null and the preference is read again on the next call.
     */
    public final PrivacyContentEntity getPrivacyContent() {
        if (contentEntity != null) {
            return contentEntity;
        }
        String content = PreferenceUtil.getString(BaseApplication.getContext(), "privacy_statement_content", "");
        if (!TextUtils.isEmpty(content)) {
            contentEntity = JSONUtils.fromJson(content, PrivacyContentEntity.class);
        }
        return contentEntity;
    }

    /**
     * Falls back to R.string.q when there is no stored content or its title is empty. Repeat calls
     * to getPrivacyContent hit the cache once a parse has succeeded.
     */
    public final String getPrivacyTitle() {
        if (getPrivacyContent() == null || TextUtils.isEmpty(getPrivacyContent().getTitle())) {
            return BaseApplication.getContext().getResources().getString(R.string.q);
        } else {
            return getPrivacyContent().getTitle();
        }
    }

    /**
     * Appends "source" and, only when the account has a non-empty registered phone, "phone" to the
     * URL's existing query. For example, "x/p?a=1" with source 4 and no phone becomes
     * "x/p?a=1&source=4". The page then opens with the R.string.r title.
     */
    public final void openLinkWithSource(String url, int source) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("source", String.valueOf(source));
        if (!TextUtils.isEmpty(AccountManager.getInstance().getRegisterPhone())) {
            builder.appendQueryParameter("phone", AccountManager.getInstance().getRegisterPhone());
        }
        BaseHtmlActivity.startUrlWithTitle(activity, builder.toString(), activity.getString(R.string.r));
    }

    public boolean isPrivacyAgreed() {
        return AppUtils.isPrivacyDialogShown();
    }

    /**
     * Reports the tap with the given extInt3 before opening the URL. Every caller here passes the
     * same number for extInt3 and for source.
     */
    public final void reportAndOpenLink(String url, int extInt3, int source) {
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_warnpoppage")
                .withAccessPoint(2)
                .withExtInt3(extInt3)
                .withReportTypeTwo()
                .uploadNow();
        openLinkWithSource(url, source);
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    /**
     * Entry point. If consent is missing and the activity is finishing or destroyed, it returns
     * without showing anything and calls neither listener method. Showing a dialog on a window
     * that is going away can raise a BadTokenException.
     */
    public void showPrivacyDialogIfNeeded() {
        if (!isPrivacyAgreed()) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            showPrivacyDialog(getPrivacyTitle(), buildPrivacySpan());
        } else {
            if (agreeListener != null) {
                agreeListener.onAlreadyAgreed();
            }
        }
    }

    /**
     * A second, non-cancelable dialog shown after the statement is declined. Its message is the
     * agreement span, and its buttons lead to onDisagreeClicked and onAgreeClicked.
     */
    public final void showExitDialog() {
        ZADialogUtils.createDialog(activity)
                .setTitle(R.string.q)
                .setMessage(buildAgreementSpan())
                .setMessageClickable(true)
                .setNegativeText("不同意并退出app")
                .setNegativeListener(this::onDisagreeClicked)
                .setPositiveText("同意并继续")
                .setPositiveListener(this::onAgreeClicked)
                .setCancelable(false).show();
    }

    /**
     * Creates a new statement dialog on each call and stores it in the field, replacing any
     * earlier one. After showing it, the method reports the dialog being displayed with access
     * point 1 and report type one, while taps use access point 2.
     */
    public final void showPrivacyDialog(String title, SpannableString privacyText) {
        dialog = new PrivacyStatementDialog(activity);
        dialog.setSubtitle(title);
        dialog.setPrivacyText(privacyText);
        dialog.setDialogListener(new PrivacyStatementDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // Consent is written before the listener runs, so onAgreed already sees the stored
                // flag.
                PreferenceUtil.putValue(activity, "show_privacy_dialog", true);
                if (agreeListener != null) {
                    agreeListener.onAgreed();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                // Declining does not exit straight away; it closes this dialog and asks again
                // through the exit dialog.
                dialog.dismiss();
                showExitDialog();
            }
        });
        dialog.show();
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_warnpoppage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .uploadNow();
    }

    /**
     * onAlreadyAgreed comes only from showPrivacyDialogIfNeeded when consent is already recorded.
     * onAgreed follows an agree in either dialog, after the preference has been written.
     */
    public interface AgreeListener {
        void onAlreadyAgreed();

        void onAgreed();
    }
}
