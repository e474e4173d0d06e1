/*
 * Reads the packaging channel string through VasDolly, falling back to a fixed default when none
 * is found, and splits it on underscores into a channel code and a sub id.
 */
package com.talreren.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.talreren.log.LogUtils;

public final class ChannelUtils {

  public static String getChannel(Context context) {
    return getChannelName(context);
  }

  /**
   * 获取渠道名字，读取不到时返回默认渠道
   */
  public static String getChannelName(Context context) {
    String channelName = ChannelReaderUtil.getChannel(context);
    LogUtils.info("ChannelUtils ChannelReaderUtil.getChannel channel:" + channelName);
    if (TextUtils.isEmpty(channelName)) {
      channelName = "802189";
    }

    return channelName;
  }

  /**
   * 获取渠道号
   */
  public static String getChannelCode(Context context) {
    String channel = getChannelName(context);
    // For "abc_7" the code is "abc" and the sub id is "7"; without an underscore, the whole name
    // is the code and the sub id is "0".
    String[] result = channel.split("_");
    return result[0];
  }

  public static String getChannelSubId(Context context) {
    final String[] channels = getChannelName(context).split("_");
    if (channels.length > 1) {
      return channels[1];
    }
    return "0";
  }

  public static String[] splitChannel(String channel) {
    String[] result = channel.split("_");
    // Returns every part when there are two or more, so "a_b_c" gives three entries.
    if (result.length > 1) {
      return result;
    } else {
      return new String[]{result[0], "0"};
    }
  }
}
