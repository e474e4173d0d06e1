/*
 * Builds two directory path constants once, at class load: a sensetime folder under a storage
 * directory and its interactive_liveness subfolder. BaseApplication's context must be available at
 * that point.
 */
package com.talreren.business.certificate;

import com.talreren.base.util.FilePathUtils;
import com.talreren.common.application.BaseApplication;

public class SenseContants {
    public final static String SENSE_DIR = FilePathUtils.getTypeDirWithStorage(BaseApplication.getContext(), 0, true) + "sensetime/";
    public final static String INTERACTIVE_LIVENESS_DIR = SENSE_DIR + "interactive_liveness/";
}
