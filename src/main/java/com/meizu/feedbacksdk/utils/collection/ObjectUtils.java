/*
 * Null-tolerant helpers for comparing objects and turning them into strings, plus
 * element-by-element conversion between int and long arrays and their boxed forms, which
 * ArrayUtils uses for its primitive overloads.
 */
package com.meizu.feedbacksdk.utils.collection;

public final class ObjectUtils {
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * Orders null before any non-null value and treats two nulls as equal. Otherwise first must
     * implement Comparable, or the cast throws ClassCastException.
     */
    public static <V> int compare(V first, V second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable) first).compareTo(second);
    }

    public static boolean isEquals(Object obj, Object other) {
        return (obj == other) || (obj != null && obj.equals(other));
    }

    /**
     * Gives an empty string for null, returns a String unchanged, and calls toString on anything
     * else.
     */
    public static String nullStrToEmpty(Object obj) {
        return obj == null ? "" : obj instanceof String ? (String) obj : obj.toString();
    }

    public static Integer[] transformIntArray(int[] source) {
        Integer[] result = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    public static Long[] transformLongArray(long[] source) {
        Long[] result = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    /**
     * Unboxing throws NullPointerException if any element of source is null, and the Long[] form
     * below behaves the same way.
     */
    public static int[] transformIntArray(Integer[] source) {
        int[] result = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    public static long[] transformLongArray(Long[] source) {
        long[] result = new long[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }
}
