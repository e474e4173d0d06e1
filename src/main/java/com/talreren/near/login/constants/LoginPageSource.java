/*
 * Declares an empty interface with no constants or methods.
 */
package com.talreren.near.login.constants;

public interface LoginPageSource {
}
