/*
 * Null-tolerant collection checks: a null collection counts as size zero and as empty, so callers
 * need no separate null test.
 */
package com.talreren.base.util;

import java.util.Collection;

public class CollectionUtils {
    public static int sizeOf(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }
}
