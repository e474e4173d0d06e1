/*
 * Default load-failure view inflated from R.layout.f. initViews binds the image, text and retry
 * button, and the setters update them. On top of the retry-button listener wired by the base
 * class, it attaches a second listener to the R.id.W container. A tap on either listener's view
 * calls the hosting BaseActivity's onReload, but only when the device is online at that moment.
 */
package com.talreren.base.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.base.R;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.util.NetworkUtils;

/**
 * @description 默认加载失败布局
 */
public class DefaultFailLayout extends BaseFailLayout {

    public ImageView failImg;
    public TextView failText;
    public Button refreshBtn;

    public static DefaultFailLayout create(Context context) {
        if (context == null) {
            return null;
        }
        // A null context yields null; otherwise the root of R.layout.f must be this class, or the
        // cast throws.
        return (DefaultFailLayout) LayoutInflater.from(context).inflate(R.layout.f, null);
    }

    public DefaultFailLayout(@NonNull Context context) {
        super(context);
    }

    public DefaultFailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        failImg = findViewById(R.id.L);
        failText = findViewById(R.id.M);
        // The image and text reuse the same ids as the empty layout, but the button here is R.id.b
        // rather than R.id.U.
        refreshBtn = findViewById(R.id.b);
    }

    @Override
    public View getRefreshBtn() {
        return refreshBtn;
    }

    @Override
    public View getReloadLayout() {
        // Returns null if the inflated tree has no R.id.W; in that case onFinishInflate attaches
        // no container listener.
        return findViewById(R.id.W);
    }

    @Override
    public void onFinishInflate() {
        // The base call runs initViews and wires the retry button first, so the fields are bound
        // before the container listener is added.
        super.onFinishInflate();
        if (getReloadLayout() != null && getContext() instanceof BaseActivity) {
            getReloadLayout().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As with the button, connectivity is checked per tap, and the cast holds
                    // because of the instanceof check above.
                    if (getContext() != null && getContext().getApplicationContext() != null
                            && NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
                        ((BaseActivity)getContext()).onReload();
                    }
                }
            });
        }
    }

    @Override
    public void setFailImgRes(int imgRes) {
        // Relies on initViews having bound failImg, which happens only when the view is inflated
        // from XML.
        failImg.setImageResource(imgRes);
    }

    @Override
    public void setFailText(String text) {
        failText.setText(text);
    }
}
