/*
 * A notification hook with one method; ZACodeManager calls hit when the app signature cannot be
 * read.
 */
package com.talreren.lib;

public interface Callback {
    public void hit();
}
