/*
 * Resizes an activity's content view to the window's visible height whenever a global layout pass
 * shows that this height changed, and reports keyboard show, hide and height changes to an
 * optional callback. The constructor finds the first child of the content frame, registers a
 * layout listener on its ViewTreeObserver and keeps its layout params. Each later layout pass
 * compares the usable height with the last one seen.
 */
package com.talreren.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.talreren.base.util.DensityUtils;

/**
 * 软键盘弹出或收起时，根据窗口可见区域调整内容布局高度
 */
public class AndroidBug5497Workaround {

  public View contentView;
  public int statusBarHeight;
  /**
   * Starts at 0, so the first layout pass always counts as a change.
   */
  public int previousUsableHeight;
  public FrameLayout.LayoutParams contentLayoutParams;
  public boolean keyboardShowing = false;
  public KeyboardCallback callback;

  public static void assistActivity(Activity activity, KeyboardCallback callback) {
    attachToActivity(activity, callback, false);
  }

  public static void attachToActivity(Activity activity, KeyboardCallback callback, boolean removeListenerAfterInvoke) {
    // The new instance is not stored; the layout listener's reference to its outer instance keeps
    // it alive while the listener stays registered.
    AndroidBug5497Workaround workaround = new AndroidBug5497Workaround(activity, callback, removeListenerAfterInvoke);
  }

  public AndroidBug5497Workaround(Activity activity, KeyboardCallback callback, boolean removeListenerAfterInvoke) {
    this.callback = callback;
    statusBarHeight = DensityUtils.getStatusBarHeight(activity);
    // android.R.id.content 的第一个子 view，即 setContentView 设置的布局
    FrameLayout content = activity.findViewById(android.R.id.content);
    contentView = content.getChildAt(0);
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      public void onGlobalLayout() {
        resizeContentIfKeyboardChanged();
        if (removeListenerAfterInvoke) {
          contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      }
    });
    contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
  }

  public final int computeUsableHeight() {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    int availableHeight = r.bottom - r.top;
    // When the visible frame does not start at the top, the status bar height is added back; for
    // example, top 72, bottom 1920 and a 72 px status bar give 1920.
    if (r.top != 0) {
      availableHeight += statusBarHeight;
    }
    return availableHeight;
  }

  public final void resizeContentIfKeyboardChanged() {
    int usableHeight = computeUsableHeight();
    if (usableHeight != previousUsableHeight) {
      int usableHeightSansKeyboard = contentView.getRootView().getHeight();
      int heightDifference = usableHeightSansKeyboard - usableHeight;
      if (callback != null) {
        callback.onKeyboardHeightChanged(heightDifference);
      }
      // The keyboard counts as shown when it takes more than a sixth of the root height: with root
      // 1920 and usable 1100 the difference is 820, above 320, so it is shown.
      boolean keyboardShowingNowIsLikely = heightDifference > (usableHeightSansKeyboard / 6);
      if (keyboardShowingNowIsLikely) {
        int newHeight = usableHeightSansKeyboard - heightDifference;
        contentLayoutParams.height = newHeight;
        if (!keyboardShowing) {
          if (callback != null) {
            callback.onKeyboardShownChanged(true);
            callback.onKeyboardOffsetChanged(heightDifference);
          }
        }
      } else {
        contentLayoutParams.height = usableHeight;
        if (keyboardShowing) {
          if (callback != null) {
            callback.onKeyboardShownChanged(false);
            callback.onKeyboardOffsetChanged(0);
          }
        }
      }
      keyboardShowing = keyboardShowingNowIsLikely;
      contentView.setLayoutParams(contentLayoutParams);
      previousUsableHeight = usableHeight;
    }
  }

  public interface KeyboardCallback {
    void onKeyboardShownChanged(boolean isShow);

    void onKeyboardOffsetChanged(int displacement);

    default void onKeyboardHeightChanged(int keyboardHeight) {
    }
  }
}
