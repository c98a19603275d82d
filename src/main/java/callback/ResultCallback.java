package callback;

/**
 * Receives the result of an asynchronous task.
 */
public interface ResultCallback<T> {

    void onResult(T result) throws Exception;
}
