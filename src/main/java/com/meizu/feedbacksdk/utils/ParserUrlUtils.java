/*
 * Splits a URL at its question marks. parserHead returns the part before the first one.
 * getActionFromUrl returns the value of the first key=value pair in the text after it, up to any
 * second question mark. Both trim the input first, return null when there is no non-empty query
 * part, and throw NullPointerException on a null URL.
 */
package com.meizu.feedbacksdk.utils;

public class ParserUrlUtils {

    private static String truncateUrlPage(String strURL) {
        String strAllParam = null;
        strURL = strURL.trim();
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }

        }

        return strAllParam;
    }

    public static String parserHead(String url) {

        String strAllPage = null;
        String[] arrSplit = null;

        url = url.trim();
        if (url.length() > 0) {
            arrSplit = url.split("[?]");
            if (arrSplit.length > 1) {
                if (arrSplit[0] != null) {
                    strAllPage = arrSplit[0];
                }
            }
            return strAllPage;
        }

        return null;
    }

    public static String getActionFromUrl(String url) {
        String actionParam = truncateUrlPage(url);
        if (actionParam == null) {
            return null;
        }

        // Example: "page?x=1&y=2" yields "1". The key is ignored, and a pair without a value, such
        // as "flag" or "x=", is skipped, so "page?flag&y=2" yields "2".
        String[] parameters = actionParam.split("[&]");
        for (String parameter : parameters) {
            String[] value = parameter.split("[=]");
            if ((value.length > 1)) {
                return value[1];
            }
        }
        return null;
    }

}
