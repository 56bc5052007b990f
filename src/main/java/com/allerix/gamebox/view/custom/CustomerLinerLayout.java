/*
 * Horizontal tab strip of equally weighted text views whose count, selected index, colours and
 * text sizes come from XML attributes. init builds the views, styling the one at the selected
 * index; setIndex restyles them, setTitles fills their text and setOnTabSelectedListener routes
 * clicks to a listener. A click only records the index and notifies the listener; the highlight
 * moves only through setIndex.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.OnTabSelectedListener;

public class CustomerLinerLayout extends LinearLayout {

	private TextView[] textViews;

	private OnTabSelectedListener onTabSelectedListener;

	private int index, counts, defaultColor, selectedColor;
	private float defaultSize, selectedSize;
	private String[] titles;

	public CustomerLinerLayout(Context context) {
		this(context, null);
	}

	public CustomerLinerLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomerLinerLayout(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CustomerLinerLayout);
		index = array.getInteger(R.styleable.CustomerLinerLayout_lineIndex, 0);
		counts = array.getInteger(R.styleable.CustomerLinerLayout_lineTabCounts, 0);
		defaultColor = array.getColor(R.styleable.CustomerLinerLayout_lineDefaultColor,
				ContextCompat.getColor(context, R.color.textColor1));
		selectedColor = array.getColor(R.styleable.CustomerLinerLayout_lineSelectedColor, ContextCompat
				.getColor(context, R.color.textColor1));
		// The fallbacks 12 and 13 are pixel values, since getDimension returns pixels and the
		// sizes are applied in pixels.
		defaultSize = array.getDimension(R.styleable.CustomerLinerLayout_lineDefaultSize, 12);
		selectedSize = array.getDimension(R.styleable.CustomerLinerLayout_lineSelectedSize, 13);
		init(context);
		array.recycle();
	}

	public void init(Context context) {
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(LinearLayout.HORIZONTAL);
		// Removing first makes a repeated call rebuild the strip instead of appending to it; with
		// counts 0 the strip stays empty.
		removeAllViews();
		textViews = new TextView[counts];
		for (int i = 0; i < counts; i++) {
			TextView textView = new TextView(context);
			textView.setTextColor(index == i ? selectedColor : defaultColor);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == i ? selectedSize
					: defaultSize);
			textView.setGravity(Gravity.CENTER);
			// Zero width with weight 1 gives each tab an equal share of the row.
			textView.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1.0f));
			this.addView(textView);
			textViews[i] = textView;
		}
	}

	/**
	 * Drops the click lambdas, which hold the listener.
	 */
	public void onDestory() {
		for (int i = 0; i < counts; i++) {
			textViews[i].setOnClickListener(null);
		}
	}

	public void setIndex(int index) {
		this.index = index;
		if (textViews == null) {
			return;
		}
		// The index is stored even when out of range, but styling changes only for an index below
		// the view count.
		if (index < textViews.length) {
			for (int i = 0, length = textViews.length; i < length; i++) {
				textViews[i]
						.setTextColor(index == i ? selectedColor : defaultColor);
				textViews[i]
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == i ? selectedSize
								: defaultSize);
			}
		}
	}

	public void setOnTabSelectedListener(
			OnTabSelectedListener onTabSelectedListener) {
		this.onTabSelectedListener = onTabSelectedListener;
		// Each click handler stores its position and calls the listener but does not restyle the
		// tabs.
		for (int i = 0; i < counts; i++) {
			// Copies the loop variable so each lambda captures its own position.
			int position = i;
			textViews[i]
					.setOnClickListener(view -> {
						index = position;
						onTabSelectedListener
								.onTabSelected(index);
					});
		}

	}

	public void setTitles(String[] titles) {
		this.titles = titles;
		if (this.titles == null) {
			return;
		}
		if (textViews == null) {
			return;
		}
		// Every branch sets the first min(titles, tabs) texts; e.g. five titles on three tabs set
		// three and the rest are ignored, while two titles leave the third tab's text unchanged.
		if (this.titles.length == textViews.length) {
			for (int i = 0, length = textViews.length; i < length; i++) {
				textViews[i].setText(titles[i]);
			}
		} else if (this.titles.length < textViews.length) {
			for (int i = 0, length = this.titles.length; i < length; i++) {
				textViews[i].setText(titles[i]);
			}
		} else if (this.titles.length > textViews.length) {
			for (int i = 0, length = textViews.length; i < length; i++) {
				textViews[i].setText(titles[i]);
			}
		}
	}
}
