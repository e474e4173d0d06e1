package com.talreren.business.constants;

import com.talreren.common.constants.CommonErrorCode;

public interface BusinessErrorCode extends CommonErrorCode {

     /**
      * Codes are held as strings, minus sign included, so matches need the same string form.
      */
     public static String[] networkErrorCodes = { "-11509101", "-11509103", "-11509104" };

     public static String[] serviceErrorCodes = { "-11509001", "-11509003", "-11509004", "-11509007" };

     /**
      * Super-like refusals whose server message is shown as is: not enough coins.
      */
     public static String[] SUPER_LIKE_ERROR_CODE = { "-11509002" };
}
