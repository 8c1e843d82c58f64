/*
 * Checks only that the string has length 11 and starts with "1"; the other characters are not
 * examined.
 */
package app.util;

public class PhoneValidator {

    public static boolean isValidPhone(String phone) {
        return phone.startsWith("1") && phone.length() == 11;
    }

}
