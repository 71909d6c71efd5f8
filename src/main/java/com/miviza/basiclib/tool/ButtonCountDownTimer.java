/*
 * Counts down on a button exactly as CodeCountDownTimer does; the constructor only passes the
 * button, total time and tick interval through.
 */
package com.miviza.basiclib.tool;

import android.widget.Button;

/** CodeCountDownTimer under another name. */
public class ButtonCountDownTimer extends CodeCountDownTimer {

    public ButtonCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(button, millisInFuture, countDownInterval);
    }
}
