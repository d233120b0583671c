/*
 * Reserves a strip under each row in getItemOffsets and paints it in onDraw, which runs before the
 * rows are drawn. Both use the same height, so the painted strip fills the reserved gap.
 */
package com.obsavel.videodownload.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A divider of the given height (px) and colour below each row of a vertical list. */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public ColorDividerItemDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list's width inside its horizontal padding, from the child's bottom down
            // by height; for example, bottom 200 and height 2 paints y 200 to 202.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
