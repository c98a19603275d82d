package app.timer;

/**
 * Callbacks of a CountDownTimer2, on the thread that started it.
 */
public interface CountDownListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
