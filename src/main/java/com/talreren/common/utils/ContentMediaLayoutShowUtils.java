/*
 * Fits media dimensions into a size box and builds thumbnail URLs from the result. The screen and
 * thumbnail variants only choose the box and pass it to calculateShowSize. That method keeps the
 * aspect ratio where it can and clamps to the limits otherwise. getResizedImageUrl asks
 * PhotoUrlUtils for a URL sized to the screen fit.
 */
package com.talreren.common.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.log.LogUtils;

public class ContentMediaLayoutShowUtils {

  public static final String TAG = "ContentMediaLayoutShowUtils";

  public static String getResizedImageUrl(Context context, int originWidth, int originHeight, String url) {
    int maxWidth = 0;
    int maxHeight = 0;
    // With a zero dimension, a null context or url, or a fit that is not two positive numbers, the
    // url is returned unchanged.
    if (originWidth != 0 && originHeight != 0 && context != null && url != null) {
      int[] showSize = getScreenShowSize(context, originWidth, originHeight);
      if (showSize != null && showSize.length == 2) {
        maxWidth = showSize[0];
        maxHeight = showSize[1];
        if (maxHeight > 0 && maxWidth > 0) {
          url = PhotoUrlUtils.getAutoOrientThumbnailUrlSized(url, maxWidth, maxHeight);
        }
      }
      return url;
    } else {
      return url;
    }
  }

  /**
   * 以屏幕宽高（获取不到时为 360dp/640dp）为最大尺寸，
   * 然后按照合适的比例缩小或放大图片尺寸
   *
   * @param context 上下文
   * @param width   视频宽
   * @param height  视频高
   * @return [width, height]
   */
  public static int[] getScreenShowSize(Context context, int width, int height) {
    int maxWidth = DeviceInfoManager.getInstance().getScreenWidth();// 获取设备屏幕
    if (maxWidth == 0) {
      maxWidth = DensityUtil.dp2px(context, 360);
    }
    int minWidth = DensityUtil.dp2px(context, 50);
    int maxHeight = DeviceInfoManager.getInstance().getScreenHeight();
    if (maxHeight == 0) {
      maxHeight = DensityUtil.dp2px(context, 640);
    }
    int minHeight = DensityUtil.dp2px(context, 50);
    return calculateShowSize(context, width, height, maxWidth, minWidth, maxHeight, minHeight);
  }

  public static int[] getThumbnailSize(Context context, int width, int height) {
    int maxWidth = DensityUtil.dp2px(context, 180);
    int minWidth = DensityUtil.dp2px(context, 50);
    int maxHeight = DensityUtil.dp2px(context, 180);
    int minHeight = DensityUtil.dp2px(context, 50);
    return calculateShowSize(context, width, height, maxWidth, minWidth, maxHeight, minHeight);
  }

  /**
   * 计算图片/视频所占用的尺寸
   *
   * @param context   上下文
   * @param width     图片/视频宽
   * @param height    图片/视频高
   * @param maxWidth  容器最大宽
   * @param minWidth  容器最小宽
   * @param maxHeight 容器最大高
   * @param minHeight 容器最小高
   * @return [width, height]
   */
  public static int[] calculateShowSize(Context context, int width, int height, int maxWidth, int minWidth, int maxHeight, int minHeight) {
    // Returns null for a null context or a non-positive size, which getResizedImageUrl treats as
    // no resize.
    if (context == null || width <= 0 || height <= 0) return null;
    int resultW = width, resultH = height;
    if (width != height) {
      double radio = ((double) width) / height; //  w/h
      // Width below the minimum is raised to it and the height follows the ratio, then is clamped;
      // 100x400 with a 150 minimum gives 150x600, unless 600 exceeds maxHeight.
      if (width < minWidth) {
        resultW = minWidth;
        resultH = (int) (resultW / radio);
        if (resultH > maxHeight) {
          resultW = minWidth;
          resultH = maxHeight;
        } else if (resultH < minHeight) {
          resultW = minWidth;
          resultH = minHeight;
        }
      } else if (width > maxWidth) { //布局的最大宽度
        // Width above the maximum: 2160x1080 in a box 1080 wide becomes 1080x540; if the scaled
        // height overflows, the height is capped and the width rescaled, but not below minWidth.
        resultW = maxWidth;
        resultH = (int) (resultW / radio);
        if (resultH > maxHeight) {
          resultH = maxHeight;
          resultW = (int) (resultH * radio);
          if (resultW < minWidth) {
            resultW = minWidth;
          }
        } else if (resultH < minHeight) {
          resultH = minHeight;
        }
      } else {
        // Width is in range, so only height is checked: 900x3000 with maxHeight 1920 becomes
        // 576x1920, and a size inside both bounds is returned unchanged.
        if (height < minHeight) {
          resultH = minHeight;
          resultW = (int) (resultH * radio);
          if (resultW > maxWidth) {
            resultW = maxWidth;
          }
        } else if (height > maxHeight) {
          resultH = maxHeight;
          resultW = (int) (resultH * radio);
          if (resultW < minWidth) {
            resultW = minWidth;
          }
        }
      }
    } else { // 正方形
      // Square input jumps straight to the min pair or to the smaller max side, so a large square on
      // a 720x1280 screen becomes 720x720.
      if (width < minWidth) {
        resultW = minWidth;
        resultH = minHeight;
      } else if (width > maxWidth) {
        resultW = Math.min(maxWidth, maxHeight);
        resultH = resultW;
      }
    }
    LogUtils.info(TAG, "getShowSize(width:" + width + ", height:" + height + ")\n"
        + "max width:" + DensityUtil.dp2px(context, 180) + " height:" + DensityUtil.dp2px(context, 180) + "\n"
        + "min width:" + DensityUtil.dp2px(context, 50) + " height:" + DensityUtil.dp2px(context, 50) + "\n"
        + "result width:" + resultW + " height:" + resultH);

    return new int[]{resultW, resultH};
  }

  /**
   * True for any string beginning with "http", including "https" ones.
   */
  public static boolean isHttpUrl(@NonNull String url) {
    return url.startsWith("http") || url.startsWith("https");
  }

}
