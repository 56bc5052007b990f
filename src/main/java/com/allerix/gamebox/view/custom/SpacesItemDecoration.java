/*
 * Reserves size pixels after every item and paints that gap in the given color. The gap goes below
 * the item for LinearLayoutManager.VERTICAL and to its right for any other orientation value.
 * getItemOffsets makes the room and onDraw fills it for each laid-out child.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of size pixels in color after each row: below it in a vertical list, right of it in a
 * horizontal one.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation, size;
    private final Paint paint = new Paint();

    public SpacesItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Applies to every item, the last included, so the list also ends with a line.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the child's own width: a child from y 0 to 120 with size 2 gets a band
                // from 120 to 122.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
