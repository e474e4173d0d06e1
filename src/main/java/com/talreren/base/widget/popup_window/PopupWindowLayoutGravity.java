/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.talreren.base.widget.popup_window;

public class PopupWindowLayoutGravity {
}
