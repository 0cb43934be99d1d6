/*
 * Draws one freehand red stroke path from finger events and keeps snapshots in a PathCache for
 * undo and redo. fingerDown starts a subpath. Each fingerMove adds a smoothed curve segment and
 * redraws. fingerUp stores a new CustomPath built from the current path as a snapshot. undo, redo,
 * clear and setPathRe each swap in a different path object and invalidate. onDraw remembers the
 * last drawn path so that getSavePath can fall back to it.
 */
package ly.rrnjnx.com.module_questiontest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ly.rrnjnx.com.module_questiontest.bean.CustomPath;
import ly.rrnjnx.com.module_questiontest.bean.PathCache;
import ly.rrnjnx.com.module_questiontest.call.TouchableChild;

public class Paper extends View implements TouchableChild {
    private Context mContext;

    private boolean isMoving = false;

    Paint paint;
    CustomPath path;

    PathCache pathCache;

    @Override
    public void fingerCancel(float x, float y) {

    }

    public Paper(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public Paper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        path = new CustomPath();
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setStrokeCap(Paint.Cap.ROUND);
        pathCache = new PathCache(6, 6);
        isMoving = false;
        // The empty starting path is saved as the first snapshot, so the cache has a baseline
        // before any stroke is drawn.
        pathCache.save(new CustomPath(path));
    }

    public void setCacheStateListener(PathCache.StateChangeListener stateChangeListener) {
        pathCache.setStateChangeListener(stateChangeListener);
    }

    /**
     * Set on every draw. getSavePath returns it when the cache has nothing to pop.
     */
    private CustomPath oldPath;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        oldPath = path;
        canvas.drawPath(path, paint);
    }

    private void reDraw() {
        invalidate();
    }

    @Override
    public void fingerUp(float x, float y) {
        // One snapshot is saved per finished stroke. It is built from the path as it stands when
        // the finger lifts.
        pathCache.save(new CustomPath(path));
        tempX = 0;
        tempY = 0;
        isMoving = false;
    }

    private float tempX;
    private float tempY;

    @Override
    public void fingerMove(float x, float y) {
        isMoving = true;
        // The previous point is the control point and the midpoint between it and the new point is
        // the end point, which smooths the line. For example, previous (10,20) and new (30,40) add
        // a curve ending at (20,30).
        path.quadTo(tempX, tempY, (tempX + x) / 2, (tempY + y) / 2);
        tempX = x;
        tempY = y;
        reDraw();
    }

    @Override
    public void fingerDown(float x, float y) {
        isMoving = false;
        tempX = x;
        tempY = y;
        // Moving to the press point makes the next quadTo start here instead of joining the
        // previous stroke.
        path.moveTo(x, y);
    }

    public void clear() {
        pathCache.clearAll();
        path.reset();
        invalidate();
        // After the reset, an empty snapshot is stored again, just as in init, so undo has a
        // baseline to return to.
        pathCache.save(new CustomPath(path));
    }

    public void undo() {
        this.pathCache.popSaves();
        // Once the newest snapshot is popped, the snapshot now on top becomes the displayed path.
        // If nothing is returned, the current path and screen stay unchanged.
        CustomPath path = this.pathCache.getSaveTop();
        if (path != null) {
            this.path = path;
            invalidate();
        }
    }

    public void redo() {
        CustomPath path = this.pathCache.popDelete();
        if (path != null) {
            this.path = path;
            invalidate();
        }
    }

    public CustomPath getSavePath() {
        // This pops a snapshot off the cache as well as reading it. It returns oldPath when the
        // pop yields null.
        CustomPath cp = this.pathCache.popSaves();
        if (cp != null) {
            return cp;
        } else {
            return oldPath;
        }
    }

    public void setPathRe(CustomPath pathRe) {
        this.path = pathRe;
        invalidate();
    }
}
