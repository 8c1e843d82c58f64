/*
 * Returns its argument unchanged, including null.
 */
package app.util;

public class Strings {

    public static String identity(String s) {
        return s;
    }

}
