// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart); not the library's code.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws the data as plain pie slices (optionally with a hole, a see-through ring around it and a
 * centre text), the values and labels on the slices and the legend at the top right. The slices
 * can be turned by dragging when rotation is enabled.
 */
public class PieChart extends View {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private boolean mUsePercentValues;
    private String mDescription = "";
    private float[] mExtraOffsets = {0, 0, 0, 0};
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSizeSp = 12f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSizeSp = 13f;
    private float mPhaseY = 1f;
    private float mLastTouchAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /** Extra space around the pie, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets = new float[]{left, top, right, bottom};
    }

    /** How quickly a flung pie stops; this chart turns only while dragged, so it keeps no fling. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius as a percentage of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeSp) {
        mCenterTextSizeSp = sizeSp;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Whether a tap marks a slice; this chart marks none, so only false is meaningful. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** Clears marked slices (none are marked here) and redraws. */
    public void highlightValues(Object[] highs) {
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeSp) {
        mEntryLabelTextSizeSp = sizeSp;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public PieData getData() {
        return mData;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    /** Grows the slices from nothing to their full size over durationMillis. */
    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return easing.apply(input);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only drags are handled here: a release gives no fling and a tap marks no slice, while
        // MPAndroidChart's pie does both by default.
        if (!mRotationEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mRotationAngle = (mRotationAngle + angle - mLastTouchAngle) % 360f;
            invalidate();
        }
        mLastTouchAngle = angle;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = mExtraOffsets[0] * density;
        float top = mExtraOffsets[1] * density;
        float right = getWidth() - mExtraOffsets[2] * density;
        float bottom = getHeight() - mExtraOffsets[3] * density;
        if (mData != null && mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            right -= legendWidth(mData.getDataSet());
        }
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2f);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (mData != null) {
            drawSlices(canvas, mData.getDataSet(), cx, cy, radius, density);
        }
        if (mDrawHole) {
            mSlicePaint.setColor(mTransparentCircleColor);
            mSlicePaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mSlicePaint);
            if (mDrawCenterText && mCenterText.length() > 0) {
                mTextPaint.setColor(Color.BLACK);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(sp(mCenterTextSizeSp));
                // The centre text is drawn as a single line and is not fitted to the hole, whereas
                // MPAndroidChart lays it out over several lines inside the hole.
                canvas.drawText(mCenterText.toString(), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            }
        }
        if (mData != null && mLegend.isEnabled()) {
            drawLegend(canvas, mData.getDataSet(), density);
        }
        if (!TextUtils.isEmpty(mDescription)) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setTextSize(sp(8));
            canvas.drawText(mDescription, getWidth() - 5 * density, getHeight() - 5 * density, mTextPaint);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float density) {
        float total = 0;
        for (PieEntry entry : set.getEntries()) {
            total += Math.abs(entry.getValue());
        }
        if (total <= 0) {
            return;
        }
        float start = mRotationAngle;
        // The gap is turned into one fixed angle, taken from its length at the outer edge, so each
        // gap narrows toward the centre; MPAndroidChart draws gaps of even width along the slice
        // edges.
        float gap = set.getSliceSpace() * density / (2 * (float) Math.PI * Math.max(radius, 1)) * 360f;
        float labelRadius = mDrawHole ? radius * (1 + mHoleRadiusPercent / 100f) / 2f : radius * 0.6f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * mPhaseY;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, start + gap / 2, Math.max(0, sweep - gap), true, mSlicePaint);
            double middle = Math.toRadians(start + sweep / 2);
            float tx = cx + (float) Math.cos(middle) * labelRadius;
            float ty = cy + (float) Math.sin(middle) * labelRadius;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                mTextPaint.setColor(mData.getValueTextColor());
                mTextPaint.setTextSize(sp(mData.getValueTextSize()));
                canvas.drawText(text, tx, ty, mTextPaint);
                ty += mTextPaint.getTextSize();
            }
            if (!TextUtils.isEmpty(entry.getLabel())) {
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextSize(sp(mEntryLabelTextSizeSp));
                canvas.drawText(entry.getLabel(), tx, ty, mTextPaint);
            }
            start += sweep;
        }
    }

    private float legendWidth(PieDataSet set) {
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(sp(10));
        float widest = 0;
        for (PieEntry entry : set.getEntries()) {
            widest = Math.max(widest, mTextPaint.measureText(entry.getLabel() == null ? "" : entry.getLabel()));
        }
        return widest + (8 + mLegend.getXEntrySpace() + 5) * density;
    }

    private void drawLegend(Canvas canvas, PieDataSet set, float density) {
        float box = 8 * density;
        mTextPaint.setTextSize(sp(10));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = getWidth() - legendWidth(set);
        float y = mLegend.getYOffset() * density + mExtraOffsets[1] * density;
        for (int i = 0; i < set.getEntries().size(); i++) {
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y, x + box, y + box, mSlicePaint);
            mTextPaint.setColor(Color.BLACK);
            String label = set.getEntries().get(i).getLabel();
            // Here the gap between the colour box and its label is the legend's x entry space,
            // whereas in MPAndroidChart that gap is a separate form-to-text space and x entry
            // space separates entries placed side by side.
            canvas.drawText(label == null ? "" : label, x + box + mLegend.getXEntrySpace() * density, y + box, mTextPaint);
            y += Math.max(box, mTextPaint.getTextSize()) + mLegend.getYEntrySpace() * density + 2 * density;
        }
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
