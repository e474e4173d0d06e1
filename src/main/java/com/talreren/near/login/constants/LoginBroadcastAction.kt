/*
 * Declares a class that has only an empty companion object and no members.
 */
package com.talreren.near.login.constants

class LoginBroadcastAction {
    companion object
}
