package app.timer;

import android.os.CountDownTimer;

/**
 * A count-down that reports to a listener: a tick every interval with the time left, onFinish at
 * the end, and onCancel when it is stopped before that.
 */
public class CountDownTimer2 {

    private final long millisInFuture;
    private final long countDownInterval;
    private CountDownListener listener;
    private CountDownTimer timer;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setCountDownListener(CountDownListener listener) {
        setListener(listener);
    }

    /**
     * Starts from the full time; a running count-down is replaced.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
