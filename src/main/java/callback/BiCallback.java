package callback;

/**
 * Receives a result made of two values.
 */
public interface BiCallback<A, B> {
    void onResult(A first, B second);
}
