// Stand-in for SmartRefreshLayout v1's header module (com.scwang.smartrefresh.header.WaterDropHeader); not the library's code.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Draws a drop that grows with the pulled-out height, in the primary colour on the accent colour.
 */
public class WaterDropHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterDropHeader(Context context) {
        super(context);
        mPaint.setColor(Color.GRAY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
        if (colors.length > 1) {
            setBackgroundColor(colors[1]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
