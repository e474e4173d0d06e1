/*
 * Lets the user close an image-browsing Activity by dragging past the edge of a horizontal or
 * vertical pager, while normal page swipes still reach the pager. dispatchTouchEvent records the
 * down point, locks a direction on the first move, and either drags this layout itself or lets the
 * event through. On release, distance and velocity decide between a snap back and animateClose,
 * which ends by calling finishActivity. The pager must be supplied through setViewPager, and
 * halfWidth and halfHeight come from onMeasure.
 */
package com.talreren.base.widget.viewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * @descroption 图片浏览ViewPager 滑动关闭Activity的布局封装.
 * 处理与ViewPager / VerticalViewPager 的滑动冲突
 */
public class ViewPagerCloseLayout extends FrameLayout {

    /**
     * 当前的ViewPager 或者 VerticalViewPager
     */
    public ViewGroup viewPager;
    /**
     * 一半的宽度
     */
    public int halfWidth;
    /**
     * 一半的高度
     */
    public int halfHeight;
    /**
     * 用于计算速率
     */
    public VelocityTracker velocityTracker;
    /**
     * 速率条件判断
     * 判断速率所需的最小值,超出此值才可操作速率
     */
    public int minFlingVelocity;
    /**
     * 最大的速率值
     */
    public int maxFlingVelocity;
    /**
     * 用于存储按下的位置
     */
    public float downRawX;
    public float downRawY;
    /**
     * 滑动的方向: 1 向左, 2 向右, 3 向上, 4 向下
     */
    public int direction = 0;
    /**
     * 滑动过程中的最大偏移量(每次减去5的容差),松手时偏移量不小于此值才可关闭
     */
    public float maxOffsetX;
    public float maxOffsetY;
    /**
     * 是否支持额外的右滑(VerticalViewPager)或下滑(ViewPager)关闭
     */
    public boolean supportRightAndDown;

    /**
     * 关闭的监听,返回true时拦截Activity的关闭
     */
    public OnFinishListener onFinishListener;

