/*
 * Builds and shows a two-button dialog from a layout holding a title, a message, an extra message
 * and, in the image variant, top and bottom images. The constructor inflates everything at once
 * through initViews; each setter then checks its view for null, adjusts it and returns this so
 * calls chain before show. show stretches the window to full width, and every click on a button or
 * the top image arrives at onClick, which passes it to the matching listener or dismisses. dismiss
 * drops the Dialog, so after it the instance can no longer show or change the dialog.
 */
package com.talreren.common.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.talreren.base.util.DensityUtils;
import com.talreren.common.R;

public class CommonButtonDialog implements View.OnClickListener {
    public TextView titleView, messageView, extraMessageView;
    public Button positiveButton, negativeButton;
    public Dialog dialog;
    public Activity activity;
    /**
     * Chooses whether initViews looks up topImageView and bottomImageView; when false they stay
     * null and every image setter does nothing.
     */
    public boolean hasImage;
    public ImageView topImageView, bottomImageView;
    /**
     * Each is called with the dialog and 0 as the button value instead of dismissing; a listener
     * that wants the dialog closed must call dismiss itself.
     */
    public DialogInterface.OnClickListener positiveListener, negativeListener, topImageListener;
    public
    @LayoutRes
    int layoutId;
    public LinearLayout buttonLayout;

    /**
     * The image variant picks the image layout, the other the plain one; a null hasImage fails
     * when it is unboxed for that choice.
     */
    public CommonButtonDialog(@NonNull Activity activity, Boolean hasImage) {
        this(activity, hasImage, hasImage ? R.layout.dialog_common_button_image : R.layout.dialog_common_button);
    }

    /**
     * Any layout passed must contain btn_positive and btn_negative, since initViews attaches
     * listeners to both without a null check; the other views may be missing.
     */
    public CommonButtonDialog(@NonNull Activity activity, boolean hasImage, @LayoutRes int
            layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.hasImage = hasImage;
        // Views exist as soon as the constructor returns, so setters can be called right away.
        initViews();
    }

