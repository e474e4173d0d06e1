/*
 * Open base type for intents that views send to BaseViewModel.
 */
package com.talreren.business.mvvm

open class BaseIntent {
}
