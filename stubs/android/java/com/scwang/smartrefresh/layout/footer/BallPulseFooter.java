// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.footer.BallPulseFooter); not the library's code.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Draws three balls across the pulled-out footer space; with SpinnerStyle.Scale they grow with its
 * height.
 */
public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle mSpinnerStyle;

    public BallPulseFooter(Context context) {
        super(context);
        mPaint.setColor(Color.GRAY);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mPaint.setColor(colors[1]);
        }
        invalidate();
    }

    /**
     * Draws three still balls with no animation, unlike the library's footer, whose balls pulse
     * while more rows load.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = mSpinnerStyle == SpinnerStyle.Scale
                ? Math.min(getHeight() / 8f, 5 * density) : 5 * density;
        float gap = radius * 3;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * gap, cy, radius, mPaint);
        }
    }
}
