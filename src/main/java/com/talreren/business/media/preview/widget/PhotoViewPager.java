/*
 * ViewPager whose touch interception swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the base implementation.
 */
package com.talreren.business.media.preview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片预览-处理缩放拦截异常的ViewPager
 */
public class PhotoViewPager extends ViewPager {
  public PhotoViewPager(Context context) {
    super(context);
  }

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      return super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    // Reached only after one of those exceptions. Returning false leaves the event with the child
    // views instead of starting a page drag.
    return false;
  }
}
