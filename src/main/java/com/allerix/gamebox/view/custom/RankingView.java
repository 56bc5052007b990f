/*
 * Shows a ranking either as an image for ranks up to 3 or as a number on a framed background for
 * higher ranks, inside a RelativeLayout. setRanking stores the value and draw picks the mode,
 * creating each child view the first time its mode is needed and hiding the other. The constructor
 * reads text colour, size and padding, then shows rank 1, so the view always has content.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerix.gamebox.R;

public class RankingView extends RelativeLayout {

    private ImageView imageView;
    private TextView textView;

    private int ranking = 0;
    private int textColor;
    private float textSize;
    private int textPadding;

    public RankingView(Context context) {
        this(context, null);
    }

    public RankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RankingView);
        textColor = array.getColor(R.styleable.RankingView_rankTextColor,
                ContextCompat.getColor(context, R.color.textColor1));
        // The default 11 is in pixels; textSize is 0 only when the attribute is set to 0, and
        // initTextView then uses 12 sp instead.
        textSize = array.getDimension(R.styleable.RankingView_rankTextSize, 11);
        textPadding = (int) array.getDimension(R.styleable.RankingView_rankPadding, 0);
        array.recycle();
        // Placed after recycle because draw reads only the fields already copied.
        setRanking(1);

    }

    private void draw() {
        // Ranks 3 and below, including 0 and negatives, take the image branch. Only the view of
        // the current mode shows.
        if (ranking > 3) {
            if (textView == null) {
                initTextView();
            }
            textView.setText(String.valueOf(ranking));
        } else {
            if (imageView == null) {
                initImageView();
            }
            // Example: rank 2 shows q_icon_yin, while rank 0 or -1 shows s_icon_paimingkuang, the
            // same frame drawn behind the number.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    ranking == 1 ? R.drawable.p_icon_jin
                            : (ranking == 2 ? R.drawable.q_icon_yin
                            : (ranking == 3 ? R.drawable.r_icon_tong
                            : R.drawable.s_icon_paimingkuang)));
            imageView.setImageBitmap(bitmap);
        }
        if (textView != null) {
            textView.setVisibility(ranking > 3 ? VISIBLE : GONE);
        }
        if (imageView != null) {
            imageView.setVisibility(ranking > 3 ? GONE : VISIBLE);
        }

    }

    private void initImageView() {
        imageView = new ImageView(getContext());
        // Plain params are set first; addView converts them to RelativeLayout params, which the
        // cast below depends on.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(param);
        this.addView(imageView);
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
    }

    private void initTextView() {
        textView = new TextView(getContext());
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(param);
        // Padding keeps the number inside the frame background.
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);
        textView.setBackground(ContextCompat.getDrawable(getContext(),
                R.drawable.s_icon_paimingkuang));
        if (textSize == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        this.addView(textView);
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.addRule(CENTER_IN_PARENT);
        textView.setLayoutParams(params);
    }

    /**
     * Each call redraws at once on the calling thread.
     */
    public void setRanking(int ranking) {
        this.ranking = ranking;
        draw();
    }

}
