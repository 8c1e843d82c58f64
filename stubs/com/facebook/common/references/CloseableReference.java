// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): a reference to a decoded picture (the garbage collector frees it here).
package com.facebook.common.references;

public class CloseableReference<T> {
    private final T value;

    private CloseableReference(T value) {
        this.value = value;
    }

    public static <T> CloseableReference<T> of(T value) {
        return new CloseableReference<>(value);
    }

    public T get() {
        return value;
    }

    public static void closeSafely(CloseableReference<?> reference) {
    }
}
