/*
 * Header for the tkrefreshlayout pull-down that shows a rotating arrow, a title and a spinner, and
 * records its phase in state. During a pull, onPullingDown switches between 101 and 100 as the
 * fraction crosses 1, turning the arrow; startAnim moves to 102 and shows the spinner; onFinish
 * moves to 103 and, after 200 ms, hides the spinner and calls back; reset returns to 101.
 * RecyclerViewPreloadImpl reads this through getRefreshState and holds back preloading while the
 * value is 102 or 103.
 */
package com.talreren.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.talreren.base.R;
import com.talreren.base.widget.recyclerview.xrecylerview.SimpleViewSwitcher;

public class ZARefreshDefaultHead extends FrameLayout implements IHeaderView {

    // 100/101: 箭头朝向的两种状态，102: 刷新中，103: 刷新完成
    public int state = 101;
    public ImageView arrowView;
    public TextView titleText;
    /**
     * 0 to -180 degrees over 250 ms, and fill-after keeps the arrow at its end angle.
     */
    public Animation rotateUp;
    /**
     * 180 to 360 degrees, likewise kept at its final angle.
     */
    public Animation rotateDown;

    public SimpleViewSwitcher progressSwitcher;

    public ZARefreshDefaultHead(Context context) {
        this(context, null);
    }

    public ZARefreshDefaultHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZARefreshDefaultHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @Override
    public View getView() {
        return this;
    }


    /**
     * 完成刷新
     */
    @Override
    public void onFinish(final OnAnimEndListener listener) {
        arrowView.setVisibility(View.GONE);
        // Stays 103 until reset, so preloading elsewhere stays blocked until then.
        state = 103;
        titleText.setText(R.string.f);
        // The callback runs only after the 200 ms delay, so the finished text shows that long.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                progressSwitcher.setVisibility(View.GONE);
                listener.onAnimEnd();
            }
        }, Constants.FinishDelayMills);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headerHeight) {
    }

    @Override
    public void startAnim(float maxHeadHeight, float headerHeight) {
        titleText.setText(R.string.g);
        state = 102;
        arrowView.clearAnimation();
        arrowView.setVisibility(View.GONE);
        progressSwitcher.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headerHeight) {
        // A fraction of exactly 1.0 matches neither branch and leaves the state as it is.
        if (fraction < 1.0F) {
            titleText.setText(R.string.a);
            // setState ignores a repeated value, so the arrow turns only when the fraction crosses
            // 1, not on every pull event.
            setState(101);
        }

        if (fraction > 1.0F) {
            titleText.setText(R.string.b);
            setState(100);
        }
    }

    private static final class Constants {
        public static final long FinishDelayMills = 200;
    }

    public final void initView() {
        // The arrow, title and switcher are looked up in the inflated container before it becomes
        // this frame's single child.
        View containerView = View.inflate(getContext(), com.talreren.common.R.layout.J, null);
        arrowView = containerView.findViewById(com.talreren.common.R.id.f0);
        titleText = containerView.findViewById(com.talreren.common.R.id.u0);
        progressSwitcher = containerView.findViewById(com.talreren.common.R.id.h0);
        progressSwitcher.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(250);
        rotateDown.setFillAfter(true);

        addView(containerView);
    }

    /**
     * Only 100 and 101 start an arrow animation; 102 and 103 are stored without one.
     */
    public final void setState(int newState) {
        if (state == newState) {
            return;
        }
        switch (newState) {
            case 100:
                arrowView.startAnimation(rotateUp);
                break;
            case 101:
                arrowView.startAnimation(rotateDown);
                break;
            default:
                break;

        }
        state = newState;
    }

    public int getRefreshState() {
        return state;
    }

    @Override
    public void reset() {
        this.clearAnimation();
        arrowView.setImageResource(com.talreren.common.R.drawable.C);
        arrowView.setVisibility(View.VISIBLE);
        // Restores the arrow and hides the spinner that startAnim and onFinish had swapped.
        progressSwitcher.setVisibility(View.GONE);
        titleText.setText(R.string.a);
        // Back to 101, the unrotated arrow, directly, without starting an animation.
        state = 101;
    }

    /**
     * 设置刷新字体的颜色
     *
     * @param color
     */
    public void setRefreshTextColor(int color) {
        // Only the title takes the color; the arrow and spinner keep theirs.
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }


}