    public ViewPagerCloseLayout(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerCloseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerCloseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both limits are in pixels per second, scaled to the display density. These are the units
        // computeCurrentVelocity(1000, ...) yields below.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

    // Page index and count identify the first and last page. Without a ViewPager or
    // VerticalViewPager that has an adapter, every touch is passed straight through.
    int checkPosition = 0;
    int checkPositionNum = 0;
    if (viewPager instanceof ViewPager && ((ViewPager) viewPager).getAdapter() != null) {
      checkPosition = ((ViewPager) viewPager).getCurrentItem();
      checkPositionNum = ((ViewPager) viewPager).getAdapter().getCount();
    } else if (viewPager instanceof VerticalViewPager && ((VerticalViewPager) viewPager).getAdapter() != null) {
      checkPosition = ((VerticalViewPager) viewPager).getCurrentItem();
      checkPositionNum = ((VerticalViewPager) viewPager).getAdapter().getCount();
    } else {
      return super.dispatchTouchEvent(ev);
    }

        int action = ev.getAction();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // Velocity is in pixels per second and capped at maxFlingVelocity. The tracker is fed
        // before the switch, so on ACTION_UP it already includes the release point.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        // Only the first pointer is tracked, so later fingers of a multi-touch gesture do not
        // affect velocity.
        int pointerId = ev.getPointerId(0);
        float velocityX = velocityTracker.getXVelocity(pointerId);
        float velocityY = velocityTracker.getYVelocity(pointerId);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //存储按下的位置
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                // Each new gesture clears the locked direction and the peak offsets.
                direction = 0;
                maxOffsetX = 0;
                maxOffsetY = 0;
                break;
            case MotionEvent.ACTION_MOVE:


        float offsetX = ev.getRawX() - downRawX;
        float offsetY = ev.getRawY() - downRawY;

        // The peak loses 5 px on every move event. A steady 200 px drag keeps it at 195, so
        // releasing right after pulling back to 100 px fails the later offset >= maxOffset check,
        // while a slow retreat lets it decay.
        maxOffsetX = Math.max(Math.abs(offsetX), maxOffsetX) - 5;
        maxOffsetY = Math.max(Math.abs(offsetY), maxOffsetY) - 5;

                //记录滑动的方向
        if (direction == 0) {
          if (Math.abs(offsetX) > Math.abs(offsetY)) {
            if (offsetX > 0) {
              //向右滑
              direction = 2;
            } else if (offsetX < 0) {
              //向左滑
              direction = 1;
            }
          } else {
            if (offsetY > 0) {
              //向下滑
              direction = 4;
            } else if (offsetY < 0) {
              //向上滑
              direction = 3;
            }
          }
        }
                //禁止ViewPager滑动(VerticalViewPager)
                if (viewPager instanceof VerticalViewPager) {
          if (direction == 2 && supportRightAndDown) {
            setTranslationX(offsetX);
            return true;
          } else if (direction == 4 && checkPosition == 0) {
            setTranslationY(offsetY);
            return true;
          } else if (direction == 3 && checkPosition == checkPositionNum - 1) {
            setTranslationY(offsetY);
            return true;
          }
          return super.dispatchTouchEvent(ev);
        }

                // ViewPager 滑动冲突
        if (viewPager instanceof ViewPager) {
          if (direction == 4 && supportRightAndDown) {
            setTranslationY(offsetY);
            return true;
          } else if (direction == 2 && checkPosition == 0) {
            setTranslationX(offsetX);
            return true;
          } else if (direction == 1 && checkPosition == checkPositionNum - 1) {
            setTranslationX(offsetX);
            return true;
          }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //判断是不是露出边缘界限过大
                offsetX = ev.getRawX() - downRawX;
                offsetY = ev.getRawY() - downRawY;

            if (viewPager instanceof VerticalViewPager) {
              //向右滑
              if (direction == 2 && supportRightAndDown) {
                if (offsetX > 0 && offsetX >= maxOffsetX &&
                    (offsetX > halfWidth || Math.abs(velocityX) > minFlingVelocity)) {
                  animateClose(false, true);
                } else {
                  // Snaps back and consumes the release, so the pager does not react to it.
                  setTranslationX(0);
                  setTranslationY(0);
                  return true;
                }
              } else if (direction == 4 && checkPosition == 0) {
                if (offsetY > 0 && offsetY >= maxOffsetY &&
                    (offsetY > halfHeight || Math.abs(velocityY) > minFlingVelocity)) {
                  animateClose(true, true);
                } else {
                  setTranslationX(0);
                  setTranslationY(0);
                  return true;
                }
              } else if (direction == 3 && checkPosition == checkPositionNum - 1) {
                if (offsetY < 0 && -offsetY >= maxOffsetY &&
                    (-offsetY > halfHeight || Math.abs(velocityY) > minFlingVelocity)) {
                  animateClose(true, false);
                } else {
                  setTranslationX(0);
                  setTranslationY(0);
                  return true;
                }
              }
                        // ViewPager
            }
            else if (viewPager instanceof ViewPager) {
              if (direction == 4 && supportRightAndDown) {
                if (offsetY > 0 && offsetY >= maxOffsetY &&
                    (offsetY > halfHeight || Math.abs(velocityY) > minFlingVelocity)) {
                  animateClose(true, true);
                } else {
                  setTranslationX(0);
                  setTranslationY(0);
                  return true;
                }
              } else if (direction == 2 && checkPosition == 0) {
                if (offsetX > 0 && offsetX >= maxOffsetX &&
                    (offsetX > halfWidth || Math.abs(velocityX) > minFlingVelocity)) {
                  animateClose(false, true);
                } else {
                  setTranslationX(0);
                  setTranslationY(0);
                  return true;
                }
              } else if (direction == 1 && checkPosition == checkPositionNum - 1) {
                if (offsetX < 0 && -offsetX >= maxOffsetX &&
                    (-offsetX > halfWidth || Math.abs(velocityX) > minFlingVelocity)) {
                  animateClose(false, false);
                } else {
                  setTranslationX(0);
                  setTranslationY(0);
                  return true;
                }
              }
            }

                //移动结束后，回收VelocityTracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void animateClose(boolean animateY, boolean start) {
        // Slides the layout a full width or height off screen over 300 ms. animateY picks the axis
        // and start picks the positive sign, so (false, false) ends at minus the measured width,
        // moving left. Cancel also finishes, so an interrupted animation still closes.
        animate()
                .translationX((animateY ? 0 : getMeasuredWidth()) * (start ? 1 : -1))
                .translationY((animateY ? getMeasuredHeight() : 0) * (start ? 1 : -1))
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onCloseAnimationEnd(ViewPagerCloseLayout.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        onCloseAnimationEnd(ViewPagerCloseLayout.this);
                    }
                })
                .start();
    }

    public static void onCloseAnimationEnd(ViewPagerCloseLayout layout) {
        layout.finishActivity();
    }

    public final void finishActivity() {
        // A listener returning true keeps the Activity open. Otherwise finish is called only when
        // the context is itself an Activity; any other context does nothing.
        if (null != onFinishListener && onFinishListener.onFinish()) {
            //拦截Activity的关闭操作
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The halves are taken from the measure spec sizes and serve as the close distance
        // thresholds. For example, a 1920 px tall spec gives a halfHeight of 960.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        halfWidth = width / 2;
        halfHeight = height / 2;

    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setSupportRightAndDown(boolean supportRightAndDown) {
        this.supportRightAndDown = supportRightAndDown;
    }

    /**
     * Until this is set, dispatchTouchEvent passes every event straight through.
     */
    public void setViewPager(@NonNull ViewGroup viewPager) {
        this.viewPager = viewPager;
    }

    public interface OnFinishListener {
        /**
         * @return true 拦截Activity的关闭操作
         */
        boolean onFinish();
    }

}
