/*
 * Reads a file into memory and returns its Base64 text with Android's DEFAULT flags, which insert
 * line breaks.
 */
package com.talreren.common.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Utils {
  /**
   * 将文件内容进行base64编码
   * @param fileUrl 文件路径
   */
  public static String encodeFileToBase64(String fileUrl) {
    byte[] data = null;
    try (InputStream in = new FileInputStream(fileUrl)) {
      // The buffer size comes from available() and one read fills it; if the file step throws,
      // data stays null, and a failure while encoding returns an empty string.
      data = new byte[in.available()];
      in.read(data);
      in.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      return encodeToBase64(data);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }

  }

  public static String encodeToBase64(byte[] encoder) throws Exception {
    return new String(Base64.encode(encoder, Base64.DEFAULT));
  }
}
