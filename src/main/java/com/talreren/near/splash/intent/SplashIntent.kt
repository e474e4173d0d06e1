/*
 * Closed set of splash-screen actions, each a data-less singleton object handled as a BaseIntent.
 */
package com.talreren.near.splash.intent

import com.talreren.business.mvvm.BaseIntent

sealed class SplashIntent : BaseIntent() {

    object StartTimer: SplashIntent()

    object EndTimer: SplashIntent()

    object AutoLoginComplete : SplashIntent()

    object LoginConfig : SplashIntent()

    object ReNewLogin : SplashIntent()


}
