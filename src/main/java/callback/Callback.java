package callback;

/**
 * Receives one result value.
 */
public interface Callback<T> {
    void call(T value);
}
