/*
 * Sits between an EditText and a scrolling parent so a drag that starts on multi-line text scrolls
 * the text instead of the parent. Callers set the EditText and any of a ScrollView,
 * NestedScrollView or RecyclerView parent. On touch-down, onInterceptTouchEvent asks every set
 * parent to stop intercepting when the text has more lines than its height shows, and on touch-up
 * it lets them intercept again; with no parent set, touches pass through unchanged.
 */
package com.talreren.common.widget.scroll_view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * EditText放在ScrollView中做中转view
 * 例：收入，描述等输入框在ScrollView或NestedScrollView中滑动，无法滑动输入框内容的解决
 *
 */

public class EditTextScrollViewMiddleView extends FrameLayout {
    public ScrollView parentScrollView;//父控件ScrollView
    public NestedScrollView parentNestedScrollView;//父控件NestedScrollView
    public RecyclerView parentRecyclerView;//父控件RecyclerView
    public EditText editText;
    //EditText可显示的行数，未设置时值为0
    public int minLines = 0;

    public void setParentScrollview(ScrollView parentScrollview) {
        this.parentScrollView = parentScrollview;
    }

    public void setParentNestedScrollview(NestedScrollView parentNestedScrollView) {
        this.parentNestedScrollView = parentNestedScrollView;
    }
    public void setParentRecyclerView(RecyclerView parentRecyclerView){
        this.parentRecyclerView = parentRecyclerView;
    }
    public void setEditText(EditText editText) {
        this.editText = editText;
        if (editText != null) {
            // Lines that fit in the fixed height: a 300px height over a 50px line height gives 6.
            // The EditText must already have layout params; a MATCH_PARENT or WRAP_CONTENT height
            // is negative and gives 0 for any line height above 2.
            minLines = editText.getLayoutParams().height / this.editText.getLineHeight();
        }
    }
    public EditTextScrollViewMiddleView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (parentScrollView == null && parentNestedScrollView == null && parentRecyclerView == null) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // 按下时若输入框内容可滚动，禁止父控件拦截；抬起手时恢复父控件拦截
            if (ev.getAction() == MotionEvent.ACTION_DOWN
                    && editText != null && editText.getLineCount() > minLines && editText.getText().length() > 0) {
                setParentScrollAble(false);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                setParentScrollAble(true);
            }
        }
        // Always returns the superclass result, so this view only changes parent interception and
        // never takes the event itself.
        return super.onInterceptTouchEvent(ev);
    }
    /**
     * 是否让parent请求中断拦截事件
     */
    private void setParentScrollAble(boolean flag) {
        if (null != parentScrollView) {
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);//这句话的作用 告诉父view，我的单击事件我自行处理，不要阻碍我。
        }
        if (null != parentNestedScrollView){
            parentNestedScrollView.requestDisallowInterceptTouchEvent(!flag);
        }
        if (null != parentRecyclerView){
            parentRecyclerView.requestDisallowInterceptTouchEvent(!flag);
        }
    }

    public EditText getEditText() {
        return editText;
    }
}
