/*
 * Puts the given text on the system clipboard through ClipboardManager, replacing its current
 * contents.
 */
package com.talreren.common.utils;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

  public static void copyToClipboard(Context context, String copyValue) {
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setText(copyValue);
  }
}
