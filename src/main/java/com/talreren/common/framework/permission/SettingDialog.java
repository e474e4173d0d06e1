/*
 * An empty deprecated class that declares no fields or methods.
 */
package com.talreren.common.framework.permission;

@Deprecated
public class SettingDialog {
}
