/*
 * A dialog as wide as the screen that back press and outside touches can't close; its one button
 * closes it and then notifies a listener. The listener constructor calls the theme constructor,
 * which builds the views, so the listener is set only after initView has run.
 */
package com.sensetime.liveness.motion.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talreren.base.util.DensityUtils;
import com.talreren.near.certification.R;

/**
 * <br/ 类说明：检测前点击Start Detection的dialog
 */

public class SensePrepareDialog extends Dialog {
    /**
     * Null when only the theme constructor is used; the button then does nothing, not even
     * dismiss.
     */
    private CertificateClickListener listener;

    public SensePrepareDialog(@NonNull Context context, CertificateClickListener listener) {
        this(context, R.style.a);
        this.listener = listener;
    }

    public SensePrepareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private TextView titleTv;

    private void initView(){
        View contentView = getLayoutInflater().inflate(R.layout.h,null,false);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(getContext());
        getWindow().setAttributes(params);
        titleTv = contentView.findViewById(R.id.T);
        contentView.findViewById(R.id.d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click rather than at setup, because the listener is assigned
                // after initView.
                if (listener!=null){
                    dismiss();
                    listener.certificateClick();
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained with show().
     */
    public SensePrepareDialog showGuideTitle(){
        titleTv.setText(R.string.d0);
        return this;
    }

    public interface CertificateClickListener{
        void certificateClick();
    }
}
