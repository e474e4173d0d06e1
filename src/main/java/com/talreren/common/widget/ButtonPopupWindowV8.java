/*
 * Bottom sheet fragment showing an optional message, an optional custom view and a column of
 * buttons described by parallel arrays of ids, texts and icons. Callers configure it through
 * chained setters or public fields before showing it. initData finds the views, bindListeners
 * applies the configuration and builds the buttons, and loadData wires the action and close views
 * to onClick. Any button click dismisses the sheet before the button listener runs, and show and
 * onDismiss keep the showing flag and MainDialogManager registration in step.
 */
package com.talreren.common.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talreren.base.frame.fragment.BaseBottomDialogFragment;
import com.talreren.base.util.DensityUtils;
import com.talreren.common.R;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.utils.MainDialogManager;

import java.util.Objects;

public class ButtonPopupWindowV8 extends BaseBottomDialogFragment implements OnClickListener {
    public ViewFetcherListener viewFetcher;
    public LinearLayout contentContainer;
    public LinearLayout buttonContainer;
    public int customLayoutRes;
    public View customView;
    public Button actionButton;
    public CharSequence message;
    public TextView messageView;
    /**
     * buttonIds, buttonTexts and buttonIcons are read by index. buttonTexts must be at least as
     * long as buttonIds, and buttonIcons, when set, exactly as long.
     */
    public int[] buttonIds;
    public CharSequence[] buttonTexts;
    public int[] buttonIcons;
    /**
     * Zero means the default text colour; any other value is used as a colour resource id.
     */
    public int buttonTextColor;
    public ImageView closeImage;
    public OnClickListener buttonClickListener;
    public OnClickListener closeClickListener;
    public boolean hideCloseButton = false;
    public boolean showDividers;
    public boolean hideMessage;
    public boolean hideActionButton;
    public boolean showSpacer;
    /**
     * Set true in show and false in onDismiss, and read through isShowing.
     */
    public boolean showing = false;

    public boolean isShowing() {
        return showing;
    }

