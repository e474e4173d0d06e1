package com.talreren.common.widget.no_3d_wheelview.adapters;

import android.content.Context;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	
	// Min and max values
	public int minValue;
	public int maxValue;
	
	// Format
	public String format;
	
	/**
	 * Constructor
	 * @param context the current context
	 */
    public NumericWheelAdapter(Context context) {
        // The default range is 0..9, which gives ten items.
        this(context, 0, 9);
    }
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
    	this(context, minValue, maxValue, null);
    }

	/**
	 * Constructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 * @param format the format string
	 */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }
    
	@Override
	public int getItemCount() {
		// The range is inclusive: min 1 and max 12 give 12 items. A max below min gives a count of
		// zero or less.
		return maxValue - minValue + 1;
	}
	
	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemCount()) {
			int value = minValue + index;
			// The format receives the value as its single int argument, e.g. "%02d" with 5 gives
			// "05".
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}
}
