package com.talreren.common.widget.no_3d_wheelview.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talreren.common.application.BaseApplication;
import com.talreren.log.LogUtils;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	// Text settings
	public int textColor = 0xFF101010;
	public int textSize = 24;

	// Padding
	public int itemPadding = 5;

	// Typeface
	public String fontAssetPath = "";
	public boolean boldText = false;

	// Layout inflater
	public LayoutInflater inflater;

	// Adapter context
	public Context context;

	// (-1) means that a TextView is being used, 0 means no view
	public int itemResId;
	// The text view resource that will be used in TextView creation
	public int textViewResId;

	// Resource ID of the empty item, (-1) means that a TextView is being used
	public int emptyItemResId;
	
    public Paint paint; // Cached Paint
    public Rect textBounds; // Cached text bounds

	/**
	 * Constructor
	 * Use <code>LayoutInflater</code> to load views from resources
	 * @param context the current context
	 */
    public AbstractWheelTextAdapter(Context context) {
		// An itemResId of -1 makes createItemView build a plain TextView, which getItemView then
		// styles through configureEmptyItem.
		this(context, -1);
	}
	
	/**
	 * Constructor
	 * Use <code>LayoutInflater</code> to load views from resources
	 * Sets only item view resource. Defaults TextView is used.
	 * @param context the current context
	 * @param itemResId the wheel item resource Id
	 */
    public AbstractWheelTextAdapter(Context context, int itemResId) {
		// A textViewResId of 0 means the item view itself must be the TextView.
		this(context, itemResId, 0);
	}
	
	/**
	 * Constructor
	 * Use <code>LayoutInflater</code> to load views from resources
	 * @param context the current context
	 * @param itemResId the wheel item resource Id
	 * @param textViewResId the resource ID of a text view for wheel item
	 */
	public AbstractWheelTextAdapter(
			Context context,
			int itemResId,
			int textViewResId) {
		this.context = context;
		this.itemResId = itemResId;
		this.textViewResId = textViewResId;
		// The context must be non-null, since getSystemService is called on it directly.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.paint = new Paint();
		paint.setTypeface(Typeface.SANS_SERIF);
		// The text size is copied into the Paint here, and again in sp before each measure in
		// configureEmptyItem.
		paint.setTextSize(textSize);
		this.textBounds = new Rect();
	}
	
	/**
	 * Retrieves text to display for the given index
	 * @param index the position index
	 * @return the text to display
	 */
	public abstract CharSequence getItemText(int index);
	
	@Override
	public View getItemView(int index, View convertView, ViewGroup parent) {
		// An index out of range returns null and leaves convertView untouched.
		if (index >= 0 && index < getItemCount()) {
			if (convertView == null) {
				convertView = createItemView(itemResId, parent);
			}
			// This is null when itemResId is 0, because createItemView then returns null, or when
			// no TextView is found. The view is then returned without text.
			TextView textView = getTextView(convertView, textViewResId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				// A null text from a subclass is shown as an empty line.
				if (text == null) {
					text = "";
				}
				textView.setText(text);

				// Only the built-in TextView is restyled. Inflated layouts keep their own styling.
				if (itemResId == -1) {
					configureEmptyItem(textView);
				}
			}
			return convertView;
		}
		return null;
	}

	@Override
	public View getEmptyItemView(View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = createItemView(emptyItemResId, parent);
		}

		// emptyItemResId is 0 unless assigned, and createItemView then returns null. Only the -1
		// case is styled.
		if (emptyItemResId == -1 && view instanceof TextView) {
			TextView textView = (TextView) view;
			configureEmptyItem(textView);
		}

		return view;
	}

	/**
	 * Configures a TextView that is used as wheel item when no item resource is set.
	 */
	public void configureEmptyItem(TextView itemContainer) {
		// Measures the 8-character sample "TextView" to get a line height. With a bounds height of
		// 18 px and itemPadding 5, the row is (18 + 10) * 2 = 56 px tall.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
		paint.getTextBounds("TextView", 0, 8, textBounds);
		itemContainer.setTextColor(textColor);
		itemContainer.setGravity(Gravity.CENTER);
		// TextView reads this number as sp, the same unit the Paint above was given.
		itemContainer.setTextSize(textSize);
		itemContainer.setLines(1);
		itemContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (textBounds.height() + (itemPadding * 2)) * 2));
	}

	/**
	 * Returns text color
	 * @return the text color
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * Returns TextView object
	 * @param view the wheel item view
	 * @return the TextView object or null
	 */
	public final TextView getTextView(View view, int textResId) {
		if (view == null) {
			return null;
		}
		TextView text = null;
		try {
			// With textResId 0 the view must itself be a TextView. Otherwise null is returned.
			if ((textResId == 0) && (view instanceof TextView)) {
				text = (TextView) view;
			} else if (textResId != 0){
				// If the id names a view that is not a TextView, the cast fails. The catch below
				// turns that into IllegalStateException.
				text = view.findViewById(textResId);
			}

			if(text != null){
				if(!TextUtils.isEmpty(fontAssetPath)) {
					// The font is loaded from the application assets again on every call, which
					// means on every item bind.
					Typeface tf = Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), fontAssetPath);
					text.setTypeface( tf );
				}
				if(boldText) {
					// Fake bold is only ever switched on here. A recycled view that was made bold
					// stays bold after boldText becomes false.
					TextPaint textPaint = text.getPaint();
					textPaint.setFakeBoldText(boldText);
				}
			}
		} catch (ClassCastException e) {
			LogUtils.debug("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
		return text;
	}

	/**
	 * Creates an item view for the given layout resource
	 * @param itemResourceId the layout resource, (-1) for a TextView, 0 for no view
	 * @param parent the wheel container that will hold the item view
	 * @return the item view that will hold a TextView or other view instance inside
	 */
	public final View createItemView(int itemResourceId, ViewGroup parent) {
		// 0 yields no view and -1 a bare TextView. Any other id is inflated with attachToRoot
		// false, so the parent's LayoutParams apply but the view is not added to it.
		switch (itemResourceId) {
			case 0:
				return null;
			case -1:
				return new TextView(context);
			default:
				return inflater.inflate(itemResourceId, parent, false);
		}
	}

	public void setBoldText(boolean boldText){
		this.boldText = boldText;
	}
	
	/**
	 * Sets text color
	 * @param textColor the text color to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	/**
	 * Sets padding in Dp for the wheel item
	 * @param paddingInDp the padding in Dp to set
	 */
	public void setItemPaddingDp(int paddingInDp){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		float density = dm.density;
		// Converts to pixels, e.g. 10 dp at density 2.0 gives 20 px. itemPadding then holds px for
		// configureEmptyItem.
		this.itemPadding = (int)Math.round(paddingInDp * density); // -> in px
	}

	/**
	 * Set text size
	 * @param textSize the text size to set
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * Set typeface
	 * @param fontAssetPath the asset path of the font
	 */
	public void setFontAssetPath(String fontAssetPath) {
		// A null or empty path keeps the default typeface, since getTextView checks with
		// TextUtils.isEmpty.
		this.fontAssetPath = fontAssetPath;
	}
}
