/*
 * Draws a level badge: a type-specific icon picked from four level tiers, centred in a
 * RelativeLayout, with the numeric level overlaid at its bottom-right corner. Every constructor's
 * init and both setTagLevel overloads lead into setImageAndLevel, which creates the child views
 * the first time they are needed. The icon is decoded, and scaled when needed, on a background
 * thread and posted back to the UI thread, while the number is updated at once. tagType must be
 * set before the first call because it selects the drawable row.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allerix.gamebox.R;

public class CustomerLevelView extends RelativeLayout {

	/**
	 * Rows are indexed by tagType - 1 and columns by the level tier computed in setImageAndLevel:
	 * 0 for no level, then 1-3, 4-6 and 7 and up.
	 */
	private int[][] rIds = {
			{R.drawable.a_icon_che, R.drawable.b_icon_che,
					R.drawable.c_icon_che, R.drawable.d_icon_che},
			{R.drawable.a_icon_ping, R.drawable.b_icon_ping,
					R.drawable.c_icon_ping, R.drawable.d_icon_ping},
			{R.drawable.a_icon_qian, R.drawable.b_icon_qian,
					R.drawable.c_icon_qian, R.drawable.d_icon_qian},
			{R.drawable.a_icon_zhu, R.drawable.b_icon_zhu,
					R.drawable.c_icon_zhu, R.drawable.d_icon_zhu}};
	/**
	 * Same layout as rIds, used instead when isCircle is false.
	 */
	private int[][] rSmallIds = {{R.drawable.a_icon_che_small,
			R.drawable.b_icon_che_small, R.drawable.c_icon_che_small,
			R.drawable.d_icon_che_small},
			{R.drawable.a_icon_ping_small, R.drawable.b_icon_ping_small,
					R.drawable.c_icon_ping_small, R.drawable.d_icon_ping_small},
			{R.drawable.a_icon_qian_small, R.drawable.b_icon_qian_small,
					R.drawable.c_icon_qian_small, R.drawable.d_icon_qian_small},
			{R.drawable.a_icon_zhu_small, R.drawable.b_icon_zhu_small,
					R.drawable.c_icon_zhu_small, R.drawable.d_icon_zhu_small}};

	/**
	 * Indexed by (level - 1) / 3, so levels 1-3 use the first color, 4-6 the second and 7 and up
	 * the third.
	 */
	private int[] colorIds = {R.color.tag_color1, R.color.tag_color2,
			R.color.tag_color3};
	/**
	 * Row for the current tag type, reassigned on each setImageAndLevel call and read by the
	 * decoding thread.
	 */
	int[] drawableIds;
	// Counts setImageAndLevel calls, so that only the latest call's icon is shown.
	private int loads;
	ImageView imageView;
	private StrokeTextView textView;
	/**
	 * Right and bottom margin of the level text, half the text size in pixels; it is zero with the
	 * five-argument constructor, which never sets textSize.
	 */
	private int margin;
	/**
	 * Only the XML constructor can change this, so programmatic instances use the rIds table.
	 */
	private boolean isCircle = true;
	/**
	 * Target icon size in pixels including padding; a zero or negative value on either axis
	 * disables scaling.
	 */
	float width;
	float height;
	private int tagType, tagPadding;
	private float textSize;

	public CustomerLevelView(Context context) {
		this(context, null);
	}

	public CustomerLevelView(Context context, float width, float height,
							 float textSize, int tagType, int padding) {
		super(context);
		this.width = width;
		this.height = height;
		this.tagType = tagType;
		this.tagPadding = padding;
		this.textSize = textSize;
		init();
	}

	public CustomerLevelView(Context context, float width, float height,
							 int tagType, int padding) {
		super(context);
		this.width = width;
		this.height = height;
		this.tagType = tagType;
		this.tagPadding = padding;
		init();
	}

	public CustomerLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Dimensions come back in pixels.
	 */
	public CustomerLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CustomerLevelView);
		width = array.getDimension(R.styleable.CustomerLevelView_tagWidth, 0);
		height = array.getDimension(R.styleable.CustomerLevelView_tagHeight, 0);
		tagType = array.getInteger(R.styleable.CustomerLevelView_tagType, 0);
		tagPadding = (int) array.getDimension(R.styleable.CustomerLevelView_tagPadding, 0);
		textSize = array.getDimension(R.styleable.CustomerLevelView_tagTextSize, 0);
		isCircle = array.getBoolean(R.styleable.CustomerLevelView_isCircle, true);
		// init reads tagType, padding and text size, so it must follow all the attribute reads.
		init();
		array.recycle();
	}

	private void init() {
		this.margin = (int) (textSize / 2);
		this.setPadding(tagPadding, tagPadding, tagPadding, tagPadding);
		// Level 0 shows the tier-0 icon with no number.
		setTagLevel(0, tagType);
	}

	private void setImageAndLevel(int level) {
		drawableIds = isCircle ? rIds[tagType - 1] : rSmallIds[tagType - 1];
		if (drawableIds == null) {
			return;
		}

		// Created once; addView supplies RelativeLayout params, so the cast holds, and the fixed
		// id lets the text view align to the icon.
		if (imageView == null) {
			imageView = new ImageView(this.getContext());
			this.addView(imageView);
			imageView.setId(R.id.tag_image_id);
			LayoutParams params = (LayoutParams) imageView.getLayoutParams();
			params.addRule(CENTER_IN_PARENT);
			imageView.setLayoutParams(params);
		}
		// Decode and scale the level icon off the UI thread, then post it back
		int load = ++loads;
		new Thread() {
			@Override
			public void run() {
				// Example: level 5 falls in 4..6, giving index 2.
				int index = 0;
				if (level <= 0) {
					index = 0;
				} else if (level <= 3) {
					index = 1;
				} else if (level <= 6) {
					index = 2;
				} else {
					index = 3;
				}
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						drawableIds[index]);
				Log.i("CustomerLevelView", " bitmap width is "
						+ bitmap.getWidth() + " height is " + bitmap.getHeight());
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Scales only when both target dimensions are positive and both differ from the
				// decoded size; e.g. width 60 with padding 6 on each side gives a 48-pixel-wide
				// bitmap.
				if (CustomerLevelView.this.width > 0
						&& CustomerLevelView.this.height > 0
						&& CustomerLevelView.this.width != width
						&& CustomerLevelView.this.height != height) {
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(
							bitmap,
							(int) (CustomerLevelView.this.width
									- getPaddingLeft()
									- getPaddingRight()),
							(int) (CustomerLevelView.this.height
									- getPaddingTop()
									- getPaddingBottom()),
							true);

					Log.i("CustomerLevelView", " scaledBitmap width is "
							+ scaledBitmap.getWidth() + " height is "
							+ scaledBitmap.getHeight());
					// The source bitmap is not needed once the scaled copy exists.
					bitmap.recycle();
					post(() -> {
						if (load == loads) imageView.setImageBitmap(scaledBitmap);
					});
				} else {
					post(() -> {
						if (load == loads) imageView.setImageBitmap(bitmap);
					});
				}
				super.run();
			}
		}.start();

		// The text view is created on the first positive level, and its outline and shadow colours
		// come from that level only; later calls change just the text. Example: level 12 gives (12
		// - 1) / 3 = 3, capped to colour index 2.
		if (level > 0) {
			if (textView == null) {
				textView = new StrokeTextView(getContext());
				this.addView(textView);
				LayoutParams params = (LayoutParams) textView.getLayoutParams();
				params.addRule(ALIGN_RIGHT, imageView.getId());
				params.addRule(ALIGN_BOTTOM, imageView.getId());
				params.rightMargin = margin;
				params.bottomMargin = margin;
				textView.setLayoutParams(params);
				textView.setmInnerColor(ContextCompat.getColor(getContext(), R.color.white));
				textView.setmOuterColor(ContextCompat.getColor(getContext(),
						colorIds[Math.min((level - 1) / 3, 2)]));
				textView.setmShadowColor(ContextCompat
						.getColor(getContext(), colorIds[Math.min((level - 1) / 3, 2)]));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			textView.setText(String.valueOf(level));

		} else {
			// Clearing the text rather than removing the view keeps it for a later positive level.
			if (textView != null) {
				textView.setText("");
			}

		}

	}

	public void setTagLevel(int level) {
		setImageAndLevel(level);
	}

	public void setTagLevel(int level, int type) {
		// Set first because setImageAndLevel reads it to choose the drawable row.
		this.tagType = type;
		setImageAndLevel(level);

	}

}
