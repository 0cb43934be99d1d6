/*
 * Draws five stars side by side. Each star is first painted grey in full, then painted gold
 * through a clip rectangle whose width is the fraction of that star covered by mStar. setStar
 * clamps the value and invalidates, onMeasure asks for 16 dp per star, and starPath rebuilds the
 * one shared Path for each star before it is drawn.
 */
package ly.rrnjnx.com.module_task.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a question's difficulty as five stars, filled up to the value given to setStar (halves
 * and other fractions are filled in part).
 */
public class MyRatingBar extends View {
    private static final int STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float mStar;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    /**
     * Sets the filled stars, kept within 0..5.
     */
    public void setStar(float star) {
        // Clamps the value, so 7 gives 5 and -1 gives 0; invalidate then schedules onDraw with the
        // new value.
        mStar = Math.max(0, Math.min(STARS, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(h * STARS, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star is a square whose side is the smaller of the height and width/5: on a 200 by
        // 30 view, size is min(30, 40) = 30.
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        if (size <= 0) return;
        for (int i = 0; i < STARS; i++) {
            starPath(i * size, size);
            canvas.drawPath(star, emptyPaint);
            // The part of star i to fill: with mStar 2.5, star 2 gets 0.5, and star 3 gets -0.5,
            // clamped to 0 and skipped.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * fill, size);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float size) {
        star.reset();
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
