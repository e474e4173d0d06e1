/*
 * Listener for the like-button scale-in that calls setVisible on the button in onAnimationStart.
 */
package com.talreren.near.recommend.guide

import android.view.View
import android.view.animation.Animation
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

/**
 * onAnimationEnd and onAnimationRepeat fall through to the proxy, whose handler ignores them.
 */
internal class LikeButtonAnimationListener(private val btn: View) :
    Animation.AnimationListener by Proxy.newProxyInstance(
        Animation.AnimationListener::class.java.classLoader,
        arrayOf(Animation.AnimationListener::class.java),
        LikeButtonAnimationNoOpDelegate
    ) as Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        btn.setVisible()
    }
}
