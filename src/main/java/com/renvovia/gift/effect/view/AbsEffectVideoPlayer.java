/*
 * Hosts two full-size animation layers inside containers inflated from a layout. Subclasses supply
 * the layers through the two getters, and both constructors call initViews, so each layer must
 * already exist when the base initViews adds it.
 */
package com.renvovia.gift.effect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renvovia.gift.R;

abstract public class AbsEffectVideoPlayer extends FrameLayout {

    abstract public View getFirstAnimationLayer();

    abstract public View getSecondAnimationLayer();

    public AbsEffectVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public AbsEffectVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 由构造函数调用，子类需在调用 super.initViews() 之前创建动画层
    public void initViews() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // FrameLayout, so findViewById can find both containers.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_effect_video_player, this);
        firstAnimationContainer = findViewById(R.id.first_animation_container);
        secondAnimationContainer = findViewById(R.id.second_animation_container);
        // A null layer leaves its container empty. Each getter is called twice, so it must return
        // the same view both times.
        if (getFirstAnimationLayer() != null) {
            firstAnimationContainer.addView(getFirstAnimationLayer(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (getSecondAnimationLayer() != null) {
            secondAnimationContainer.addView(getSecondAnimationLayer(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Both containers stay null until initViews has run.
     */
    public FrameLayout firstAnimationContainer;
    public FrameLayout secondAnimationContainer;
}
