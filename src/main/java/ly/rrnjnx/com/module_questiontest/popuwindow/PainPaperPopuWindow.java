/*
 * Connects a Paper to its toolbar. Touch events go to the Paper's finger methods, and taps on the
 * four buttons go to undo, redo, clear or dismiss. The Paper's cache callbacks come back to set
 * whether the undo and redo buttons are enabled. Both buttons start disabled, and only those
 * callbacks turn them on.
 */
package ly.rrnjnx.com.module_questiontest.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.bean.PathCache;
import ly.rrnjnx.com.module_questiontest.view.Paper;

/**
 * 草稿纸: a Paper under the top bar to scribble on while working out a question, with undo, redo,
 * clear and close. Undo and redo are enabled only while the Paper's cache has something to undo or
 * redo. The finger events of the Paper reach it through this window. The pad starts blank for
 * each question (questionId).
 */
public class PainPaperPopuWindow extends PopupWindow implements View.OnClickListener, PathCache.StateChangeListener {
    private Paper paper;
    private TextView pen_undo, pen_redo;

    public PainPaperPopuWindow(Context context, String questionId) {
        View mView = LayoutInflater.from(context).inflate(R.layout.questiontest_pen_layout, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        paper = (Paper) mView.findViewById(R.id.paper);
        pen_undo = (TextView) mView.findViewById(R.id.pen_undo);
        pen_redo = (TextView) mView.findViewById(R.id.pen_redo);
        // A new paper has nothing to undo or redo. Only onSaveCacheStateChanged and
        // onDeleteCacheStateChanged enable these buttons later.
        pen_undo.setEnabled(false);
        pen_redo.setEnabled(false);
        // Registered before any stroke can be drawn, so the first change of the cache already
        // reaches the buttons.
        paper.setCacheStateListener(this);
        paper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getActionMasked keeps second-finger events as ACTION_POINTER_DOWN or
                // ACTION_POINTER_UP. Those match no case, so only the first finger draws.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        paper.fingerDown(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        paper.fingerMove(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        paper.fingerUp(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        paper.fingerCancel(event.getX(), event.getY());
                        break;
                }
                // Every event is consumed, including the ignored ones, so the Paper keeps
                // receiving the whole gesture after ACTION_DOWN.
                return true;
            }
        });
        pen_undo.setOnClickListener(this);
        pen_redo.setOnClickListener(this);
        mView.findViewById(R.id.pen_clear).setOnClickListener(this);
        mView.findViewById(R.id.pen_close).setOnClickListener(this);
    }

    public void showPopWin(View view) {
        if (!isShowing()) {
            showAsDropDown(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pen_undo) {
            paper.undo();
        } else if (v.getId() == R.id.pen_redo) {
            paper.redo();
        } else if (v.getId() == R.id.pen_clear) {
            paper.clear();
        } else if (v.getId() == R.id.pen_close) {
            dismiss();
        }
    }

    /**
     * Called by the cache that holds undone strokes. When it reports disabled, for example after
     * the last redo, the redo button is turned off.
     */
    @Override
    public void onDeleteCacheStateChanged(boolean disabled) {
        pen_redo.setEnabled(!disabled);
    }

    @Override
    public void onSaveCacheStateChanged(boolean disabled) {
        // Called by the cache that holds drawn strokes. When it reports disabled, the undo button
        // is turned off.
        pen_undo.setEnabled(!disabled);
    }
}
