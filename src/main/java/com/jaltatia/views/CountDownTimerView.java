/*
 * Shows a remaining time as hh:mm:ss. setTime stores the start value and shows it; startCountDown
 * runs a CountDownTimer from that stored value and redraws on each tick. Detaching from the window
 * cancels the timer.
 */
package com.jaltatia.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as hh:mm:ss, counting down each second from the time given to setTime.
 */
public class CountDownTimerView extends AppCompatTextView {
    private long millis;
    private CountDownTimer timer;

    public CountDownTimerView(Context context) {
        super(context);
    }

    public void setTime(long millis) {
        this.millis = millis;
        show(millis);
    }

    public void startCountDown() {
        // Cancelling any earlier timer keeps a single countdown writing to the text.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    private void show(long millisLeft) {
        long seconds = millisLeft / 1000;
        // Hours are not wrapped. For example, 3,725,000 ms is 3725 s, which shows as 01:02:05.
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}
