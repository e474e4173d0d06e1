/*
 * ScrollView whose programmatic scrolling can be switched off: while scrollEnabled is false,
 * scrollTo and scrollBy return without moving, and setScrollEnable turns scrolling back on.
 */
package com.talreren.common.widget.scroll_view;

import android.content.Context;
import android.widget.ScrollView;

import androidx.annotation.Px;

public class AnimationScrollView extends ScrollView {

  /**
   * scrollView滚动的开关，默认打开
   */
  public boolean scrollEnabled = true;

  public AnimationScrollView(Context context) {
    super(context);
  }

  @Override
  public void scrollTo(int x, int y) {
    if (scrollEnabled) {
      super.scrollTo(x, y);
    }
  }

  @Override
  public void scrollBy(@Px int x, @Px int y) {
    if (scrollEnabled) {
      super.scrollBy(x, y);
    }
  }

  /**
   * 设置scrollView是否可以被滚动
   */
  public void setScrollEnable(boolean enable) {
    scrollEnabled = enable;
  }
}
