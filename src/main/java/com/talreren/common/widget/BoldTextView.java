/*
 * Text view that draws its text with the paint's fake-bold flag, set once in the three-argument
 * constructor that the other two delegate to.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Function: 加粗
 */

public class BoldTextView extends AppCompatTextView {

  public BoldTextView(Context context) {
    this(context, null);
  }

  public BoldTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    applyFakeBold();
  }

  /**
   * Fake bold thickens the strokes of the current typeface rather than switching to a bold face.
   */
  public final void applyFakeBold() {
    this.getPaint().setFakeBoldText(true);
  }


}
