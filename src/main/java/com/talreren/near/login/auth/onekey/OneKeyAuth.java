/*
 * Holds OneKeyStartType, a member-less annotation kept only in source.
 */
package com.talreren.near.login.auth.onekey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OneKeyAuth {

	@Retention(RetentionPolicy.SOURCE)
	public @interface OneKeyStartType {
	}
}
