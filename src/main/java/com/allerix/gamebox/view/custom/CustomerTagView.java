/*
 * Stacks a CustomerLevelView badge above an optional caption in a vertical LinearLayout, passing
 * its size, padding, text size and tag type on to the badge. The caption is chosen once, at
 * construction, from the tag type. setTagLevel forwards to the badge along with the current type,
 * so the badge reloads its icon for that type on each call.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;

public class CustomerTagView extends LinearLayout {

    private CustomerLevelView levelView;
    private TextView tagTv;

    /**
     * Passed to CustomerLevelView as tagType, which uses type - 1 as the row index into its icon
     * tables.
     */
    public static final int DRIVE = 1;
    public static final int SIGN = 3;
    public static final int COMMENT = 2;
    public static final int HELP = 4;

    private float width, height, textSize;
    private int tagType, tagPadding;
    private boolean isShowTagTv = true;

    public CustomerTagView(Context context) {
        this(context, null);
    }

    public CustomerTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dimensions are in pixels.
     */
    public CustomerTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.CustomerTagView);
        width = array.getDimension(R.styleable.CustomerTagView_tagWidth, 0);
        height = array.getDimension(R.styleable.CustomerTagView_tagHeight, 0);
        tagType = array.getInteger(R.styleable.CustomerTagView_tagType, 0);
        tagPadding = (int) array.getDimension(R.styleable.CustomerTagView_tagPadding, 0);
        isShowTagTv = array.getBoolean(R.styleable.CustomerTagView_isShowTagTv, true);
        textSize = array.getDimension(R.styleable.CustomerTagView_tagTextSize, 0);
        // init reads the fields above, so it must follow the attribute reads.
        init(context);
        array.recycle();
    }

    private void init(Context context) {
        // A zero or missing text size falls back to 12 dp converted to pixels, because the badge
        // applies its text size in pixels.
        if (textSize == 0) {
            textSize = DisplayMetricsUtils.dipTopx(context, 12);
        }
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        // The badge loads its level-0 icon from inside this constructor.
        levelView = new CustomerLevelView(context, width, height, textSize,
                tagType, tagPadding);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        levelView.setLayoutParams(params);
        levelView.setBackground(ContextCompat.getDrawable(context,
                R.drawable.circle_gray_e8));
        this.addView(levelView);

        if (isShowTagTv) {
            tagTv = new TextView(context);
            // Added before its params are read, so getLayoutParams returns LinearLayout params and
            // the cast holds.
            this.addView(tagTv);
            LayoutParams tvParams = (LayoutParams) tagTv.getLayoutParams();
            tvParams.topMargin = DisplayMetricsUtils.dipTopx(context, 7);
            tagTv.setLayoutParams(tvParams);
            tagTv.setTextColor(ContextCompat.getColor(context,
                    R.color.textColor1));

            tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagTv.setGravity(Gravity.CENTER);

            // Picks a fixed label for each type constant; any other type leaves the caption empty.
            tagTv.setText(tagType == DRIVE ? "开车狂"
                    : (tagType == SIGN ? "签到狂" : (tagType == COMMENT ? "点评狂"
                    : (tagType == HELP ? "助人狂" : ""))));
        }


    }

    public void setTagLevel(int level) {
        if (levelView != null) {
            levelView.setTagLevel(level, tagType);
        }
    }

    public void setTagLevel(int level, int type) {
        // Changes the badge's type but not the caption, which init set once.
        this.tagType = type;
        if (levelView != null) {
            levelView.setTagLevel(level, type);
        }
    }

}
