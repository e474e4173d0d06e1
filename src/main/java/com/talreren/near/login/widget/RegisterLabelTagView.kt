/*
 * An extension that writes a label string, which may be null, into the binding's title view.
 */
package com.talreren.near.login.widget

import com.talreren.near.login.databinding.RegisterLabelTagUncheckBinding

fun RegisterLabelTagUncheckBinding.setLabelText(tag: String?) {
    title.text = tag
}
