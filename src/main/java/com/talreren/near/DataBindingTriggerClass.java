/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.talreren.near;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
