package com.miviza.basiclib.tool;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a "get code" button: disabled and showing the seconds left, then enabled with
 * its own text again. ButtonCountDownTimer and CountDownButtonTimer are other names for it.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final Button button;
    private final CharSequence text;

    public CodeCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The label is read once, here, so onFinish restores the text the button had when the
        // timer was made, not text set later.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Whole seconds, rounded down: 59999 ms left shows "59s".
        button.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