    public ButtonPopupWindowV8() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.j;
    }

    @Override
    public void initViews() {
    }

    /**
     * These lookups must run before bindListeners and loadData, which use the views without null
     * checks.
     */
    @Override
    public void initData() {
        this.contentContainer = this.findView(R.id.J);
        this.messageView = this.findView(R.id.V0);
        this.buttonContainer = this.findView(R.id.j0);
        this.actionButton = this.findView(R.id.j);
        this.closeImage = this.findView(R.id.p);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindListeners() {
        // 是否隐藏关闭按钮
        if (this.hideCloseButton) {
            this.closeImage.setVisibility(View.GONE);
            this.findView(R.id.ui_close_word).setVisibility(View.GONE);
        }

        this.messageView.setText(this.message);
        this.messageView.setVisibility(this.hideMessage ? View.GONE : View.VISIBLE);

        // A view can have only one parent, so a supplied customView is detached from any earlier
        // parent first; otherwise addView would throw IllegalStateException.
        if (null != this.customView) {
            if (this.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.customView.getParent()).removeView(this.customView);
            }
            this.contentContainer.addView(this.customView);
        } else {
            // With no customView, a non-zero layout resource is inflated and stored in customView,
            // so a later bind takes the branch above and re-adds that same view.
            if (this.customLayoutRes != 0) {
                this.customView = LayoutInflater.from(this.hostActivity).inflate(this.customLayoutRes, null);
                this.contentContainer.addView(this.customView);
            }
        }

        this.addButtons();
        this.actionButton.setVisibility(this.hideActionButton ? View.GONE : View.VISIBLE);

        // The cast and the null check sit inside the try, so a missing dialog, or one that is not
        // a BottomSheetDialog, only logs and keeps the default peek height.
        try {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog);
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // The peek height is 544 dp converted to pixels for the current density.
            bottomSheetDialog.getBehavior().setPeekHeight(DensityUtils.dpToPx(BaseApplication.getContext(), 544.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加按钮
     */

    public final void addButtons() {
        // A null id array, or an icon array of a different length, adds no buttons at all, not
        // even the spacer.
        if (this.buttonIds == null) {
            return;
        }

        if (this.buttonIcons != null && this.buttonIds.length != this.buttonIcons.length) {
            return;
        }

        if (this.showSpacer) {
            Space spacer = new Space(this.getContext());
            spacer.setLayoutParams(new ViewGroup.LayoutParams(-1, com.talreren.common.utils.DensityUtils.dp2px(16.0F)));
            this.buttonContainer.addView(spacer);
        }

        View[] buttonViews = null;
        // The fetcher may supply ready-made views by index; positions it leaves out, including
        // those past the end of a shorter array, fall back to inflated default rows.
        if (this.viewFetcher != null) {
            buttonViews = this.viewFetcher.fetchViews(this.buttonContainer);
        }

        for(int j = 0; this.buttonIds != null && j < this.buttonIds.length; ++j) {
            int icon = -1;
            if (this.buttonIcons != null) {
                icon = this.buttonIcons[j];
            }

            View buttonView = null;
            if (buttonViews != null && buttonViews.length > j) {
                buttonView = buttonViews[j];
            }

            View view = this.createButtonView(this.buttonIds[j], this.buttonTexts[j], icon, buttonView);
            this.buttonContainer.addView(view);
            // Dividers go only between buttons: three buttons get two 1 px lines, after indices 0
            // and 1.
            if (this.showDividers && j < this.buttonIds.length - 1) {
                View dividView = new View(this.getContext());
                dividView.setBackgroundColor(Color.parseColor("#eeeeee"));
                dividView.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
                this.buttonContainer.addView(dividView);
            }
        }

    }

    /**
     * A supplied buttonView is used as it is, with no text, colour, icon or size applied; only the
     * id and the click handler are set on it.
     */
    public final View createButtonView(int buttonId, CharSequence buttonTitle, int icon, View buttonView) {
        if (buttonView == null) {
            buttonView = LayoutInflater.from(this.hostActivity).inflate(R.layout.e, null);
            // Default rows are full width and 64 dp tall, with 16 sp text.
            buttonView.setLayoutParams(new ViewGroup.LayoutParams(-1, com.talreren.common.utils.DensityUtils.dp2px(64.0F)));
            ImageView imageView = buttonView.findViewById(R.id.P);
            TextView textView = buttonView.findViewById(R.id.M0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            textView.setText(buttonTitle);
            if (this.buttonTextColor == 0) {
                textView.setTextColor(Color.parseColor("#26273C"));
            } else {
                textView.setTextColor(buttonView.getContext().getResources().getColor(this.buttonTextColor));
            }

            // -1 is the no-icon marker that addButtons passes when buttonIcons is null.
            if (icon == -1) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(icon);
            }
        }

        buttonView.setId(buttonId);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss is called before the listener, so the listener runs after the sheet has
                // been asked to close.
                ButtonPopupWindowV8.this.dismiss();
                if (ButtonPopupWindowV8.this.buttonClickListener != null) {
                    ButtonPopupWindowV8.this.buttonClickListener.onClick(view);
                }

            }
        });
        return buttonView;
    }

    @Override
    public int getTheme() {
        return R.style.d;
    }

    public ButtonPopupWindowV8 hideMessageWithSpacer() {
        this.hideMessage = true;
        this.showSpacer = true;
        return this;
    }

    public ButtonPopupWindowV8 hideCloseButtonFlag() {
        this.hideCloseButton = true;
        return this;
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
     * unboxed into the field.
     */
    public ButtonPopupWindowV8 setShowDividers(Boolean showDividers) {
        this.showDividers = showDividers;
        return this;
    }

    public static OnClickListener getButtonClickListener(ButtonPopupWindowV8 buttonPopupWindowV8) {
        return buttonPopupWindowV8.buttonClickListener;
    }

    public ButtonPopupWindowV8 setButtonIds(int[] ids) {
        this.buttonIds = ids;
        return this;
    }

    public ButtonPopupWindowV8 setButtonTexts(CharSequence[] texts) {
        this.buttonTexts = texts;
        return this;
    }

    public ButtonPopupWindowV8 setCloseListener(OnClickListener listener) {
        this.closeClickListener = listener;
        return this;
    }

    public ButtonPopupWindowV8 setButtonClickListener(OnClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // R.id.j and R.id.p are the ids initData finds as actionButton and closeImage. Both run
        // the close listener and then dismissAllowingStateLoss, which, unlike dismiss, does not
        // throw after the host's state is saved.
        if (v.getId() == R.id.j || v.getId() == R.id.p) {
            if (this.closeClickListener != null) {
                this.closeClickListener.onClick(v);
            }

            this.dismissAllowingStateLoss();
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unregisters from MainDialogManager, the counterpart of the registration in show.
        MainDialogManager.INSTANCE.removeDialogFragment(this);
        this.showing = false;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        MainDialogManager.INSTANCE.addDialogFragment(this);
        this.showing = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners and hostActivity stops the destroyed fragment from holding caller
        // objects and the activity.
        this.buttonClickListener = null;
        this.closeClickListener = null;
        this.hostActivity = null;
    }

    @Override
    public void loadData() {
        // This fragment's onClick handles both views, so initData must already have found them.
        this.actionButton.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
    }

    /**
     * Supplies prebuilt button views for the container; element j replaces the default row for
     * button j.
     */
    public interface ViewFetcherListener {
        View[] fetchViews(ViewGroup viewGroup);
    }
}
