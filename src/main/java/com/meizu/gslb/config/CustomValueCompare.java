/*
 * Decides whether two lists of string pairs hold the same pairs in any order, treating null and
 * empty lists alike. isEqual screens emptiness and size, then compares the strings generateSign
 * builds from each list after sorting it by key in place, which reorders the caller's lists.
 */
package com.meizu.gslb.config;

import android.util.Pair;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomValueCompare {
    private static String generateSign(List<Pair<String, String>> params) {
        // Sort by key so that the order of the pairs does not affect the result
        Collections.sort(params, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(Pair<String, String> l, Pair<String, String> r) {
                return l.first.compareTo(r.first);
            }
        });

        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> pair : params) {
            String key = String.valueOf(pair.first);
            String value = String.valueOf(pair.second);
            // Length prefixes keep boundaries unambiguous: key "ab" with value "c" gives
            // "2:ab1:c", while "a" with "bc" gives "1:a2:bc".
            sb.append(key.length()).append(':').append(key)
                    .append(value.length()).append(':').append(value);
        }

        return sb.toString();
    }

    public static boolean isEqual(List<Pair<String, String>> first, List<Pair<String, String>> second) {
        // Null and empty count the same, so a null list equals an empty one.
        boolean firstIsNull = first == null || first.size() == 0;
        boolean secondIsNull = second == null || second.size() == 0;

        if (firstIsNull != secondIsNull) {
            return false;
        }

        if (firstIsNull) {
            return true;
        }

        if (first.size() != second.size()) {
            return false;
        }

        return generateSign(first).equals(generateSign(second));
    }
}
