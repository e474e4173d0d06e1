package com.talreren.message.constants;

import com.talreren.business.constants.BusinessIntentConstants;

/**
 * Intent传值常量值
 */

public interface MessageIntentConstants extends BusinessIntentConstants {
}
