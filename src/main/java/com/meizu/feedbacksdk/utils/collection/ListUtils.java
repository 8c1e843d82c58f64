package com.meizu.feedbacksdk.utils.collection;

import java.util.List;

/**
 * Lists that may be null.
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** The same items in the same order; two null lists are equal. */
    public static boolean isEquals(List<?> a, List<?> b) {
        return a == null ? b == null : a.equals(b);
    }
}