    public final void initViews() {
        // With no activity or a destroyed one, nothing is built: dialog and all views stay null,
        // every setter then does nothing and show returns at once.
        if (!isActivityAlive()) {
            return;
        }
        dialog = new Dialog(activity, R.style.CommonButtonDialogStyle);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        dialog.setContentView(view);
        // Touches outside the dialog never close it; the back key still can unless
        // setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        positiveButton = view.findViewById(R.id.btn_positive);
        negativeButton = view.findViewById(R.id.btn_negative);
        ImageView smallImageView = view.findViewById(R.id.iv_small_image);
        titleView = view.findViewById(R.id.tv_title);
        messageView = view.findViewById(R.id.tv_message);
        extraMessageView = view.findViewById(R.id.tv_extra_message);
        LinearLayout linearLayout = view.findViewById(R.id.ll_dialog_content);
        RelativeLayout messageLayout = view.findViewById(R.id.rl_message);
        buttonLayout = view.findViewById(R.id.ll_buttons);
        // Both buttons share this object as listener; onClick tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        if (hasImage) {// 有图版本
            topImageView = view.findViewById(R.id.iv_top_image);
            bottomImageView = view.findViewById(R.id.iv_bottom_image);
        }
    }

    public final boolean isActivityAlive() {
        // A destroyed activity's window can no longer host the dialog, so show and dismiss check
        // this first.
        return null != activity && !activity.isDestroyed();
    }

    /**
     * 设置 dialog 的 extra message的 margin
     *
     * @param left   左边距,单位时dp
     * @param top    上边距,单位时dp
     * @param right  右边距,单位时dp
     * @param bottom 下边距,单位时dp
     */
    public CommonButtonDialog setExtraMessageMargin(float left, float top, float right, float
            bottom) {
        if (null != extraMessageView && activity != null) {
            // The cast assumes the view sits in a LinearLayout; when the view has no params yet,
            // wrap-content params are made so the margins have somewhere to go.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) extraMessageView
                    .getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Each dp value is turned into pixels for this activity before use.
            layoutParams.setMargins(DensityUtils.dpToPx(activity, left), DensityUtils.dpToPx(activity, top),
                    DensityUtils.dpToPx(activity, right), DensityUtils.dpToPx(activity, bottom));
            // Setting the params back makes the view request a new layout with the new margins.
            extraMessageView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置extra message文案
     *
     * @param extraMessage extra message
     */
    public CommonButtonDialog setExtraMessageText(CharSequence extraMessage) {
        if (null != extraMessageView) {
            extraMessageView.setText(extraMessage);
            // Setting text also makes the view visible, whatever visibility the layout gave it.
            extraMessageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置 dialog 的 extra message文字尺寸
     *
     * @param textSize 文字尺寸
     */
    public CommonButtonDialog setExtraMessageSize(float textSize) {
        if (null != extraMessageView && activity != null) {
            // TextView.setTextSize(float) takes the size in sp.
            extraMessageView.setTextSize(textSize);
        }
        return this;
    }

    /**
     * 设置 dialog 的 button layout 的 margin
     *
     * @param left   左边距,单位时dp
     * @param top    上边距,单位时dp
     * @param right  右边距,单位时dp
     * @param bottom 下边距,单位时dp
     */
    public CommonButtonDialog setButtonLayoutMargin(float left, float top, float right, float
            bottom) {
        if (null != buttonLayout && activity != null) {
            // Unlike the message margin setters there is no fallback when params are missing, so
            // the layout must already give buttonLayout LinearLayout params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonLayout
                    .getLayoutParams();
            layoutParams.setMargins(DensityUtils.dpToPx(activity, left), DensityUtils.dpToPx(activity, top),
                    DensityUtils.dpToPx(activity, right), DensityUtils.dpToPx(activity, bottom));
            buttonLayout.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置 dialog 是否可取消
     *
     * @param cancelable 是否可取消
     */
    public CommonButtonDialog setCancelable(boolean cancelable) {
        if (null != dialog) {
            // Dialog.setCancelable(false) blocks both the back key and touches outside.
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * 设置 dialog 的topImage 点击响应事件
     *
     * @param topImageListener topImage的点击响应监听事件
     */
    public CommonButtonDialog setTopImageListener(DialogInterface.OnClickListener topImageListener) {
        // The listener is stored even without a top image view, but then nothing ever triggers it.
        this.topImageListener = topImageListener;
        if (null != topImageView) {
            // Clicks on the image go through onClick, which matches iv_top_image and calls
            // topImageListener.
            topImageView.setOnClickListener(this);
        }
        return this;
    }

    /**
     * 设置 dialog 的topImage 显示
     */
    public CommonButtonDialog showTopImage() {
        if (null != topImageView) {
            topImageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 启动链接点击模式
     */
    public CommonButtonDialog enableLinkMovement() {
        if (messageView != null) {
            // LinkMovementMethod makes clickable spans in the text respond to taps; the
            // transparent highlight keeps a tapped link from being tinted.
            messageView.setHighlightColor(Color.TRANSPARENT);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (extraMessageView != null) {
            extraMessageView.setHighlightColor(Color.TRANSPARENT);
            extraMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * 设置 dialog 确定监听
     *
     * @param positiveListener 确定的点击响应监听事件
     */
    public CommonButtonDialog setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        // Only stored; the button already routes clicks to onClick, which reads this field at
        // click time, so it may be set before or after show.
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * 设置 dialog 的确定按钮 margin，高度固定为44dp
     *
     * @param left   左边距,单位时dp
     * @param top    上边距,单位时dp
     * @param right  右边距,单位时dp
     * @param bottom 下边距,单位时dp
     */
    public CommonButtonDialog setPositiveMargin(float left, float top, float right, float bottom) {
        if (null != positiveButton && activity != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    positiveButton.getLayoutParams();
            // Height is reset to 44dp here, overriding whatever the layout set.
            layoutParams.height = DensityUtils.dpToPx(activity, 44.0F);
            layoutParams.setMargins(DensityUtils.dpToPx(activity, left), DensityUtils.dpToPx(activity, top),
                    DensityUtils.dpToPx(activity, right), DensityUtils.dpToPx(activity, bottom));
            positiveButton.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置 dialog 确定按钮文案
     *
     * @param positiveString 确定按钮文案
     */
    public CommonButtonDialog setPositiveText(@StringRes int positiveString) {
        if (null != positiveButton) {
            // The @StringRes overload resolves the id through the button's resources; the
            // CharSequence one below takes the text as is.
            positiveButton.setText(positiveString);
        }
        return this;
    }

    /**
     * 设置 dialog 确定按钮文案
     *
     * @param positiveString 确定按钮文案
     */
    public CommonButtonDialog setPositiveText(CharSequence positiveString) {
        if (null != positiveButton) {
            positiveButton.setText(positiveString);
        }
        return this;
    }

    /**
     * 设置 dialog 确定按钮文字颜色
     *
     * @param color 确定按钮文字颜色
     */
    public CommonButtonDialog setPositiveTextColor(@ColorRes int color) {
        if (null != positiveButton && activity != null) {
            // color is a colour resource id, resolved through the activity, not a packed ARGB
            // value.
            positiveButton.setTextColor(ContextCompat.getColor(activity, color));
        }
        return this;
    }

    /**
     * 设置 dialog 确定按钮的文字尺寸
     *
     * @param textSize 确定按钮的文字尺寸
     */
    public CommonButtonDialog setPositiveTextSize(float textSize) {
        if (null != positiveButton) {
            positiveButton.setTextSize(textSize);
        }
        return this;
    }

    /**
     * 设置 dialog 确定按钮的是否可以显示
     *
     * @param canShow 确定按钮的是否可以显示
     */
    public CommonButtonDialog setPositiveVisible(boolean canShow) {
        if (null != positiveButton) {
            // GONE, so the hidden button takes no space in its layout.
            positiveButton.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 取消按钮的背景
     *
     * @param background 取消按钮的背景
     */
    public CommonButtonDialog setNegativeBackground(@DrawableRes int background) {
        if (null != negativeButton) {
            // background is a drawable resource id and replaces the button's whole background.
            negativeButton.setBackgroundResource(background);
        }
        return this;
    }

    /**
     * 设置 dialog 取消监听
     *
     * @param negativeListener 取消的点击响应监听事件
     */
    public CommonButtonDialog setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * 设置 dialog 的取消按钮文案
     *
     * @param negativeString 取消按钮的文案
     */
    public CommonButtonDialog setNegativeText(@StringRes int negativeString) {
        if (null != negativeButton) {
            negativeButton.setText(negativeString);
        }
        return this;
    }

    /**
     * 设置 dialog 的取消按钮文案
     *
     * @param negativeString 取消按钮的文案
     */
    public CommonButtonDialog setNegativeText(CharSequence negativeString) {
        if (null != negativeButton) {
            negativeButton.setText(negativeString);
        }
        return this;
    }

    /**
     * 设置 dialog 取消按钮文字尺寸
     *
     * @param textSize 取消按钮文字尺寸
     */
    public CommonButtonDialog setNegativeTextSize(float textSize) {
        if (null != negativeButton) {
            negativeButton.setTextSize(textSize);
        }
        return this;
    }

    /**
     * 设置 message 是否居中，否则垂直居中
     *
     * @param center 是否居中
     */
    public CommonButtonDialog setMessageCenter(boolean center) {
        if (null != messageView) {
            if (center) {
                // true centres both ways; false centres only vertically and leaves the text at the
                // left edge.
                messageView.setGravity(Gravity.CENTER);
            } else {
                messageView.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        return this;
    }

    /**
     * 设置 message 的对齐方式
     *
     * @param gravity 类型
     */
    public CommonButtonDialog setMessageGravity(int gravity) {
        // gravity takes Gravity constants and may combine them, e.g. Gravity.START |
        // Gravity.CENTER_VERTICAL.
        if (null != messageView && activity != null) {
            messageView.setGravity(gravity);
        }
        return this;
    }

    /**
     * 设置 dialog 的 message的 margin
     *
     * @param left   左边距,单位时dp
     * @param top    上边距,单位时dp
     * @param right  右边距,单位时dp
     * @param bottom 下边距,单位时dp
     */
    public CommonButtonDialog setMessageMargin(float left, float top, float right, float bottom) {
        if (null != messageView && activity != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView
                    .getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.setMargins(DensityUtils.dpToPx(activity, left), DensityUtils.dpToPx(activity, top),
                    DensityUtils.dpToPx(activity, right), DensityUtils.dpToPx(activity, bottom));
            messageView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置提示信息
     *
     * @param message 提示的信息
     */
    public CommonButtonDialog setMessageText(@StringRes int message) {
        if (null != messageView) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * 设置提示信息
     *
     * @param message 提示的信息
     */
    public CommonButtonDialog setMessageText(CharSequence message) {
        if (null != messageView) {
            // A CharSequence keeps spans, so styled or clickable text survives; pair it with
            // enableLinkMovement for links to respond.
            messageView.setText(message);
        }
        return this;
    }

    /**
     * 设置 dialog 的提示文字颜色
     *
     * @param color 提示文字颜色
     */
    public CommonButtonDialog setMessageColor(@ColorRes int color) {
        if (null != messageView && activity != null) {
            messageView.setTextColor(ContextCompat.getColor(activity, color));
        }
        return this;
    }

    /**
     * 设置 dialog 信息的文字尺寸
     *
     * @param textSize 信息的文字大小
     */
    public CommonButtonDialog setMessageSize(float textSize) {
        if (null != messageView && activity != null) {
            messageView.setTextSize(textSize);
        }
        return this;
    }

    /**
     * 设置 dialog 的bottom image的 margin
     *
     * @param left   左边距,单位时dp
     * @param top    上边距,单位时dp
     * @param right  右边距,单位时dp
     * @param bottom 下边距,单位时dp
     */
    public CommonButtonDialog setBottomImageMargin(float left, float top, float right, float
            bottom) {
        // Without the image layout bottomImageView is null and the margins are ignored.
        if (null != bottomImageView && activity != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomImageView
                    .getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.setMargins(DensityUtils.dpToPx(activity, left), DensityUtils.dpToPx(activity, top),
                    DensityUtils.dpToPx(activity, right), DensityUtils.dpToPx(activity, bottom));
            bottomImageView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置 dialog 底部图片
     */
    public CommonButtonDialog setBottomImage(@DrawableRes int drawableRes) {
        if (null != bottomImageView) {
            // Setting an image also makes the bottom image visible.
            bottomImageView.setVisibility(View.VISIBLE);
            bottomImageView.setImageResource(drawableRes);
        }
        return this;
    }

    /**
     * 设置 dialog 的标题
     *
     * @param title 标题文字
     */
    public CommonButtonDialog setTitleText(@StringRes int title) {
        if (null != titleView) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 设置 dialog 的标题
     *
     * @param title 标题文字
     */
    public CommonButtonDialog setTitleText(CharSequence title) {
        if (null != titleView) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 标题加粗
     */
    public CommonButtonDialog setTitleBold() {
        if (null != titleView && activity != null) {
            // Fake bold thickens the glyphs while drawing, so it works even with a font that has
            // no bold face.
            titleView.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /**
     * 设置 dialog 标题的颜色
     *
     * @param titleColor 标题的颜色
     */
    public CommonButtonDialog setTitleColor(@ColorRes int titleColor) {
        if (null != titleView && activity != null) {
            titleView.setTextColor(ContextCompat.getColor(activity, titleColor));
        }
        return this;
    }

    /**
     * 设置 dialog 的标题的 margin
     *
     * @param left   左边距,单位时dp
     * @param top    上边距,单位时dp
     * @param right  右边距,单位时dp
     * @param bottom 下边距,单位时dp
     */
    public CommonButtonDialog setTitleMargin(float left, float top, float right, float bottom) {
        if (null != titleView && activity != null) {
            // The title sits in a RelativeLayout, unlike the message views, so its params are cast
            // to that type, with no fallback if they are missing.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView
                    .getLayoutParams();
            layoutParams.setMargins(DensityUtils.dpToPx(activity, left), DensityUtils.dpToPx(activity, top),
                    DensityUtils.dpToPx(activity, right), DensityUtils.dpToPx(activity, bottom));
            titleView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置 dialog 标题的文字的尺寸
     *
     * @param textSize 标题文字的尺寸
     */
    public CommonButtonDialog setTitleSize(float textSize) {
        if (null != titleView) {
            // Size is in sp, like the other text-size setters.
            titleView.setTextSize(textSize);
        }
        return this;
    }

    /**
     * 执行展示
     */
    public void show() {
        // A dismissed dialog has been set to null, so show after dismiss does nothing.
        if (null == dialog || !isActivityAlive()) {
            return;
        }
        // Any failure while showing is printed and swallowed, so the caller gets no error and no
        // dialog.
        try {
            // An already showing dialog is closed first, so show can be called again to reapply
            // the window settings.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Clearing the decor padding and setting width to MATCH_PARENT makes the dialog
                // span the full window width; height follows its content.
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行隐藏
     */
    public void dismiss() {
        // Only a showing dialog is closed and dropped; a dialog never shown keeps its reference
        // and can still be shown.
        if (null != dialog && dialog.isShowing() && isActivityAlive()) {
            dialog.dismiss();
            // Nulling the dialog means setCancelable and show become no-ops afterwards, while the
            // found views are still held; a new CommonButtonDialog is needed to show again.
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so a click from a view with any other id is ignored.
        int viewId = v.getId();
        if (R.id.btn_positive == viewId) {
            if (null != positiveListener) {
                // 0 is passed as the button value, not DialogInterface.BUTTON_POSITIVE or
                // BUTTON_NEGATIVE, so a listener shared by both buttons cannot tell them apart
                // from it.
                positiveListener.onClick(dialog, 0);
            } else {
                // With no listener set, a click simply closes the dialog.
                dismiss();
            }
        } else if (R.id.btn_negative == viewId) {
            if (null != negativeListener) {
                negativeListener.onClick(dialog, 0);
            } else {
                dismiss();
            }
        }else if(R.id.iv_top_image == viewId){
            if(null != topImageListener){
                // Only reachable when setTopImageListener registered this object as the image's
                // click listener.
                topImageListener.onClick(dialog,0);
            }else {
                dismiss();
            }
        }
    }

}
