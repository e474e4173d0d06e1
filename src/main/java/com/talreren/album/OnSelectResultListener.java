package com.talreren.album;

import android.content.Intent;

/**
 * Told about the picker's result Intent before the picker sets it as its result. Returning true
 * means the result was handled here: the picker then stays open and sets no result.
 */
public interface OnSelectResultListener {
    boolean onSelectResult(Intent result);
}
