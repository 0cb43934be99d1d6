/*
 * Runs a CountDownTimer that ticks every second, keeps the button disabled and rewrites its text
 * with the seconds left, then restores the button. Only one timer runs: starting again cancels the
 * previous one, and detaching from the window cancels it so no callback touches a view that is
 * gone.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The "send code" button: setIsStarTime() disables it and counts down ("59" + textAfter, ...);
 * at the end it shows textBefore and can be pressed again.
 */
public class TimeButton extends AppCompatButton {
    private String textBefore = "";
    private String textAfter = "";
    private long lenght = 60 * 1000;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        // The text shows at once, not only after a countdown ends.
        setText(textBefore);
        return this;
    }

    /**
     * Countdown length in milliseconds.
     */
    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    public void setIsStarTime() {
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        // Shows the full count before the first tick, e.g. 60000 ms gives "60".
        setText(lenght / 1000 + textAfter);
        timer = new CountDownTimer(lenght, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so a tick with 58400 ms left shows 59, not the 58 that plain division
                // would give.
                setText((millisUntilFinished + 999) / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(textBefore);
                timer = null;
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
