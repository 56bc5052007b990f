/*
 * Draws its text twice. First comes a stroke in the outer color with a small shadow in the shadow
 * color, then the normal fill in the text color that setmInnerColor sets.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;

/**
 * Text filled with the inner color over an outline in the outer color that casts a shadow in the
 * shadow color.
 */
public class StrokeTextView extends AppCompatTextView {
    private int mOuterColor, mShadowColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public void setmInnerColor(int color) {
        setTextColor(color);
    }

    public void setmOuterColor(int color) {
        mOuterColor = color;
        invalidate();
    }

    public void setmShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // A sixth of the text size, so 36 px text gets a 6 px outline.
        paint.setStrokeWidth(getTextSize() / 6);
        paint.setColor(mOuterColor);
        paint.setShadowLayer(2, 1, 1, mShadowColor);
        canvas.save();
        // Shifts by the same padding TextView uses, so the outline lines up with the fill.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
        // The paint is the TextView's own, so style and shadow are reset before super draws the
        // fill.
        paint.setStyle(Paint.Style.FILL);
        paint.clearShadowLayer();
        super.onDraw(canvas);
    }
}
