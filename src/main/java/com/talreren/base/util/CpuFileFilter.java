/*
 * Accepts only names of cpu plus one digit, so cpu7 passes and cpu10 fails.
 */
package com.talreren.base.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

final class CpuFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File pathname, String name) {
        return Pattern.matches("cpu\\d{1}", name);
    }
}
