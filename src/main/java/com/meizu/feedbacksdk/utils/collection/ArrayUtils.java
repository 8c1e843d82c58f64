/*
 * Finds an element in an array by equality and returns its neighbour before or after it, wrapping
 * past either end when asked. The generic getLast and getNext do the work with a linear scan
 * through ObjectUtils.isEquals, so null values and null elements compare without error. The
 * three-argument forms pass null as the default. The int and long forms box the array through
 * ObjectUtils, call the generic form and unbox the result.
 */
package com.meizu.feedbacksdk.utils.collection;

public final class ArrayUtils {
    private ArrayUtils() {
        throw new AssertionError();
    }

    /**
     * The scan stops at the first match, so with duplicates the earliest copy decides. A null or
     * empty array, or a value that is not present, gives defaultValue. Example with {1,2,3}: value
     * 2 gives 1, and value 1 gives 3 when circular and defaultValue otherwise.
     */
    public static <V> V getLast(V[] array, V value, V defaultValue, boolean circular) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        int index = 0;
        while (true) {
            if (index >= array.length) {
                index = -1;
                break;
            } else if (ObjectUtils.isEquals(value, array[index])) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return defaultValue;
        }
        if (index != 0) {
            return array[index - 1];
        }
        // First element: wrap around to the end only when circular
        return circular ? array[array.length - 1] : defaultValue;
    }

    /**
     * Works like getLast, but returns the element after the first match. Example with {1,2,3}:
     * value 1 gives 2, and value 3 gives 1 when circular and defaultValue otherwise.
     */
    public static <V> V getNext(V[] array, V value, V defaultValue, boolean circular) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        int index = 0;
        while (true) {
            if (index >= array.length) {
                index = -1;
                break;
            } else if (ObjectUtils.isEquals(value, array[index])) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return defaultValue;
        }
        if (index == array.length - 1) {
            // Last element: wrap around to the start only when circular
            return circular ? array[0] : defaultValue;
        }
        return array[index + 1];
    }

    public static <V> V getLast(V[] array, V value, boolean circular) {
        return getLast(array, value, null, circular);
    }

    /**
     * Unlike the generic form, an empty array throws IllegalArgumentException instead of returning
     * the default. Unboxing the result cannot fail, because neither the boxed elements nor the
     * boxed default are null.
     */
    public static long getLast(long[] array, long value, long defaultValue, boolean circular) {
        if (array.length != 0) {
            return getLast(ObjectUtils.transformLongArray(array), Long.valueOf(value), Long.valueOf(defaultValue), circular).longValue();
        }
        throw new IllegalArgumentException("The length of source array must be greater than 0.");
    }

    public static <V> V getNext(V[] array, V value, boolean circular) {
        return getNext(array, value, null, circular);
    }

    public static long getNext(long[] array, long value, long defaultValue, boolean circular) {
        if (array.length != 0) {
            return getNext(ObjectUtils.transformLongArray(array), Long.valueOf(value), Long.valueOf(defaultValue), circular).longValue();
        }
        throw new IllegalArgumentException("The length of source array must be greater than 0.");
    }

    public static int getLast(int[] array, int value, int defaultValue, boolean circular) {
        if (array.length != 0) {
            return getLast(ObjectUtils.transformIntArray(array), Integer.valueOf(value), Integer.valueOf(defaultValue), circular).intValue();
        }
        throw new IllegalArgumentException("The length of source array must be greater than 0.");
    }

    public static int getNext(int[] array, int value, int defaultValue, boolean circular) {
        if (array.length != 0) {
            return getNext(ObjectUtils.transformIntArray(array), Integer.valueOf(value), Integer.valueOf(defaultValue), circular).intValue();
        }
        throw new IllegalArgumentException("The length of source array must be greater than 0.");
    }

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }
}
