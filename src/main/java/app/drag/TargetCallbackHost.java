package app.drag;

/**
 * The screen that hosts the target list and its drag callback.
 */
public interface TargetCallbackHost {
}
