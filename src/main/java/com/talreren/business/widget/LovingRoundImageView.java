/*
 * Frame layout that inflates its own avatar layout into itself, keeps the avatar ImageView and a
 * status TextView, and starts the avatar on a default drawable. setAvatarStatus shows one of two
 * strings over the avatar or hides the text.
 */
package com.talreren.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talreren.business.R;

public class LovingRoundImageView extends FrameLayout {

    public Context context;

    public ImageView avatarView;

    public TextView statusText;

    public LovingRoundImageView(Context context) {
        this(context, null);
    }

    public LovingRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LovingRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
        initViews();
    }
    /**
     * Inflates with this view as parent, so the layout's views become its children before
     * initViews looks them up.
     */
    public final void inflateLayout() {
        FrameLayout.inflate(context, R.layout.o, this);
    }

    public final void initViews() {
        avatarView = findViewById(R.id.g);
        statusText = findViewById(R.id.y0);
        avatarView.setImageResource(R.drawable.k);
    }

    public ImageView getAvatarIv() {
        return avatarView;
    }

    /**
     * Measurement is left to FrameLayout with the specs it received.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getSize(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //设置头像的状态
    public void setAvatarStatus(int status) {
        // Status 0 and 3 each show their own string; any other value hides the text and removes it
        // from layout with GONE.
        switch (status) {
            case 0:
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.w);
                break;
            case 3:
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.y);
                break;
            default:
                statusText.setVisibility(GONE);
                break;
        }
    }
}
