package com.talreren.autotrack.core.internal.aop

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.PopupWindow

import androidx.fragment.app.Fragment

import com.talreren.autotrack.core.internal.aop.click.ViewClickAop
import com.talreren.autotrack.core.internal.aop.method.MethodAop
import com.talreren.autotrack.core.internal.aop.pv.PageViewAop

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.AfterReturning
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Before

/** The app's own classes, where the hooks are woven; auto-tracking itself is left alone. */
private const val APP = "within(com.talreren..*) && !within(com.talreren.autotrack..*)"

/**
 * The join points of the aop hooks: ajc weaves these advices into the app's classes at build time
 * (build/weave.sh). A click listener that the app hands to a view is wrapped, so a click reaches
 * [ViewClickAop] before the app's listener.
 */
@Aspect
class TrackAspect {

    @Around("call(void android.view.View+.setOnClickListener(android.view.View.OnClickListener)) && $APP")
    fun onSetClickListener(joinPoint: ProceedingJoinPoint): Any? {
        val listener = joinPoint.args[0] as View.OnClickListener? ?: return joinPoint.proceed()
        return joinPoint.proceed(arrayOf(View.OnClickListener { view ->
            ViewClickAop.items.forEach(ViewClickAop.dealViewClick(view))
            listener.onClick(view)
        }))
    }

    /** Dialogs' buttons call their listeners from the app's own dialog classes. */
    @Before("call(void android.content.DialogInterface.OnClickListener+.onClick(android.content.DialogInterface, int)) && $APP")
    fun beforeDialogClick(joinPoint: JoinPoint) =
        ViewClickAop.items.forEach(ViewClickAop.dealDialogClick(joinPoint.args[0] as DialogInterface, joinPoint.args[1] as Int))

    @AfterReturning("call(void android.app.Dialog+.show()) && $APP")
    fun afterDialogShow(joinPoint: JoinPoint) = PageViewAop.onDialogShow(joinPoint.target as Dialog)

    @AfterReturning("call(void android.app.Dialog+.dismiss()) && $APP")
    fun afterDialogDismiss(joinPoint: JoinPoint) = PageViewAop.onDialogDismiss(joinPoint.target as Dialog)

    @AfterReturning("call(void android.widget.PopupWindow+.showAsDropDown(..)) && $APP")
    fun afterPopShowAsDropDown(joinPoint: JoinPoint) = PageViewAop.onPopShowAsDropDown(joinPoint.target as PopupWindow)

    @AfterReturning("call(void android.widget.PopupWindow+.showAtLocation(..)) && $APP")
    fun afterPopShowAtLocation(joinPoint: JoinPoint) = PageViewAop.onPopShowAtLocation(joinPoint.target as PopupWindow)

    @AfterReturning("call(void android.widget.PopupWindow+.dismiss()) && $APP")
    fun afterPopDismiss(joinPoint: JoinPoint) = PageViewAop.onPopDismiss(joinPoint.target as PopupWindow)

    @AfterReturning("execution(void androidx.fragment.app.Fragment+.onHiddenChanged(boolean)) && $APP")
    fun afterHiddenChanged(joinPoint: JoinPoint) =
        PageViewAop.onHiddenChangedFrag(joinPoint.getThis() as Fragment, joinPoint.args[0] as Boolean)

    /** The response interceptor hands each response body, its path and the request's params to the config. */
    @AfterReturning("call(void com.talreren.network.config.IConfig+.logEvent(String, String, java.util.Map)) && $APP")
    fun afterResponseLogged(joinPoint: JoinPoint) {
        val (response, urlPath, requestParams) = joinPoint.args
        if (response is String && urlPath is String && requestParams is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            MethodAop.hookNetworkResponse(response, urlPath, requestParams as Map<String, String>)
        }
    }
}
